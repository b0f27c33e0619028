/*
 * Shows a character's stored messages as up to three tappable rows and opens the tapped one in
 * MesContentActivity. Each row reflects its read state from Preferences: a read message shows its
 * intro line, and an unread one shows a notice. Tapping the newest message while the story's
 * current step is a message advances the progress and sets mBackType. onBack then uses mBackType
 * to send the user to the item shop instead of the phone main scene.
 */
package com.dordavik.layer;

import android.content.Intent;

import com.alviro.lovecall.MesContentActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;

import java.util.ArrayList;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class MesListLayer extends BaseLayer {		
	private int mCharacterIndex = 0;
	/**
	 * Becomes true once opening a message here advanced progress; onBack reads it.
	 */
	private boolean mBackType = false;
	/**
	 * Play type given by the caller; onBack compares it with CALL_TYPE_MES.
	 */
	private String mPlayType;
	
    public MesListLayer(int charaterIndex, String playType) {
    	mCharacterIndex = charaterIndex;
    	mPlayType = playType;
        loadImages();
    }
    

    @Override
    public void onEnter() {
    	super.onEnter();
    }
    
    
    void loadImages() {    	
    	removeAllChildren(false);
        
        CCSprite spriteMainBg = CCSprite.sprite("bg_0.png");
        spriteMainBg.setAnchorPoint(0.0f,0.0f);
        spriteMainBg.setPosition(0.0f, 0.0f);
        addChild(spriteMainBg);
        
        CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");    		
		createImg(spriteMainBg, spriteAddViewBox, 0, 0);	
        
        onFirstBar("first_bar_2.png", false);
                    
        ArrayList<CCMenuItemImage> spriteBtnListBox = new ArrayList<CCMenuItemImage>();
        
        // The message count comes from Preferences, and rows sit at three fixed heights, one per
        // message index.
        for(int i=0; i<Preferences.getMesNumber(mContext, ""+mCharacterIndex); i++) {  
    		int[] arPosition = new int[3];
    		arPosition[0] = 651;
    		arPosition[1] = 558;
    		arPosition[2] = 463;    		
    		   
    		CCMenuItemImage spriteListBox = CCMenuItemImage.item(Datas.IMG_MES_CONTENT_LIST[mCharacterIndex], Datas.IMG_MES_CONTENT_LIST[mCharacterIndex], this, "menuCallBack");   		
    		createBtn(spriteMainBg, spriteListBox, 0, arPosition[i], i);
            
            String[] arCharacterName = mContext.getResources().getStringArray(R.array.character_name);
            CCLabel labelTextCharacterNmae = CCLabel.makeLabel(arCharacterName[mCharacterIndex], CGSize.make(150, 35), CCLabel.TextAlignment.LEFT, "a_medium.ttf", 25);
            
            CCSprite spriteImg = null;
            CCLabel labelTextCharacterMes = null;
            
            // A read message shows its intro text, with the literal "fullName" replaced by
            // mUserName. An unread message gets a different icon and a fixed notice.
            if(Preferences.getMesOpen(mContext, ""+mCharacterIndex, ""+i)) {
            	spriteImg = CCSprite.sprite("bg_5_5.png");
            	
            	String introMes = Strings.MES_INTRO_MENT[mCharacterIndex][i];
            	
            	if(introMes.contains("fullName"))
            		introMes = introMes.replace("fullName", mUserName);
            	
            	labelTextCharacterMes = CCLabel.makeLabel(introMes, CGSize.make(330, 20), CCLabel.TextAlignment.LEFT, "a_medium.ttf", 17, 0.2f);
            }
            else {
            	spriteImg = CCSprite.sprite("bg_5_6.png");   
            	labelTextCharacterMes = CCLabel.makeLabel("메시지를 확인하지 않았습니다.", CGSize.make(330, 20), CCLabel.TextAlignment.LEFT, "a_medium.ttf", 17, 0.2f);
			}
            	         
            spriteImg.setAnchorPoint(0.0f,0.0f);
            spriteImg.setPosition(115, 21);
            spriteListBox.addChild(spriteImg);   
            
            createText(spriteListBox, labelTextCharacterNmae, 115, 50, ccColor3B.ccBLACK);
            createText(spriteListBox, labelTextCharacterMes, 142, 18, ccColor3B.ccBLACK);
            
            spriteBtnListBox.add(spriteListBox);
    	}
        
        CCMenu menuList = null;
        // With no messages, no menu is made and a centered empty-list label is shown. For one to
        // three rows, the matching CCMenu.menu overload is picked.
        if(spriteBtnListBox.size() == 0) {
        	CCLabel labelText = CCLabel.makeLabel("보관 중인 메시지가 없습니다.", CGSize.make(400, 50), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 27, 0.2f);
        	createText(spriteMainBg, labelText, 51, 425, ccColor3B.ccBLACK);
        }
        else if(spriteBtnListBox.size() == 1) 
        	menuList = CCMenu.menu(spriteBtnListBox.get(0));
        else if(spriteBtnListBox.size() == 2) 
        	menuList = CCMenu.menu(spriteBtnListBox.get(0), spriteBtnListBox.get(1));
        else if(spriteBtnListBox.size() == 3) 
        	menuList = CCMenu.menu(spriteBtnListBox.get(0), spriteBtnListBox.get(1), spriteBtnListBox.get(2));
        
        
        if(menuList != null) {        
	        menuList.setAnchorPoint(0.0f, 0.0f);
	        menuList.setPosition(0.0f, 0.0f);
	        spriteMainBg.addChild(menuList);   
        }
    }
    

    public void menuCallBack(Object sender) {    	
    	CCMenuItemImage btn = (CCMenuItemImage)sender;
    	
    	int progress = Preferences.getProgressOrder(mContext,""+mCharacterIndex);
		String playType = Strings.PROGRESS_ORDER[progress];
		
		// Opening the newest message advances the story when a message step is due
		if(playType.equals(Strings.CALL_TYPE_MES)) {
			// The tag is the message index, so with 3 stored messages only the row tagged 2
			// matches 3 == 2+1.
			if(Preferences.getMesNumber(mContext, ""+mCharacterIndex) == (btn.getTag()+1)) {
    			mBackType = true;
    			onProgressOrder(mCharacterIndex);
    		}
		}

        Intent it = new Intent(mContext, MesContentActivity.class);
        it.putExtra("mCharacterIndex", mCharacterIndex);
        it.putExtra("mMesIndex", btn.getTag());
		mContext.startActivity(it);
		
		// Marked read after the activity starts, so the next rebuild through onRefresh shows the
		// intro line.
		Preferences.setMesOpen(mContext, ""+mCharacterIndex, ""+btn.getTag());
    }    
    
    
    @Override
    public void onBack() {
    	int index = 0;
    	
    	// Counts bought items among slots 0–3.
    	for(int i=0; i<4; i++) {
			if(Preferences.getItemPurchase(mContext, ""+mCharacterIndex, ""+i))
				index++;
    	}
    	
    	Intent it = new Intent(mContext, MesContentActivity.class);
        it.putExtra("mCharacterIndex", mCharacterIndex);

        // The item shop is chosen only when the layer was opened for a message step, a message
        // here advanced progress, and fewer than four items are owned. Otherwise the phone main
        // scene is shown. Both paths pass the character index.
        if(mPlayType.equals(Strings.CALL_TYPE_MES) && mBackType && index < 4)
        	intentScene(Integers.SCENE.SCENE_ITEM_SHOP, it);
        else
        	intentScene(Integers.SCENE.SCENE_PHON_MAIN, it);
	}
    
	@Override
	public void onRefresh() {
		// Rebuilds every row so read states changed in menuCallBack are shown.
		loadImages();
	}
}
