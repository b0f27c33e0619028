/*
 * Shows a full-screen popup box that slides down 20 points while fading in, with one button that
 * closes it. onEnter registers the layer for touches, builds the sprites and plays the popup
 * sound. Tapping the button tagged 2000 removes the layer from its parent; no listener is
 * notified.
 */
package com.dordavik.layerpopup;

import com.alviro.lovecall.R;
import com.dordavik.layer.BaseLayer;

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

public class VoicePeoplePopupLayer extends BaseLayer{
	
	public void onEnter() {

		super.onEnter();
		isTouchEnabled_ = true;	

        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);

        loadImages();
        effectSound(R.raw.popup_all);
	}
	
	void loadImages()
	{
		// Clears earlier children, so building again does not stack a second copy; passing false
		// skips cleanup of the removed nodes.
		removeAllChildren(false);
		
		CCSprite bg = CCSprite.sprite("bg_0_black.png");
		bg.setAnchorPoint(0f, 0f);
		bg.setPosition(0f, 0f);
		addChild(bg);

		// popup_box
		CCSprite popup_box = CCSprite.sprite("popup_7_dubbing.png");
		createImg(bg, popup_box, 33, 240);
		
		CCAction animation = CCSequence.actions(
		 CCSpawn.actions(  
	 			        CCFadeIn.action(0.7f),
                        CCMoveBy.action(0.5f, CGPoint.ccp(0, -20))
                        ),
						CCCallFunc.action(this,"onNull"));	
		
		popup_box.runAction(animation);
		
		
		// btn_1
	   CCMenuItemImage btn_iden   = CCMenuItemImage.item("btn_1.png",
				"btn_1_on.png",
				this,
				"menuCallBack");
       createBtn(popup_box, btn_iden, 125, 27, 2000);

       CCMenu mBtnMenu = CCMenu.menu(btn_iden);

		mBtnMenu.setAnchorPoint(0f, 0f);
		mBtnMenu.setPosition(0f, 0f);

	    // The menu is attached to popup_box instead of the layer and placed at the box's origin,
	    // so the button follows the box's move.
	    popup_box.addChild(mBtnMenu);
		
	}
	
	public void menuCallBack(Object sender) 
	{	
		CCMenuItemImage itm = (CCMenuItemImage) sender;
		
		if(itm.getTag() == 2000)
		{
			removeFromParentAndCleanup(true);
		}
	}
}
