/*
 * Builds a character's item shop screen and handles its purchases. loadImages clears the layer and
 * rebuilds everything from Preferences: four item slots with price, score and a buy button, the
 * gold counter, an optional voice-pack button, and a rotating hint bubble while items remain
 * unbought. Item buttons carry their slot index as tag, and menuCallBackItem stores it in
 * mItemIndex so the confirm callback onAlertDialog knows which item to charge and mark. Each
 * purchase calls loadImages again, so the button art and hint visibility follow the stored state.
 */
package com.dordavik.layer;

import android.content.Intent;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.AlertPopupLay;
import com.dordavik.layerpopup.VoiceFileDownPopupLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.util.SoundManager;

import java.io.File;
import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class ItemShopLayer extends BaseLayer {
    /**
     * Per-character string-array resources of item names, indexed by mCharacterIndex and then by
     * slot.
     */
    private static int[]	ITME_NAME			= {R.array.item_name_1, R.array.item_name_2,
        R.array.item_name_3, R.array.item_name_4};

    private ArrayList<CCMenuItemImage>	arCCBtnItem  = new ArrayList<CCMenuItemImage>();
    private ArrayList<CCMenuItemImage>	arCCBtnItemBuy  = new ArrayList<CCMenuItemImage>();
    private CCLabel						labelTextGold;
    private CCLabel						labelTextTalk;
    private CCSprite 					spriteTipImg;
  
    /**
     * Selects the row in every per-character table used here (IMG_ITEM, ITEM_GOLD,
     * VOICE_OPEN_GOLD, ITME_NAME and others).
     */
    private int mCharacterIndex = 0;
    /**
     * Slot of the item last tapped; set in menuCallBackItem and read later by onAlertDialog after
     * the user confirms.
     */
    private int mItemIndex		= 0;
	/**
	 * Entry route used by onBack: 0 returns to the phone main scene, and any other value returns
	 * to the address book.
	 */
	private int mIndex		= 0;
	private String mCharacterFace				= null;
    
	
    public ItemShopLayer(int mCharacter, int index) {        
		mCharacterIndex = mCharacter;
		mIndex = index;
        loadImages();
        SoundManager.playSound(mContext, R.raw.bgm_prolog, true);
    }

    @Override
    public void onEnter() {
    	super.onEnter();
    }
    
    
    void loadImages() {
    	// Everything is rebuilt from scratch, so this method can be rerun after a purchase without
    	// leaving duplicate nodes.
    	removeAllChildren(false);
    	
    	CCSprite spriteMainBg = CCSprite.sprite("bg_play24.png");
        spriteMainBg.setAnchorPoint(0.0f,0.0f);
        spriteMainBg.setPosition(0.0f, 0.0f);
        addChild(spriteMainBg);
        
        CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");    		
		createImg(spriteMainBg, spriteAddViewBox, 0, 0);	
        
        onFirstBar("first_bar_5.png", false);
        onCharacterSetting(spriteMainBg, mCharacterIndex, mCharacterFace, false, true);        
        
        CCSprite spriteBox = CCSprite.sprite("bg_10.png"); 
        createImg(spriteMainBg, spriteBox, 0, 70);  
		
		// Counts purchased items. Below four, the tip image and talk bubble are shown and the hint
		// timer runs.
		int itemIndex = 0;
		
		for(int i=0; i<Datas.IMG_ENDING_GALLERY_CHARACTER.length; i++) {
			if(Preferences.getItemPurchase(mContext, ""+mCharacterIndex, ""+i))
				itemIndex++;
			
    		// Fixed x offsets of the four item boxes inside spriteBox, one per slot.
    		int[] arBoxPosition = new int[4];
    		arBoxPosition[0] = 4;
    		arBoxPosition[1] = 122;
    		arBoxPosition[2] = 241;
    		arBoxPosition[3] = 359;   		
    		
    		CCSprite spriteItemBox = CCSprite.sprite("bg_10_2.png"); 
            createImg(spriteBox, spriteItemBox, arBoxPosition[i], 11); 
            
            CCSprite spriteScorePlus = CCSprite.sprite("bg_10_3.png"); 
            createImg(spriteItemBox, spriteScorePlus, 35, 45);
  
            CCSprite spriteHeart = CCSprite.sprite("bg_10_4.png"); 
            createImg(spriteItemBox, spriteHeart, 85, 108);
              
            CCSprite spriteItem = CCSprite.sprite(Datas.IMG_ITEM[mCharacterIndex][i]); 
            createImg(spriteItemBox, spriteItem, 26, 68);
            
            // Fixed y positions of the event buttons on the main background, one per slot.
            int[] arPosition = new int[4];
    		arPosition[0] = 633;
    		arPosition[1] = 552;
    		arPosition[2] = 470;
    		arPosition[3] = 388;
    		    		  
    		CCMenuItemImage BtnEvent= CCMenuItemImage.item(Datas.BTN_ENDING_GALLERY_EVENT[i][0], Datas.BTN_ENDING_GALLERY_EVENT[i][1], this, "menuChoiceCallBackEvent");   		
    		createBtn(spriteMainBg, BtnEvent, 392, arPosition[i], i);  
    		
    		// Only slots 0 and 1 keep a usable event button, matching the two tags that
    		// menuChoiceCallBackEvent handles.
    		if(i == 2 || i == 3) {
	    		BtnEvent.setIsEnabled(false);
	    		BtnEvent.setVisible(false);
    		}
    		
    		CCMenu menuEvent = CCMenu.menu(BtnEvent);
    		menuEvent.setAnchorPoint(0.0f, 0.0f);
    		menuEvent.setPosition(0.0f, 0.0f);
    		spriteMainBg.addChild(menuEvent);  
            
            CCMenuItemImage BtnItemBuy; 
            // Three button states: bought and gifted uses btn_19, bought but not gifted uses
            // btn_18, and not bought uses btn_17 with a pressed image. The tag i routes
            // menuCallBackItem to this slot.
            if(Preferences.getItemPurchase(mContext, ""+mCharacterIndex, ""+i)) {
            	
            	if(Preferences.getItemGift(mContext, ""+mCharacterIndex, ""+i)) 
            		BtnItemBuy= CCMenuItemImage.item("btn_19.png", "btn_19.png", this, "menuCallBackItem");
            	else
            		BtnItemBuy= CCMenuItemImage.item("btn_18.png", "btn_18.png", this, "menuCallBackItem");            }
            else
            	BtnItemBuy= CCMenuItemImage.item("btn_17.png", "btn_17_on.png", this, "menuCallBackItem");
            
            createBtn(spriteItemBox, BtnItemBuy, 7, 4, i);  
            
            
            CCMenu menuItem = CCMenu.menu(BtnItemBuy);
            menuItem.setAnchorPoint(0.0f, 0.0f);
            menuItem.setPosition(0.0f, 0.0f);
            spriteItemBox.addChild(menuItem);   
            
            
            String[] arName = mContext.getResources().getStringArray(ITME_NAME[mCharacterIndex]);   
            CCLabel labelTextItemName = CCLabel.makeLabel(arName[i], CGSize.make(120, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 18, 0.2f);
            createText(spriteItemBox, labelTextItemName, 1, 136, ccColor3B.ccBLACK);
            
            CCLabel labelTextHeart = CCLabel.makeLabel(""+Strings.ITEM_GOLD[mCharacterIndex][i], CGSize.make(30, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 14, 0.2f);
            createText(spriteHeart, labelTextHeart, 1, 2, ccColor3B.ccWHITE);;
            
            CCLabel labelTextScore = CCLabel.makeLabel("+"+Strings.ITME_SCORE[i], CGSize.make(50, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 15, 0.2f);
            createText(spriteItemBox, labelTextScore, 59, 37, ccColor3B.ccBLACK);;

		}		
		
		if(itemIndex < 4) {
			spriteTipImg = CCSprite.sprite("bg_10_5.png"); 
	        createImg(null, spriteTipImg, 10, 282);
	        
	        // The tip fades in over 1.2 s while sliding 20 points down over 1.0 s, then calls
	        // onNull.
	        CCAction action = CCSequence.actions(
	        		CCSpawn.actions(
	        				CCFadeIn.action(1.2f),
	        				CCMoveBy.action(1.0f, CGPoint.ccp(0,-20))
	        				), 
	        				CCCallFunc.action(this,"onNull"));
			
			spriteTipImg.runAction(action); 
		}
		
        
        CCMenuItemImage BtnGold= CCMenuItemImage.item("btn_0.png", "btn_0_on.png", this, "menuCallBack");   		
		// Tag 2000 marks the gold button for menuCallBack; the gold label is later drawn on top of
		// it.
		createBtn(null, BtnGold, 301, 755, 2000);  
                
        CCMenu menuGold = CCMenu.menu(BtnGold);
        menuGold.setAnchorPoint(0.0f, 0.0f);
        menuGold.setPosition(0.0f, 0.0f);
        addChild(menuGold);   
      
          
        // A VOICE_OPEN_GOLD of 0 means the character has no voice pack, so no button is made. A
        // price of exactly 20 picks the btn_30 art, and any other price picks btn_31.
        if(Strings.VOICE_OPEN_GOLD[mCharacterIndex] != 0) {
	        CCMenuItemImage BtnVoice;   		
	        
	        if(Strings.VOICE_OPEN_GOLD[mCharacterIndex] == 20)
	        	BtnVoice= CCMenuItemImage.item("btn_30.png", "btn_30_on.png", this, "menuCallBack");
	        else
	        	BtnVoice= CCMenuItemImage.item("btn_31.png", "btn_31_on.png", this, "menuCallBack");
	        
			createBtn(null, BtnVoice, 15, 635, 2001);  	                
	        
	        CCMenu menuVoice = CCMenu.menu(BtnVoice);
	        menuVoice.setAnchorPoint(0.0f, 0.0f);
	        menuVoice.setPosition(0.0f, 0.0f);
	        addChild(menuVoice);   
        }
        
        labelTextGold = CCLabel.makeLabel(""+Preferences.getGold(mContext), CGSize.make(150, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 22, 0.2f);
        createText(BtnGold, labelTextGold, 1, 2, ccColor3B.ccWHITE);
        
        if(itemIndex < 4) {
	    	String ment = itemMent();
	        
	        CCSprite spriteTalkBox = CCSprite.sprite("bg_10_6.png"); 
	        createImg(null, spriteTalkBox, 42, 435);
	
	        labelTextTalk = CCLabel.makeLabel(ment, CGSize.make(140, 150), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 16, 0.1f);
	        createText(spriteTalkBox, labelTextTalk, 5, 10, ccColor3B.ccBLACK);
			
	        CCAction action = CCSequence.actions(
	        		CCFadeIn.action(0.9f),
	        		CCCallFunc.action(this,"onNull"));
	        labelTextTalk.runAction(action); 
	        
	        // Unscheduling first keeps a single 7-second timer when loadImages runs again after a
	        // purchase.
	        unschedule("itemMentChange");
	        schedule("itemMentChange", 7.0f);
        }
        else {
        	// Once all four items are bought, the timer stops, so itemMent is no longer called
        	// with nothing left to pick.
        	unschedule("itemMentChange");
        }
    }
    
    // Picks a random line about one of the items not yet purchased
    public String itemMent() {
    	// Precondition: at least one of slots 0–3 must be unbought, or this loop does not end.
    	int itemRandom;
    	
    	do {
    		// Math.random()*4 truncates to 0–3, and the loop redraws until it lands on an unbought
    		// slot.
    		itemRandom = (int)(Math.random()*4);
    	} while(Preferences.getItemPurchase(mContext, ""+mCharacterIndex, ""+itemRandom));
    	
    	// Picks one of the two lines stored for the chosen item.
    	int mentRandom = (int)(Math.random()*2);    	
    	return Strings.ITEM_MENT[mCharacterIndex][itemRandom][mentRandom];
    }
    
    public void itemMentChange(float data) {
    	// labelTextTalk is only created when items remain, so the check avoids a null label.
    	if(labelTextTalk != null)
    		labelTextTalk.setString(itemMent());
    }
    
    public void menuCallBack(Object sender) {
    	effectSound(R.raw.button);
    	CCMenuItemImage btn = (CCMenuItemImage)sender;	    	 
    	
    	// Tag 2000 is the gold button and asks the activity for free gold. Tag 2001 is the voice
    	// button.
    	if(btn.getTag() == 2000) {
    		GameActivity activity = (GameActivity)CCDirector.sharedDirector().getActivity();
			activity.chargeGoldFree();    		
    	}
    	else if(btn.getTag() == 2001) {
    		// An owned voice pack goes straight to download. Otherwise a confirm popup runs first,
    		// then a gold check, then the download popup. Gold is only deducted in
    		// mFileDownListener.
    		if(Preferences.getVoiceBuy(mContext, ""+mCharacterIndex))
    			voiceFileDown();
    		else {
    			String ment = "새로운 버전의 보이스를 구매하시겠습니까?\n(보이스 패치는 '전화통화'에서만 적용됩니다. "+Strings.VOICE_OPEN_GOLD[mCharacterIndex] +"하트)";
                setPopupLayer(new AlertPopupLay(ment, false, new AlertPopupListener() {             
					@Override
					public void onIden() {
						int gold = Preferences.getGold(mContext);
						
						// Price 20 with 15 gold shows the not-enough-hearts alert. With 20 or more
						// gold, the download popup opens.
						if(gold < Strings.VOICE_OPEN_GOLD[mCharacterIndex])
							onAlertGoldDialogSet("하트가 부족합니다. 무료충전소에서 하트를 충전해주세요!");
						else {
			                VoiceFileDownPopupLayer voiceFileDownPopupLayer = new VoiceFileDownPopupLayer(mFileDownListener);
			                setPopupLayer(voiceFileDownPopupLayer);
						}
					}

					@Override
					public void onCancle() { }
                }));
    		}
    	}
    	
    	
    }
    
    /**
     * Confirm handler of the download popup. It records the purchase, takes the gold and marks the
     * voice as bought before voiceFileDown runs.
     */
    AlertPopupListener mFileDownListener = new AlertPopupListener() {					
		@Override
		public void onIden() {
			// Indexed by mCharacterIndex; characters 1 and 3 send an empty name.
			String[] pachVoiceName = {"그루 츤데레", "", "현호 사투리", ""};
			GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
			activity.onAdbrix(Strings.ADBRIX_VOICE_PACH_NAME, pachVoiceName[mCharacterIndex]);
			
			Preferences.setMinusGold(mContext, Strings.VOICE_OPEN_GOLD[mCharacterIndex]);
			Preferences.setVoiceBuy(mContext, ""+mCharacterIndex);
			
			// Updates only the gold label; the rest of the screen is not rebuilt.
			onRefresh();
			voiceFileDown();
		}

		@Override
		public void onCancle() { }
	};	
    
    public void voiceFileDown() {   
    	// The file name is FOLDER_NAME/FILE_NAME_CALL[1] for this character. Its existence is
    	// checked under IMAGE_SDCARD_PATH with FILE_EX appended, while onVoiceFileDown receives
    	// the name without those parts.
    	String fileName = Strings.FOLDER_NAME[mCharacterIndex] + "/" + Strings.FILE_NAME_CALL[1][mCharacterIndex];    	
    	File file = new File(Strings.IMAGE_SDCARD_PATH+fileName+Strings.FILE_EX);
   		
		if(file.exists())
			toasttMes(mContext, "이미 구매된 목소리입니다.");
		else 
			onVoiceFileDown(fileName);
    }

    public void menuCallBackItem(Object sender) {
    	effectSound(R.raw.button);
	    CCMenuItemImage btn = (CCMenuItemImage)sender;	 
	    mItemIndex = btn.getTag();
	    
	    
	    // A bought, ungifted item opens the story scene in style mode for this slot. A bought,
	    // gifted item does nothing.
	    if(Preferences.getItemPurchase(mContext, ""+mCharacterIndex, ""+mItemIndex)) { 
	    	if(!Preferences.getItemGift(mContext, ""+mCharacterIndex, ""+mItemIndex)) {
	    		Intent it = new Intent();
	            it.putExtra("mStoryType", Strings.STORY_TYPE_STYLE);
	            it.putExtra("mCharacterIndex", mCharacterIndex);
	            it.putExtra("mIndex", mItemIndex);
	            intentScene(Integers.SCENE.SCENE_STORY, it);
	    	}
	    }
	    else {
	    	int gold = Preferences.getGold(mContext);
	    	
	    	// Price equal to gold is enough: price 30 with 30 gold opens the purchase confirm.
	    	if(Strings.ITEM_GOLD[mCharacterIndex][mItemIndex] <= gold)
	    		onAlertDialogSet("아이템을 구매하시겠습니까?", false);
	    	else
	    		onAlertGoldDialogSet("하트가 부족합니다. 무료충전소에서 하트를 충전해주세요!");
	    }
	            
    }  
    
    public void menuChoiceCallBackEvent(Object sender) {
    	CCMenuItemImage btn = (CCMenuItemImage)sender;	 
    	effectSound(R.raw.button);
    	
    	GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
    	
    	// Only tags 0 and 1 act, each opening its own offerwall.
    	if(btn.getTag()==0)
    		activity.showOfferwall1();
    	else if(btn.getTag()==1)
    		activity.showOfferwall2();
    }
    
    @Override
	public void onAlertDialog() {
    	// Runs after the user confirms the purchase. It deducts the price of mItemIndex, then
    	// marks that item bought.
    	Preferences.setMinusGold(mContext, Strings.ITEM_GOLD[mCharacterIndex][mItemIndex]);
		Preferences.setItemPurchase(mContext, ""+mCharacterIndex, ""+mItemIndex);
		// Rebuilds the screen so the slot shows its bought state and the hint disappears once all
		// four are bought.
		loadImages();
		
		String[] arItemName = mContext.getResources().getStringArray(ITME_NAME[mCharacterIndex]);
		GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();		
		activity.onAdbrix(Strings.ADBRIX_ITEM_NAME, arItemName[mItemIndex]);
		
		onAlertDialogSet("아이템이 구매되었습니다.\n구매된 아이템을 선물해보세요! 선물을 받고 싫어할 사람은 없겠죠?^^", true);
	}
    
    @Override
    public void onBack() {
    	Intent it = new Intent();
    	
    	if(mIndex == 0) {
    		it.putExtra("mCharacterIndex", mCharacterIndex);
            intentScene(Integers.SCENE.SCENE_PHON_MAIN, it);	
    	}
    	else
    		intentScene(Integers.SCENE.SCENE_ADD_RESS_BOOK, it);	
    }
    
	@Override
	public void onRefresh() {
		// labelTextGold is assigned in loadImages, so the check guards any refresh before that.
		if(labelTextGold != null)
			labelTextGold.setString(""+Preferences.getGold(mContext));
	}

}
