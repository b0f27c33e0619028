/*
 * Shows a looping four-frame animation over a dark backdrop and swallows touches meanwhile. It
 * plays a screening sound once effects are released, then after 2.5 seconds removes itself and
 * calls the listener's onIden.
 */
package com.dordavik.layerpopup;

import com.alviro.lovecall.R;
import com.dordavik.layer.BaseLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.util.SoundManager;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class AuditionIndicatorPopupLayer extends BaseLayer {

	private AlertPopupListener mAlertPopupListener; 
	
	public AuditionIndicatorPopupLayer(AlertPopupListener alertPopupListener) {
		mAlertPopupListener = alertPopupListener;		
		
	}

	@Override
	public void onEnter() {
		super.onEnter();
		isTouchEnabled_ = true;
		// Same high-priority swallowing registration as the other popups, so the screen underneath
		// cannot be touched while the indicator runs.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this,	Integer.MIN_VALUE + 1, true);
		loadImages();
		
		
		SoundManager.realesEffects();
		
		SoundManager.playEffect(mContext, R.raw.screening);
		
	}

	@SuppressWarnings("unchecked")
	void loadImages() {

		removeAllChildren(false);
		
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);

		CCSprite spriteScoreBox = CCSprite.sprite("audition_animation_4.png");
		createImg(gackground, spriteScoreBox,145,455 );

		CCAnimation animation = CCAnimation.animation("run");
		animation.addFrame("audition_animation_1.png");
		animation.addFrame("audition_animation_2.png");
		animation.addFrame("audition_animation_3.png");
		animation.addFrame("audition_animation_4.png");

		// Spreads 1.10 seconds over four frames, about 0.275 seconds each; true restores the
		// original frame when each cycle ends.
		CCAnimate ani =CCAnimate.action(1.10f, animation, true);
		CCRepeatForever repeatAction = CCRepeatForever.action(ani);
		spriteScoreBox.runAction(repeatAction);
		
		
		// The selector would repeat every 2.5 seconds, but indicatorEnd unschedules itself on its
		// first call, so it runs once.
		this.schedule("indicatorEnd", 2.50f);
		
	}
	public void indicatorEnd(float data) {
		unschedule("indicatorEnd");
		// Removal comes before the listener call so the indicator is gone before onIden reacts.
		removeFromParentAndCleanup(true);
		mAlertPopupListener.onIden();
		
		
	}

	
	
}
