/*
 * Shows a popup that offers to unlock a character's story for a gold price, with a close button
 * and a buy button. Closing may advance the stored progress order, then always moves to the phone
 * main scene for that character. Buying hands the price to setPurchase, and onItemPurchase is the
 * success path that closes the layer and calls the listener's onIden.
 */
package com.dordavik.layerpopup;

import android.content.Intent;

import com.alviro.lovecall.R;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layer.BaseLayer;
import com.dordavik.listener.AlertPopupListener;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class SomeStoryPopupLayer extends BaseLayer{
	private int mCharacterIndex;
	/**
	 * Shown on the buy button and passed unchanged to setPurchase.
	 */
	private int mOpenGold;
	/**
	 * Called from onItemPurchase without a null check, so it must be set.
	 */
	private AlertPopupListener mAlertPopupListener;
	
	public SomeStoryPopupLayer(int characterIndex, int openGold,AlertPopupListener alertPopupListener) {		
		this.mCharacterIndex = characterIndex;
		this.mOpenGold = openGold;
		mAlertPopupListener = alertPopupListener;
	}
	
	@Override
	public void onEnter() {		
		super.onEnter();
		isTouchEnabled_ = true;
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		loadImages();
		effectSound(R.raw.popup_all);
	}
	
	//배경 & 팝업 이미지들을 부드럽게 나타나게
	void loadImages() {			
		removeAllChildren(false);			
	
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		CCSprite spriteBox = CCSprite.sprite("popup_4.png");		
		createImg(gackground, spriteBox, 33, 356);			
		CCFadeIn fade = CCFadeIn.action(0.7f);  	
		CCMoveBy move0 = CCMoveBy.action(0.5f,  CGPoint.ccp(0,-20));
		CCSpawn spawn0 = CCSpawn.actions(fade, move0);     		
		CCAction action0 = CCSequence.actions(spawn0,CCCallFunc.action(this,"onNull"));			
		spriteBox.runAction(action0); 		
		
		CCMenuItemImage btnClose = CCMenuItemImage.item("popup_btn_4.png", "popup_btn_4_on.png", this, "menuCallBack");	
		CCMenuItemImage btnIden = CCMenuItemImage.item("popup_btn_3.png", "popup_btn_3_on.png", this, "menuCallBack");		
	
		createBtn(spriteBox, btnClose, 35, 11, 2000);			
		createBtn(spriteBox, btnIden, 218, 11, 2001);			
		
		CCMenu menu = CCMenu.menu(btnClose, btnIden);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		spriteBox.addChild(menu);
		
		CCLabel labelTextGold = CCLabel.makeLabel(""+mOpenGold, CGSize.make(50, 20), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 17, 0.2f);                   				
		createText(btnIden, labelTextGold, 23, 49, ccColor3B.ccWHITE);	
		}
	
	public void menuCallBack(Object sender) {	
		CCMenuItemImage button = (CCMenuItemImage)sender;
		if(button.getTag() == 2000){
			// The stored progress order must be a valid index into PROGRESS_ORDER; progress is
			// advanced only when the current step is the story call type.
			String PlayType  = Strings.PROGRESS_ORDER[Preferences.getProgressOrder(mContext, ""+mCharacterIndex)];
			if(PlayType.equals(Strings.CALL_TYPE_STORY)){
				onProgressOrder(mCharacterIndex);
			}
			Intent it = new Intent();	
			it.putExtra("mCharacterIndex", mCharacterIndex);					
			// The scene change is requested before the layer removes itself, with the character
			// index passed under the key mCharacterIndex.
			intentScene(Integers.SCENE.SCENE_PHON_MAIN, it);
			removeFromParentAndCleanup(true);
		}else if(button.getTag() == 2001){
			// Nothing in this branch removes the layer; onItemPurchase does that.
			setPurchase(mOpenGold);
		}
	}
	

//구입성공시 실행하는 함수
@Override
public void onItemPurchase(){			
	// Removes before notifying, so the listener runs with the popup already gone from the scene.
	removeFromParentAndCleanup(true);		
	mAlertPopupListener.onIden();
}

	
}
