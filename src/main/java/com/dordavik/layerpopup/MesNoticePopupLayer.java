/*
 * Shows a message notice popup with one confirm button that only closes it. onEnter claims
 * touches, rebuilds the images and plays its sound through SoundManager; no listener is notified
 * on close.
 */
package com.dordavik.layerpopup;

import com.alviro.lovecall.R;
import com.dordavik.layer.BaseLayer;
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

public class MesNoticePopupLayer extends BaseLayer{
	
	public MesNoticePopupLayer() {			
		
	}
	
	@Override
	public void onEnter() {		
		super.onEnter();
		isTouchEnabled_ = true;
		// Near-lowest priority with swallowing on means this layer takes touches before most
		// others and blocks those underneath.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		loadImages();
		SoundManager.realesEffects();
		SoundManager.playEffect(mContext,R.raw.popup_message);	
	}
	
	//배경 & 팝업 이미지들을 부드럽게 나타나게
	void loadImages() {			
		// Removes anything left from a previous onEnter so the images are not added twice.
		removeAllChildren(false);			
	
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		CCSprite spriteBox = CCSprite.sprite("popup_3.png");		
		createImg(gackground, spriteBox, 33, 387);			
		CCFadeIn fade = CCFadeIn.action(0.7f);  	
		// The box drops 20 points in 0.5 s while the fade takes 0.7 s.
		CCMoveBy move0 = CCMoveBy.action(0.5f,  CGPoint.ccp(0,-20));
		CCSpawn spawn0 = CCSpawn.actions(fade, move0);     		
		CCAction action0 = CCSequence.actions(spawn0,CCCallFunc.action(this,"onNull"));			
		spriteBox.runAction(action0); 		
		
		CCMenuItemImage btnIden = CCMenuItemImage.item("btn_1.png", "btn_1_on.png", this, "menuCallBack");	

		createBtn(spriteBox, btnIden, 120, 23, 2000);			
		
		CCMenu menu = CCMenu.menu(btnIden);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		spriteBox.addChild(menu);
		}
	
	public void menuCallBack(Object sender) {	
		CCMenuItemImage button = (CCMenuItemImage)sender;
		// 2000 is the tag given to the only button in loadImages.
		if(button.getTag() == 2000){
			removeFromParentAndCleanup(true);		
		}
	}
	
	
}
