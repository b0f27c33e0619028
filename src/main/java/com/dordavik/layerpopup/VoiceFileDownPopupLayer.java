/*
 * Shows a full-screen popup with one image button that slides down 20 points while fading in, and
 * reports the tap to an AlertPopupListener. onEnter registers the layer for touches, then
 * onInstall builds the sprites and plays the popup sound. When the button tagged 2000 is tapped,
 * menuCallBack removes the layer and calls onIden on the listener given to the constructor.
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

public class VoiceFileDownPopupLayer extends BaseLayer{
	private AlertPopupListener mAlertPopupListener;
	
	public VoiceFileDownPopupLayer(AlertPopupListener listener){
		mAlertPopupListener = listener;
	}
	
	public void onEnter() {

		super.onEnter();
		isTouchEnabled_ = true;	
        // Registers with a priority just above the minimum int and with swallowing on, so this
        // popup is offered touches before delegates that have higher priority values.
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
        onInstall();
		
	}
	
	public void onInstall(){
		loadImages();
		effectSound(R.raw.popup_all);
	}
	
	
	void loadImages()
	{
		removeAllChildren(false);
		
		CCSprite bg = CCSprite.sprite("bg_0_black.png");
		bg.setAnchorPoint(0f, 0f);
		bg.setPosition(0f, 0f);
		addChild(bg);

		
		CCMenuItemImage btn =  CCMenuItemImage.item("popup_11.png", 
				"popup_11.png", 
				this,
				"menuCallBack");
		
		createBtn(bg, btn, 63, 375, 2000);
		
		// The 0.7 s fade and the 0.5 s move run together, so the spawn ends after 0.7 s, and only
		// then is onNull called by name.
		CCAction animation = CCSequence.actions(
				 CCSpawn.actions(  
			 			       CCFadeIn.action(0.7f),
	                               CCMoveBy.action(0.5f, CGPoint.ccp(0, -20))
	                               ),
						CCCallFunc.action(this,"onNull"));	
		
		btn.runAction(animation);
		
		CCMenu mBtnMenu = CCMenu.menu(btn);
		mBtnMenu.setAnchorPoint(0f, 0f);
		mBtnMenu.setPosition(0f, 0f);
		addChild(mBtnMenu);
	}
	public void menuCallBack(Object sender) 
	{
		CCMenuItemImage itm = (CCMenuItemImage) sender;	
		
		if(itm.getTag() == 2000)
		{
			removeFromParentAndCleanup(true);
			// The listener is called without a null check, so it must be non-null by the time of
			// the tap; the layer is already detached here.
			mAlertPopupListener.onIden();
		}	
	}
}
