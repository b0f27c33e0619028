/*
 * Shows a popup that offers to spend gold so a character can call at once instead of waiting for
 * its recharge timer, with a countdown inside the message. onEnter registers the layer for touches
 * and calls onInstall, which builds the sprites, the buttons and the message label, then schedules
 * update to rebuild that label every 0.1 s from timerMesSetting. menuCallBack acts on the button
 * tag: close notifies the listener, and confirm either deducts the cost, resets the per-character
 * timer and swaps in HealIdenPopupLayer, or shows an alert and closes.
 */
package com.dordavik.layerpopup;

import android.annotation.SuppressLint;

import com.alviro.lovecall.R;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layer.BaseLayer;
import com.dordavik.listener.AlertPopupListener;

import java.sql.Date;
import java.text.SimpleDateFormat;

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

//하트가 있을경우  급속충전
public class DispatchHealPopupLayer extends BaseLayer {
	
	/**
	 * Notified when the popup closes without buying, and passed on to HealIdenPopupLayer after a
	 * purchase.
	 */
	private AlertPopupListener mAlertPopupListener;
	/**
	 * Kept so update can replace its text on every tick; it stays null until loadImages has run,
	 * which update checks.
	 */
	private CCLabel labelTextMes;
	/**
	 * Turned into a string to form the per-character key for the recharge timer preferences.
	 */
	private int mCharacterIndex=0;
	
	public DispatchHealPopupLayer(int charaIndex,AlertPopupListener alertPopupListener){
		mCharacterIndex = charaIndex;
		mAlertPopupListener = alertPopupListener;
    }
	
	@Override
	public void onEnter() {
		super.onEnter();
		// Priority Integer.MIN_VALUE + 1 puts this delegate ahead of nearly every other, and with
		// swallowing on, touches it claims do not reach layers behind the popup.
		isTouchEnabled_ = true;
		//터치큐를 온,트루로 하면서 레이어를 등록한다.(제일앞쪽()으로 등록)
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		onInstall();
		
	}
	
	public void onInstall(){
		// Builds the label before update is scheduled, so the first tick already has text to
		// replace.
		loadImages();
		
		//0.1초 마다 update를 하기 위한 KEY설정
		schedule("update", (float)0.1);
		effectSound(R.raw.popup_all);
	}
	void loadImages(){
		
		// Clears children without cleanup so a repeated call rebuilds the popup instead of
		// stacking a second copy.
		removeAllChildren(false);
		
		//레이어 배경 검은색바탕
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		//스퀘어 배경
		CCSprite spriteBox = CCSprite.sprite("popup_4_2.png");
		createImg(gackground,spriteBox,33,316);
		// Fades the box in over 0.7 s while it rises 20 units over 0.5 s, then calls onNull by
		// name.
		CCAction action = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.7f),CCMoveBy.action(0.5f, CGPoint.ccp(0,20))),CCCallFunc.action(this, "onNull"));
		spriteBox.runAction(action);
				
		   //버튼 이미지 생성
	     CCMenuItemImage btnClose = CCMenuItemImage.item("popup_btn_16.png","popup_btn_16_on.png",this, "menuCallBack");
	     CCMenuItemImage btnIden = CCMenuItemImage.item("popup_btn_3.png","popup_btn_3_on.png",this, "menuCallBack");
	     
	     //버튼 위치 지정
	     createBtn(spriteBox, btnClose, 35, 11, 2000);
	     // Both buttons share menuCallBack; tags 2000 (close) and 2001 (confirm) tell them apart
	     // there.
	     createBtn(spriteBox, btnIden, 218, 11, 2001);
	     
	     //버튼 추가
	     CCMenu menu = CCMenu.menu(btnClose,btnIden);
	     menu.setAnchorPoint(0, 0);
	     menu.setPosition(0, 0);
	     // The menu sits at the box's origin, so the createBtn offsets are measured from the box's
	     // corner.
	     spriteBox.addChild(menu);
	     
	   //멘트 부분
		String strMes="\ub370\uc774\ud130\uac00 \ubd80\uc871\ud574\uc11c \uc804\ud654\ub97c \uac78 \uc218\uac00 \uc5c6\ub124..\n "
				+Strings.DISPATCH_HEAL_GOLD
				+"\ud558\ud2b8\ub97c \uc0ac\uc6a9\ud558\uba74 \ub370\uc774\ud130\ub97c \uae09\uc18d \ucda9\uc804\ud558\uc5ec \ubc14\ub85c \uc804\ud654\ub97c \uac78 \uc218 \uc788\uc5b4!\n("
				+timerMesSetting()+"\ubd84 \ud6c4 \uc790\ub3d9 \ucda9\uc804\ub429\ub2c8\ub2e4.)";
		// Uses the same text as update, so the countdown is visible before the first scheduled
		// tick.
		labelTextMes = CCLabel.makeLabel(strMes, CGSize.make(350,200), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 18, 0.2f);
		createText(spriteBox, labelTextMes, 40, 60, ccColor3B.ccBLACK);
		
		//버튼위에 텍스트 생성
		CCLabel labelTextGold = CCLabel.makeLabel(""+Strings.DISPATCH_HEAL_GOLD, CGSize.make(50,20), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20, 0.2f);
		// Draws the cost over the confirm button, offset (23,49) from the button.
		createText(btnIden, labelTextGold, 23, 49, ccColor3B.ccWHITE);
		
		
	}

	 //타이머 문구 업데이트
	public void update(float data) {
	
		//타이머 문자열 셋팅
		String strMes="\ub370\uc774\ud130\uac00 \ubd80\uc871\ud574\uc11c \uc804\ud654\ub97c \uac78 \uc218\uac00 \uc5c6\ub124..\n "
				+Strings.DISPATCH_HEAL_GOLD
				+"\ud558\ud2b8\ub97c \uc0ac\uc6a9\ud558\uba74 \ub370\uc774\ud130\ub97c \uae09\uc18d \ucda9\uc804\ud558\uc5ec \ubc14\ub85c \uc804\ud654\ub97c \uac78 \uc218 \uc788\uc5b4!\n("
				+timerMesSetting()+"\ubd84 \ud6c4 \uc790\ub3d9 \ucda9\uc804\ub429\ub2c8\ub2e4.)";
		
		if(labelTextMes != null){
			
			// Overwrites the whole string, so any change to the message text must be made both
			// here and in loadImages.
			labelTextMes.setString(strMes);
		}
	}
	
	//급속충전 팝업 타이머 부분 셋팅 함수
	@SuppressLint("SimpleDateFormat")
	public String timerMesSetting(){
		// Subtracts the value from setDateParser from the stored timer and formats the difference
		// as minutes and seconds of a Date. For example, 125000 gives "02:05"; hours are not
		// shown, so 3725000 also gives "02:05".
		long time = setDateParser();
		// The preference key is the character index as a string, the same key that
		// setDispatchHealTimerReset uses.
		long saveDate = Preferences.getDispatchHealTimer(mContext, ""+mCharacterIndex);
		long timer =  saveDate - time;
		
        Date date = new Date(timer);
       
        SimpleDateFormat CurMinuteFormat = new SimpleDateFormat("mm:ss");
        String strCurDate = CurMinuteFormat.format(date);
        return strCurDate;
    }
	//버튼 콜백 함수
	public void menuCallBack(Object sender){
		
		CCMenuItemImage button = (CCMenuItemImage)sender;
		if(button.getTag() == 2000){
		
			// The layer is removed before the listener runs, so the listener sees the popup
			// already gone.
			removeFromParentAndCleanup(true);
			
			mAlertPopupListener.onIden();
			
		}else if(button.getTag() == 2001){
				
			int gold =Preferences.getGold(mContext);
			
			// A balance equal to the cost is enough to buy.
			if(gold>=Strings.DISPATCH_HEAL_GOLD){
				
			// Clears this popup's content before the completion popup is shown through
			// setPopupLayer.
			removeAllChildren(true);
	
			//골드 차감하기
			Preferences.setMinusGold(mContext,  Strings.DISPATCH_HEAL_GOLD);
			
			//급속충전 타이머 리셋
			Preferences.setDispatchHealTimerReset(mContext, ""+mCharacterIndex);
			
			//급속충전 완료 팝업 출력
			HealIdenPopupLayer healIdenPopupLayer = new HealIdenPopupLayer(mAlertPopupListener);
			// The completion popup gets the same listener, so after a purchase it, not this layer,
			// notifies the caller.
			setPopupLayer(healIdenPopupLayer);
			
			}else{
				// With too few hearts nothing is deducted: the alert is shown, the popup is
				// removed, and, as on close, the listener is told.
				onAlertGoldDialogSet("하트가 부족합니다. 무료충전소에서 하트를 충전해주세요!");
				removeFromParentAndCleanup(true);
				mAlertPopupListener.onIden();
			}
		}
	}

	
}
