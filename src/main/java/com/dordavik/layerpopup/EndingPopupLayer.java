/*
 * Shows a one-button message popup over a black background. onEnter registers the layer to take
 * touches ahead of other delegates, builds the box and button, and plays a sound. Tapping the
 * button plays a click, tells the listener, and only then removes the layer, so the listener runs
 * while the popup is still attached.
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
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class EndingPopupLayer extends BaseLayer {
	
	/**
	 * Told by menuCallBack when the confirm button is pressed.
	 */
	private AlertPopupListener mAlertPopupListener;

	public EndingPopupLayer(AlertPopupListener alertPopupListener){
	
		mAlertPopupListener = alertPopupListener;
		
    }
	
	@Override
	public void onEnter() {
		super.onEnter();
		// Priority Integer.MIN_VALUE + 1 with swallowing on keeps touches from reaching layers
		// behind the popup.
		isTouchEnabled_ = true;
		//터치큐를 온,트루로 하면서 레이어를 등록한다.(제일앞쪽()으로 등록)
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		
		loadImages();
		
		effectSound(R.raw.receive_message);
	}
	void loadImages() {

		// Clears children without cleanup so a second call rebuilds the popup instead of adding
		// duplicates.
		removeAllChildren(false);

		// 레이어 배경 검은색바탕
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
	
		addChild(gackground);

		// 스퀘어 배경
		CCSprite spriteGameScoreEx = CCSprite.sprite("popup_5.png");
		createImg(gackground,spriteGameScoreEx, 35, 305);
		// Fades in over 0.7 s while sliding 20 units down over 0.5 s, then calls onNull by name.
		CCAction action = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.7f),CCMoveBy.action(0.5f, CGPoint.ccp(0,-20))),CCCallFunc.action(this, "onNull"));
		spriteGameScoreEx.runAction(action);
		
		   //버튼 이미지 생성
	     CCMenuItemImage btnIden = CCMenuItemImage.item("btn_1.png","btn_1_on.png",this, "menuCallBack");

	     //버튼 위치 지정
	     createBtn(spriteGameScoreEx, btnIden, 127, 20, 2000);
	    
	     //버튼 추가
	    CCMenu menu = CCMenu.menu(btnIden);
	    menu.setAnchorPoint(0, 0);
	    menu.setPosition(0, 0);
		// The menu sits at the box's origin, so the button offset (127,20) is measured from the
		// box's corner.
		spriteGameScoreEx.addChild(menu);
		
	}
	
	  //버튼 콜백함수
	public void menuCallBack(Object sender){
		CCMenuItemImage button = (CCMenuItemImage)sender;
		
		effectSound(R.raw.button);
		
		if(button.getTag() == 2000){

			// The listener runs before the layer is removed.
			mAlertPopupListener.onIden();
			
			removeFromParentAndCleanup(true);
			
		}
	}
}
