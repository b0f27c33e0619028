/*
 * Shows a full-screen popup whose box rises into place, drops in a caption once the rise ends, and
 * offers one button that can lead to the item shop. onEnter registers for touches, builds the
 * sprites and plays the popup sound. The box's animation then calls animationEnd by name, which
 * adds the caption and animates it. The button callback plays a sound, removes the layer and may
 * switch scenes.
 */
package com.dordavik.layerpopup;

import android.content.Intent;

import com.alviro.lovecall.R;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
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

public class VoicePachPopupLayer extends BaseLayer{
	
	public void onEnter() {

		super.onEnter();
		isTouchEnabled_ = true;	
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
        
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

		// popup_box
		CCSprite popup_box = CCSprite.sprite("popup_12.png");
		createImg(bg, popup_box, 32, 185);
		
		// popup12_2
		CCSprite popup12_2 = CCSprite.sprite("popup12_2.png");
		createImg(popup_box, popup12_2, 0, 0);
		
		CCAction animation = CCSequence.actions(
		 CCSpawn.actions(  
	 			        CCFadeIn.action(0.7f),
                        CCMoveBy.action(0.5f, CGPoint.ccp(0, 20))
                        ),
						CCCallFunc.action(this,"animationEnd"));	
		
		// popup12_2 and the button menu are children of popup_box, so the 20-point rise carries
		// them with it.
		popup_box.runAction(animation);
		
		
		// btn_1
	   CCMenuItemImage btn_iden   = CCMenuItemImage.item("btn_1.png",
				"btn_1_on.png",
				this,
				"menuCallBack");
       createBtn(popup12_2, btn_iden, 130, 25, 2000);
       

       CCMenu mBtnMenu = CCMenu.menu(btn_iden);

		mBtnMenu.setAnchorPoint(0f, 0f);
		mBtnMenu.setPosition(0f, 0f);

	    popup12_2.addChild(mBtnMenu);
		
	}
	
	/**
	 * CCCallFunc in loadImages invokes this by its name string after the 0.7 s spawn, so renaming
	 * it stops the caption from appearing. The caption moves down 20 points while it fades in.
	 */
	public void animationEnd(){
		
		// popup_12_txt
		CCSprite popup_txt = CCSprite.sprite("popup_12_txt.png");
		createImg(null, popup_txt, 32, 668);
		
		CCAction animation = CCSequence.actions(
		 CCSpawn.actions(  
	 			        CCFadeIn.action(0.7f),
                        CCMoveBy.action(0.5f, CGPoint.ccp(0, -20))
                        ),
						CCCallFunc.action(this,"onNull"));	
				
		popup_txt.runAction(animation);
	}

	
	public void menuCallBack(Object sender) 
	{	
		CCMenuItemImage itm = (CCMenuItemImage) sender;
		effectSound(R.raw.button);
		if(itm.getTag() == 2000)
		{
			removeFromParentAndCleanup(true);
			// 구매 화면 이동.
			if(Preferences.getCharacterOpen(mContext, "2")){
				Intent it = new Intent();
				it.putExtra("mCharacterIndex", 2);
				it.putExtra("mIndex", 1);
				intentScene(Integers.SCENE.SCENE_ITEM_SHOP,it);
			}
		}
	}
}
