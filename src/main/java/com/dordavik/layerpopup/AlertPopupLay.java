/*
 * Shows a modal alert over a dark backdrop: a box that fades in while sliding up 20 points, a
 * centred message, and either one button (btnType true) or confirm and close buttons. onEnter
 * registers touch handling, builds the view and plays a popup sound. Any button press removes the
 * popup. The listener is then called according to the pressed button's tag.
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

public class AlertPopupLay extends BaseLayer {

	private String strMes  ="";
	/**
	 * True gives a single button; false gives confirm and close buttons.
	 */
	private boolean mBtnType  = false;
	
	private AlertPopupListener mAlertPopupListener; 
	
	public AlertPopupLay(String mes,boolean btnType,AlertPopupListener alertPopupListener) {
		mAlertPopupListener = alertPopupListener;		
		strMes=mes;
		mBtnType = btnType;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		isTouchEnabled_ = true;
		// Registered with swallowing on and a priority value near the integer minimum, so this
		// popup is asked about touches before most other handlers.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this,	Integer.MIN_VALUE + 1, true);

		loadImages();
		effectSound(R.raw.popup_all);
		
	}

	@SuppressWarnings("unchecked")
	void loadImages() {

		removeAllChildren(false);
		
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);

		CCSprite spriteBox = CCSprite.sprite("popup_4_2.png");
		createImg(gackground, spriteBox,33,316 );

		// The fade and the move run together, then onNull is called on this layer.
		CCAction action = CCSequence.actions(CCSpawn.actions(
				CCFadeIn.action(0.7f),
				CCMoveBy.action(0.5f, CGPoint.ccp(0, 20))), 
				CCCallFunc.action(this, "onNull"));
		spriteBox.runAction(action);
		
		if(mBtnType){
			CCMenuItemImage btnIdenSol = CCMenuItemImage.item("btn_1.png", "btn_1_on.png",this, "menuCallBack");
			// Tag 2002 matches neither branch in menuCallBack, so the single button only closes
			// the popup without calling the listener.
			createBtn(spriteBox, btnIdenSol, 125, 18,2002);
			
			CCMenu menu = CCMenu.menu(					
					btnIdenSol
					);		
			
			menu.setAnchorPoint(0, 0);
			menu.setPosition(0, 0);
			spriteBox.addChild(menu);
			
			
			
		}else{
			CCMenuItemImage btnIden = CCMenuItemImage.item("btn_1.png", "btn_1_on.png",this, "menuCallBack");
			CCMenuItemImage btnClose = CCMenuItemImage.item("popup_btn_16.png", "popup_btn_16_on.png",this, "menuCallBack");	
			
			// Tag 2000 leads to onIden and tag 2001 to onCancle.
			createBtn(spriteBox, btnIden, 35, 18,2000);
			createBtn(spriteBox, btnClose, 218, 8,2001);
			
			CCMenu menu = CCMenu.menu(					
					btnClose,
					btnIden
					);		
			
			menu.setAnchorPoint(0, 0);
			menu.setPosition(0, 0);
			spriteBox.addChild(menu);
			
		}

		CCLabel labelTextMes = CCLabel.makeLabel(strMes,
				CGSize.make(360,200), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20, .2f);
		createText(spriteBox,labelTextMes ,38, 61,ccColor3B.ccBLACK);
		

	}

	public void menuCallBack(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;

		// The popup is detached before the listener runs, so a listener that opens another popup
		// does not find this one still on screen.
		removeFromParentAndCleanup(true);
		
		if(button.getTag()==2000)
			mAlertPopupListener.onIden();
		else if(button.getTag()==2001)
			mAlertPopupListener.onCancle();
		
		
		
	}

	
}
