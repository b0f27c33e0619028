/*
 * Shows one illustration full screen with a 1.5-second fade-in, after which a tap anywhere closes
 * it. For type 8, three share buttons slide in after the fade-in, and a hint sprite follows if
 * neither share reward for this illustration has been claimed. mCloseLock holds taps off until
 * these animations end and is set again while closing. Closing fades everything out and then
 * either shows a one-time score popup, returns to the phone main scene, or, for other types,
 * clears the layer and calls the illustListener.
 */
package com.dordavik.layer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvelio.save.DataSave;
import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.ScorePopupLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.listener.illustListener;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class IllustLayer extends BaseLayer{
	
	/**
	 * btnPhoto, btnKatalk and btnKas are created only for type 8 in animaitionEnd; menuCallBack
	 * touches them only when mType is 8.
	 */
	private CCMenuItemImage btnPhoto,btnKatalk,btnKas,btnClose;
	private CCSprite background,spriteImgMent;
	private illustListener mIllustListener;
	private int mCharacterIndex = 0,mType= 0,mIndex = 0;
	private String mIllustIndex = "";
	/**
	 * Starts true so taps during the fade-in are ignored; cleared by animaitionEnd for other types
	 * and by btnAnimaitionEnd for type 8, and set again on close so a second tap cannot restart
	 * the fade-out.
	 */
	private boolean mCloseLock = true;
	 
    public IllustLayer(int type,int characterIndex,int index,String illustIndex,illustListener illustListener){
    	mType = type;
    	mCharacterIndex = characterIndex;
    	mIndex = index;
    	mIllustIndex = illustIndex;
    	mIllustListener = illustListener;
        loadImages();
    }
    
    @Override
    public void onEnter() {
           super.onEnter();
    }
    
    void loadImages(){
    	removeAllChildren(false);
    	
    	// type 8: date illustration with share buttons
    	if(mType == 8){
    		// Added before the illustration, so it lies beneath it.
    		CCSprite spriteBleak = CCSprite.sprite("bg_bleak.png");
    		createImg(null,spriteBleak, 0, 0);
    	}
    	
    	// The image name is the illustration key plus .png, e.g. illust_2 loads illust_2.png.
    	background = CCSprite.sprite(mIllustIndex+".png");
		background.setAnchorPoint(0,0);
		background.setPosition(0,0);
		addChild(background);
		
		// Transparent close button tagged 2003; menuCallBack treats this tag as close and every
		// other tag as a share.
		btnClose = CCMenuItemImage.item("bg_alpha.png", "bg_alpha.png", this, "menuCallBack");
		createBtn(background,btnClose, 0, 0,2003);
		
		CCMenu menu = CCMenu.menu(btnClose);
    	menu.setAnchorPoint(0,0);
		menu.setPosition(0,0);
		addChild(menu);
		
		// Hidden until the sequence runs animaitionStart, then fades in over 1.5 seconds before
		// animaitionEnd fires.
		background.setVisible(false);
		
		CCAction actionAlpha = CCSequence.actions(
        		CCCallFuncND.action(this, "animaitionStart",background),
        		CCFadeIn.action(1.5f),
        		CCCallFunc.action(this, "animaitionEnd")
        		);
		background.runAction(actionAlpha);
    }
    
    /**
     * Called by CCCallFuncND with the node passed as data, which is made visible; objects that are
     * neither sprites nor menu items are left alone.
     */
    public void animaitionStart(Object sender,Object ccObject){
    	if(ccObject instanceof CCSprite){
    		CCSprite ccSprite = (CCSprite) ccObject;
    		ccSprite.setVisible(true);
    	}else if(ccObject instanceof CCMenuItemImage){
    		CCMenuItemImage ccMenuItemImage = (CCMenuItemImage) ccObject;
    		ccMenuItemImage.setVisible(true);
    	}
    }
    
    public void animaitionEnd(){
    	if(mType != 8){
    		mCloseLock = false;
    	}else{
    		// Buttons at x 23, 178 and 329, y 82, tagged 2000 for photo save and 2001 and 2002 for
    		// sharing, start hidden.
    		btnPhoto = CCMenuItemImage.item("btn_14.png", "btn_14_on.png", this, "menuCallBack");
    		btnKatalk = CCMenuItemImage.item("btn_15.png", "btn_15_on.png", this, "menuCallBack");
    		btnKas = CCMenuItemImage.item("btn_16.png", "btn_16_on.png", this, "menuCallBack");
    		createBtn(background,btnPhoto, 23, 82,2000);
    		createBtn(background,btnKatalk, 178, 82,2001);
    		createBtn(background,btnKas, 329, 82,2002);
    		
    		btnPhoto.setVisible(false);
    		btnKatalk.setVisible(false);
    		btnKas.setVisible(false);
    		
    		CCMenu  menu = CCMenu.menu(btnPhoto,btnKatalk,btnKas);
        	menu.setAnchorPoint(0,0);
    		menu.setPosition(0,0);
    		
    		addChild(menu);
    		
    		
    		// Each button appears, fades in over 0.6 seconds and rises 10 points over 0.5, so each
    		// spawn lasts 0.6 seconds; all three start together, and only action3 ends with
    		// btnAnimaitionEnd, which releases the lock.
    		CCAction action1 = CCSequence.actions( 
	    					CCSpawn.actions(
					    			CCCallFuncND.action(this, "animaitionStart",btnPhoto),
	    							CCFadeIn.action(0.6F),
					    			CCMoveBy.action(0.5F, CGPoint.ccp(0,10))
	    							),
							CCCallFunc.action(this, "onNull")
	    					);	
    		
    		CCAction action2 = CCSequence.actions(
					    			CCSpawn.actions(
					    					CCCallFuncND.action(this, "animaitionStart",btnKatalk),
					    					CCFadeIn.action(0.6F),
					    					CCMoveBy.action(0.5F, CGPoint.ccp(0,10))
							    			),
        							CCCallFunc.action(this, "onNull")
        							);	
    		
    		CCAction action3 = CCSequence.actions(
						    			CCSpawn.actions(
						    					CCCallFuncND.action(this, "animaitionStart",btnKas),
						    					CCFadeIn.action(0.6F),
						    					CCMoveBy.action(0.5F, CGPoint.ccp(0,10))
							    				),
		    					CCCallFunc.action(this, "btnAnimaitionEnd")
		    					);	
    		
    		btnKas.runAction(action3);
    		btnKatalk.runAction(action2);
    		btnPhoto.runAction(action1);
    	}
    }
    
    public void btnAnimaitionEnd(){
    	// The hint appears only when neither the 2001 nor the 2002 reward is claimed for this
    	// illustration; mCloseLock is cleared either way.
    	if(!Preferences.getIllustKatalk(mContext, mIllustIndex+"") && !Preferences.getIllustKas(mContext, mIllustIndex+"")){
    		spriteImgMent = CCSprite.sprite("bg_9_2.png");
    		// 243-3 and 170-5 put the hint at (240, 165) on the background; it fades in while
    		// dropping 10 points.
    		createImg(background,spriteImgMent, 243-3, 170-5);
    		spriteImgMent.setVisible(false);
    		
    		CCAction action = CCSequence.actions( 
					CCCallFuncND.action(this, "animaitionStart",spriteImgMent),
	    			CCSpawn.actions(
	    					CCFadeIn.action(0.6F),
	    					CCMoveBy.action(0.5F, CGPoint.ccp(0,-10))
							),
					CCCallFunc.action(this, "onNull")
					);
    		
    		spriteImgMent.runAction(action);
    	}
		mCloseLock = false;
    }
    
    public void menuCallBack(Object sender){
    	CCMenuItemImage button = (CCMenuItemImage)sender;
    	
    	if(!mCloseLock){
    		// Close path: lock first, fade out the type 8 extras, then fade the background over
    		// 1.6 seconds before illustClose.
    		if(button.getTag() == 2003){
        		mCloseLock = true;
        		if(mType == 8){
        			// spriteImgMent exists only if btnAnimaitionEnd created it; it fades while
        			// rising 10 points and is hidden in mentAnimationEnd.
        			if(spriteImgMent != null){
        				CCAction action = CCSequence.actions( 
	    						CCSpawn.actions(
	    								CCFadeOut.action(0.5F),
	    								CCMoveBy.action(0.5F, CGPoint.ccp(0,10))
										),
								CCCallFunc.action(this, "mentAnimationEnd")
	    						);
        				spriteImgMent.runAction(action);
        			}
        			
        			// Buttons fade while sliding down 10 points in 0.5 seconds, ending well before
        			// the 1.6-second background fade.
        			CCAction action1 = CCSequence.actions( 
        					CCSpawn.actions(
        							CCFadeOut.action(0.5F),
                					CCMoveBy.action(0.5F, CGPoint.ccp(0,-10))
									),
							CCCallFunc.action(this, "onNull")
        					);
        			
        			CCAction action2 = CCSequence.actions( 
        					CCSpawn.actions(
        							CCFadeOut.action(0.5F),
                					CCMoveBy.action(0.5F, CGPoint.ccp(0,-10))
									),
							CCCallFunc.action(this, "onNull")
        					);
        			
        			CCAction action3 = CCSequence.actions( 
        					CCSpawn.actions(
        							CCFadeOut.action(0.5F),
                					CCMoveBy.action(0.5F, CGPoint.ccp(0,-10))
									),
					CCCallFunc.action(this, "onNull")
        					);
        			
        			btnPhoto.runAction(action1);
            		btnKatalk.runAction(action2);
            		btnKas.runAction(action3);
        		}
        		
        		CCAction actionAlpha = CCSequence.actions(
                		CCFadeOut.action(1.6f),
                		CCCallFunc.action(this, "illustClose")
                		);
           		background.runAction(actionAlpha);
        	}else{
        		// Tags 2000 to 2002 go to illustShare without locking, so shares can be repeated.
        		illustShare(button.getTag());
        	}
    	}
    }
    
    public void mentAnimationEnd(){
    	spriteImgMent.setVisible(false);
    }
    
    
    public void illustShare(int type){
    	int index = 0;
    	Bitmap bitmap = null;
    	
    	// Only keys illust_0 through illust_3 map to a drawable id; the decoded bitmap is handed
    	// to DataSave.
    	if(mIllustIndex.equals("illust_0")){
    		index = R.drawable.illust_0;
    	}else if(mIllustIndex.equals("illust_1")){
    		index = R.drawable.illust_1;
    	}else if(mIllustIndex.equals("illust_2")){
    		index = R.drawable.illust_2;
    	}else if(mIllustIndex.equals("illust_3")){
    		index = R.drawable.illust_3;
    	}
    	bitmap = BitmapFactory.decodeResource(mContext.getResources(), index);  
    	
    	DataSave save = new DataSave(mContext,bitmap,"loveCall","");
    	
    	// 2000 only saves; 2001 and 2002 add Strings.ILLUST_SHARE_GOLD when their share call
    	// returns true and the matching per-illustration flag is unset, then set it, so each
    	// channel pays once per illustration, at most two rewards in all.
    	if(type == 2000){
    		save.PhotoSave();
    	}else if(type == 2001){

    		if(save.kakao()){
    			if(!Preferences.getIllustKatalk(mContext, mIllustIndex+"")){
    				Preferences.setAddGold(mContext, Strings.ILLUST_SHARE_GOLD);
    				Preferences.setIllustKatalk(mContext, mIllustIndex+"");
    			}
    		} 
    	}else if(type == 2002){
    		if(save.kakaoStory()){
    			if(!Preferences.getIllustKas(mContext, mIllustIndex+"")){
    				Preferences.setAddGold(mContext, Strings.ILLUST_SHARE_GOLD);
    				Preferences.setIllustKas(mContext, mIllustIndex+"");
    			}
    		} 
    	}
    }

    public void illustClose(){
    	
    	if(mType == 8){
    		
    		// An unset score flag for this character and slot shows the score popup; a set one
    		// shows the banner and returns to the phone main scene.
    		if(!Preferences.getDateScroe(mContext,""+mCharacterIndex,""+mIndex)){
    			scorePopup();
    		}else{
    			GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
    			activity.showBanner();
    			Intent it = new Intent();
    			it.putExtra("mCharacterIndex", mCharacterIndex);
        	 	intentScene(Integers.SCENE.SCENE_PHON_MAIN,it);
    		}
    	}else{
	    	// Other types remove their children with cleanup and hand control back through
	    	// onIllustClose.
	    	removeAllChildren(true);
	    	
	    	mIllustListener.onIllustClose();
    	}
    }
    
    public void scorePopup(){
    	// The flag is set before the popup appears, so it shows at most once per character and
    	// slot even if cancelled.
    	Preferences.setDateScroe(mContext,""+mCharacterIndex,""+mIndex);
    	
    	ScorePopupLayer scorePopupLayer = new ScorePopupLayer(mCharacterIndex,1,Strings.DATE_SCORE,onPopupListener);
 	 	scorePopupLayer.setAnchorPoint(0,0);
 	 	scorePopupLayer.setPosition(0,0);
 	 	addChild(scorePopupLayer);
    }
    
    /**
     * Confirming the score shows the banner and opens the gallery for this character; cancel does
     * nothing.
     */
    AlertPopupListener onPopupListener = new AlertPopupListener() {
		
		@Override
		public void onIden() {
			GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
			activity.showBanner();
			
			Intent it = new Intent();
			it.putExtra("mCharacterIndex", mCharacterIndex);
			intentScene(Integers.SCENE.SCENE_GALLERY,it);
		} 
		
		@Override
		public void onCancle() {
		}
	};
}
