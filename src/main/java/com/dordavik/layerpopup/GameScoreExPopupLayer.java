/*
 * Shows a score explanation in two stages inside one layer. On the first pass, mPlayExPopup is
 * false, so loadImages builds a box with a confirm button. Pressing it sets the flag and calls
 * loadImages again, which replaces the content with a second image covered by a transparent button
 * that stays disabled until its slide-in animation calls animationEnd. A press in the second stage
 * removes the layer and notifies the listener.
 */
package com.dordavik.layerpopup;

import com.alviro.lovecall.R;
import com.dordavik.layer.BaseLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.util.SoundManager;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

//게임 설명 레이어 클래스
public class GameScoreExPopupLayer extends BaseLayer {
	/**
	 * False for the first stage; set once by menuCallBack to switch loadImages to the second
	 * stage.
	 */
	private boolean mPlayExPopup = false;
	private AlertPopupListener mAlertPopupListener;
	/**
	 * Holds the current stage's button so animationEnd can enable the one that loadImages built
	 * last.
	 */
	private CCMenuItemImage btnIden = null;
	public GameScoreExPopupLayer(AlertPopupListener alertPopupListener) {

		mAlertPopupListener = alertPopupListener;

	}
	
	@Override
	public void onEnter() {  
		super.onEnter();
		isTouchEnabled_ = true;
		// 터치큐를 온,트루로 하면서 레이어를 등록한다.(제일앞쪽()으로 등록)
		CCTouchDispatcher.sharedDispatcher().
				addTargetedDelegate(this,Integer.MIN_VALUE +1, true);
		// loadImages runs after touch registration, so the popup takes touches from its first
		// frame.
		loadImages();
		effectSound(R.raw.popup_all);
	}
	
	void loadImages() {

		// Clearing here is what removes the first stage's box and menu when loadImages runs again
		// for the second stage.
		removeAllChildren(false);

		// 레이어 배경 검은색바탕
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		CCSprite spriteGameEx;
		
		if (mPlayExPopup) {
			SoundManager.realesEffects();
			// Sound effects are released before the message sound plays at the start of the second
			// stage.
			SoundManager.playEffect(mContext,R.raw.receive_message);
			spriteGameEx = CCSprite.sprite("popup_10.png");
			createImg(gackground,spriteGameEx, 120, 306);
			btnIden = CCMenuItemImage.item("popup_10_alpha.png","popup_10_alpha.png",this, "menuCallBack");
			// The button uses the same image for both states and sits at the box's origin,
			// covering the picture.
			createBtn(spriteGameEx, btnIden, 0, 0, 2000);

			CCAction action = CCSequence.actions(CCSpawn.actions(
					CCFadeIn.action(0.7f), CCMoveBy.action(0.5f,
							CGPoint.ccp(0, 20))), CCCallFunc.action(this,
					"animationEnd"));
			spriteGameEx.runAction(action);
			// Kept disabled until the slide-up animation calls animationEnd, so an early tap
			// cannot close the popup.
			btnIden.setIsEnabled(false);
		}else{
			spriteGameEx = CCSprite.sprite("popup_1.png");
			createImg(gackground,spriteGameEx, 35, 255);
			// 버튼 이미지 생성
			btnIden = CCMenuItemImage.item("btn_1.png","btn_1_on.png",this, "menuCallBack");
			createBtn(spriteGameEx, btnIden, 130, 20, 2000);

			CCAction action = CCSequence.actions(CCSpawn.actions(
					CCFadeIn.action(0.7f), CCMoveBy.action(0.5f,
							CGPoint.ccp(0, -20))), CCCallFunc.action(this,
					"onNull"));
			spriteGameEx.runAction(action);
		}
		// Built from whichever button this stage created, so each stage has exactly one menu item.
		CCMenu menu = CCMenu.menu(btnIden);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		spriteGameEx.addChild(menu);
	}
	
	public void animationEnd(){
		// Called through CCCallFunc by the name string "animationEnd", so renaming it breaks the
		// enabling.
		btnIden.setIsEnabled(true);
	}
	// 버튼 콜백함수
	public void menuCallBack(Object sender) {

		CCMenuItemImage button = (CCMenuItemImage) sender;
		if (button.getTag() == 2000) {
			if(mPlayExPopup){
			// The layer is removed before the listener runs.
			removeFromParentAndCleanup(true);
			mAlertPopupListener.onIden();
			}else{
				mPlayExPopup = true;
				loadImages();
			}
		} 
	}
}
