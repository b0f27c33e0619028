/*
 * Shows an animated score badge for a push or pull result, saves that score, and acts as a tap
 * target that dismisses it. onEnter claims touches and calls onInstall, which builds the images
 * and picks the sound by score type. loadImages also writes the score to Preferences, so every
 * call to it stores the value again. menuCallBack closes the layer and notifies the listener if
 * one was given.
 */
package com.dordavik.layerpopup;

import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Preferences;
import com.dordavik.layer.BaseLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.util.SoundManager;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class ScorePopupLayer extends BaseLayer{
	
	private int mCharacterIndex = 0;
	/**
	 * 0 selects push, anything else pull for sound and storage, but it also indexes
	 * IMG_SCORE_POPUP and the two-entry name array, so only 0 or 1 work.
	 */
	private int mScoreType = 0;		
	private int mScore = 0;
	private AlertPopupListener mAlertPopupListener;
	
	public ScorePopupLayer(int mCharacterIndex, int mScoreType,int mScore, AlertPopupListener alertPopupListener) {					
		this.mCharacterIndex = mCharacterIndex;
		this.mScoreType = mScoreType;
		this.mScore = mScore;
		mAlertPopupListener = alertPopupListener;
	}
	
	@Override
	public void onEnter() {		
		super.onEnter();	
		isTouchEnabled_ = true;		
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);		
		onInstall();
	}
	
	public void onInstall(){
		loadImages();
		SoundManager.realesEffects();
		if(mScoreType == 0){//밀기
			SoundManager.playEffect(mContext,R.raw.popup_push);
		}else{//당기기
			SoundManager.playEffect(mContext,R.raw.popup_pull);
		}			
	}	
	
	//배경 & 팝업 이미지들을 부드럽게 나타나게
	void loadImages() {			
		removeAllChildren(false);			
	
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");		
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		final CCSprite spriteScoreBox = CCSprite.sprite(Datas.IMG_SCORE_POPUP[mScoreType][0]);		
		createImg(gackground, spriteScoreBox, 155, 408);
		
		CCAnimation animation = CCAnimation.animation("run");
		animation.addFrame(Datas.IMG_SCORE_POPUP[mScoreType][0]);
		animation.addFrame(Datas.IMG_SCORE_POPUP[mScoreType][1]);
		// Each 1.1 s cycle shows the two frames of the chosen type; the true flag restores the
		// original frame at the end of a cycle, and CCRepeatForever loops it until the sprite is
		// removed.
		final CCAnimate ani = CCAnimate.action(1.1f,animation,true);
		final CCRepeatForever repeatAction = CCRepeatForever.action(ani);
		spriteScoreBox.runAction(repeatAction);
		
		// Both states use one image, so pressing does not change the look; it is placed at the
		// badge's own coordinates to cover it.
		CCMenuItemImage btnScore = CCMenuItemImage.item("animation_apha.png", "animation_apha.png", this, "menuCallBack");
		
	
		createBtn(gackground, btnScore, 155, 408, 2000);			
		
		CCMenu menu = CCMenu.menu(btnScore);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
		String[] arScoreName = {"밀기", "당기기"};
		
		// For type 1 and score 3 the label reads the second name, a plus sign and 3.
		CCLabel labelTextGold = CCLabel.makeLabel(arScoreName[mScoreType]+"+"+mScore, CGSize.make(120, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 19, 0.2f);                   				
		createText(btnScore, labelTextGold, 26, 30, ccColor3B.ccWHITE);	
		
		//여기서 점수를 저장
		if(mScoreType == 0){//밀기
			Preferences.setScorePush(mContext, ""+mCharacterIndex, mScore);
		}else{//당기기
			Preferences.setScorePull(mContext, ""+mCharacterIndex, mScore);
		}
	}
	
	public void menuCallBack(Object sender) {	
		CCMenuItemImage button = (CCMenuItemImage)sender;
		if(button.getTag() == 2000){
			removeFromParentAndCleanup(true);
			if(mAlertPopupListener != null){
				mAlertPopupListener.onIden();
			}
		}
	}
	
	
}
