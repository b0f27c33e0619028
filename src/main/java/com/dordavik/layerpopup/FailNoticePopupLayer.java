/*
 * Shows a failure notice with two buttons, charge (tag 2000) and replay (tag 2001), plus the
 * player's current gold. onEnter registers the layer to take touches ahead of other delegates,
 * builds the box, buttons and gold label, and plays a sound. menuCallBack plays a click, removes
 * the layer for any tag, then calls the matching ReplayPopupListener method.
 */
package com.dordavik.layerpopup;

import com.alviro.lovecall.R;
import com.dordavik.data.Preferences;
import com.dordavik.layer.BaseLayer;
import com.dordavik.listener.ReplayPopupListener;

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

//실패 시 안내 팝업
public class FailNoticePopupLayer extends BaseLayer {

	/**
	 * Receives the charge, replay and character callbacks chosen by button tag.
	 */
	private ReplayPopupListener mReplayPopupListener;
	private int mCharacterIndex=0;
		
	public FailNoticePopupLayer(int charaIndex,ReplayPopupListener replayPopupListener){
		
		mCharacterIndex = charaIndex;
		
		mReplayPopupListener = replayPopupListener;
    }
	
	@Override
	public void onEnter() {
		super.onEnter();
		isTouchEnabled_ = true;
		//터치큐를 온,트루로 하면서 레이어를 등록한다.(제일앞쪽()으로 등록)
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		
		loadImages();
		
		effectSound(R.raw.popup_all);
	}
	
	void loadImages(){
		
		// Clears children without cleanup so a second call rebuilds instead of stacking
		// duplicates.
		removeAllChildren(false);
		
		//레이어 배경 검은색바탕
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		//스퀘어 배경
		CCSprite spriteFileBox = CCSprite.sprite("popup_2.png");
		createImg(gackground,spriteFileBox,30,255);
	
		// Fades in over 0.7 s while sliding 20 units down over 0.5 s, then calls onNull by name.
		CCAction action = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.7f),CCMoveBy.action(0.5f, CGPoint.ccp(0,-20))),CCCallFunc.action(this, "onNull"));
		spriteFileBox.runAction(action);
		
		   //버튼 이미지 생성
	     CCMenuItemImage btnGold = CCMenuItemImage.item("btn_0.png","btn_0_on.png",this, "menuCallBack");
	     CCMenuItemImage btnReplay = CCMenuItemImage.item("popup_btn_2.png","popup_btn_2_on.png",this, "menuCallBack");
	    
	     //버튼 위치 지정
	     createBtn(spriteFileBox, btnGold, 235, 395, 2000);
	     // Offsets are from the box's corner: the charge button is near the top at (235,395) and
	     // replay near the bottom at (55,70).
	     createBtn(spriteFileBox, btnReplay, 55, 70, 2001);
	   
	     //버튼 추가
	     CCMenu menu = CCMenu.menu(btnGold,btnReplay);
	     menu.setAnchorPoint(0, 0);
	     menu.setPosition(0, 0);
	     spriteFileBox.addChild(menu);
	     
	    //버튼 텍스트 셋팅
	    CCLabel labelTextGold = CCLabel.makeLabel(""+ Preferences.getGold(mContext), CGSize.make(100, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 19, 0.2f);
		// Placed at (260,397), over the charge button at (235,395).
		createText(spriteFileBox, labelTextGold, 260, 397, ccColor3B.ccWHITE);
	}
	
	//버튼 콜백함수
	public void menuCallBack(Object sender){
		
		CCMenuItemImage button = (CCMenuItemImage)sender;
		
		effectSound(R.raw.button);
		
		// Removal comes before the switch, so the layer is gone even for a tag no case matches,
		// and each listener call runs after it.
		removeFromParentAndCleanup(true);
		
		switch (button.getTag()) {
		//충전하기 버튼
		case 2000:
			
			mReplayPopupListener.onGoldFress();
				
			break;
		//다시듣기 버튼
		case 2001:
		
			mReplayPopupListener.onReplay();
		
			break;
		//캐릭터 지정 버튼
		case 2002:
			mReplayPopupListener.onCharacterOpen();
		
			break;
		}

	}
}
