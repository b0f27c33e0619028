/*
 * Shows a modal notice popup with a single confirm button and reports the tap to an
 * AlertPopupListener. onEnter claims touches, then loadImages rebuilds the dimmed background, the
 * rising box, its button and its label. menuCallBack closes the layer first and only then notifies
 * the listener.
 */
package com.dordavik.layerpopup;

import com.alviro.lovecall.R;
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

public class HealIdenPopupLayer extends BaseLayer{
	/**
	 * Receives onIden when the confirm button is pressed; it is called without a null check, so
	 * the constructor argument must not be null.
	 */
	private AlertPopupListener mAlertPopupListener;
	
	public HealIdenPopupLayer(AlertPopupListener alertPopupListener) {		
		mAlertPopupListener = alertPopupListener;		
	}
	
	@Override
	public void onEnter() {		
		super.onEnter();
		isTouchEnabled_ = true;
		// Priority Integer.MIN_VALUE + 1 puts this layer ahead of nearly every other touch
		// delegate, and swallowing true stops touches reaching the scene beneath.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		loadImages();
		effectSound(R.raw.popup_all);
	}
	
	//배경 & 팝업 이미지들을 부드럽게 나타나게
	void loadImages() {			
		// Clearing first keeps a repeated onEnter from stacking duplicate sprites.
		removeAllChildren(false);			
	
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		CCSprite spriteBox = CCSprite.sprite("popup_4_2.png");		
		createImg(gackground, spriteBox, 33, 316);			
		CCFadeIn fade = CCFadeIn.action(0.7f);  	
		CCMoveBy move0 = CCMoveBy.action(0.5f,  CGPoint.ccp(0,20));
		// The spawn lasts 0.7 s, the longer of its two actions, so the 20-point rise ends before
		// the fade does.
		CCSpawn spawn0 = CCSpawn.actions(fade, move0);     		
		CCAction action0 = CCSequence.actions(spawn0,CCCallFunc.action(this,"onNull"));			
		spriteBox.runAction(action0); 		
		
		CCMenuItemImage btnIdenSol = CCMenuItemImage.item("btn_1.png", "btn_1_on.png", this, "menuCallBack");	


		// 2000 is the tag that menuCallBack tests for.
		createBtn(spriteBox, btnIdenSol, 125, 18, 2000);			
		
		CCMenu menu = CCMenu.menu(btnIdenSol);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		spriteBox.addChild(menu);
		
		CCLabel labelTextMes = CCLabel.makeLabel("데이터가 충전되었어요!", CGSize.make(360, 200), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 23, 0.2f);                   				
		createText(spriteBox, labelTextMes, 38, 61, ccColor3B.ccBLACK);	
		
	}
	
	public void menuCallBack(Object sender) {	
		CCMenuItemImage button = (CCMenuItemImage)sender;
		if(button.getTag() == 2000){
			removeFromParentAndCleanup(true);
			mAlertPopupListener.onIden();
		}
	}
	
	
}
