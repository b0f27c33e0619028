/*
 * Shows a character-specific message popup whose single button advances that character's progress
 * and opens the item shop scene. onEnter claims touches, builds the images and plays its own sound
 * through SoundManager. menuCallBack acts once, guarded by mClickOff, then removes the layer and
 * starts the scene change.
 */
package com.dordavik.layerpopup;

import android.content.Intent;

import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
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

public class ItemShopMentPopupLayer extends BaseLayer{
	/**
	 * Kept as a field because the button menu is attached to it rather than to the popup box.
	 */
	private CCSprite gackground;
	private int mCharacterIndex = 0;
	private boolean mClickOff = false;//버튼 클릭방지용 변수
	
	public ItemShopMentPopupLayer(int mCharacterIndex) {				
		this.mCharacterIndex = mCharacterIndex;
	}
	
	@Override
	public void onEnter() {		
		super.onEnter();
		isTouchEnabled_ = true;
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		loadImages();
		
		SoundManager.realesEffects();
		SoundManager.playEffect(mContext,R.raw.popup_item);	
	}
	
	//배경 & 팝업 이미지들을 부드럽게 나타나게
	void loadImages() {			
		removeAllChildren(false);			
	
		gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		CCSprite spriteBox = CCSprite.sprite("popup_7.png");		
		createImg(gackground, spriteBox, 30, 182);	
		
		// mCharacterIndex must be a valid index into IMG_ITEM_MENT_BOX.
		CCSprite spriteCharacterBox = CCSprite.sprite(Datas.IMG_ITEM_MENT_BOX[mCharacterIndex]);		
		createImg(gackground, spriteCharacterBox, 42, 291);			
		
		// The character box slides 10 points left in 0.7 s while fading over 1.3 s, so it keeps
		// fading after it stops moving.
		CCFadeIn fade = CCFadeIn.action(1.3f);  	
		CCMoveBy move0 = CCMoveBy.action(0.7f,  CGPoint.ccp(-10,0));
		CCSpawn spawn0 = CCSpawn.actions(fade, move0);     		
		CCAction action0 = CCSequence.actions(spawn0,CCCallFunc.action(this,"onNull"));			
		spriteCharacterBox.runAction(action0); 				
		
		CCMenuItemImage btnItemShop = CCMenuItemImage.item("popup_btn_15.png", "popup_btn_15_on.png", this, "menuCallBack");	
	
		createBtn(gackground, btnItemShop, 88, 210, 2001);						
		
		CCMenu menu = CCMenu.menu(btnItemShop);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		gackground.addChild(menu);			
	}
	
	public void menuCallBack(Object sender) {	
		CCMenuItemImage button = (CCMenuItemImage)sender;		
		if(!mClickOff){//클릭중이 아닐 때	
			effectSound(R.raw.button);
			removeFromParentAndCleanup(true);
			// Set right after removal so a second tap delivered before the layer is gone cannot
			// repeat the progress update or open the shop twice.
			mClickOff = true;
			onProgressOrder(mCharacterIndex);
			Intent it = new Intent();
			// The scene receives the character under the key mCharacterIndex.
			it.putExtra("mCharacterIndex", mCharacterIndex);
			if(button.getTag() == 2000){
				
			}else if(button.getTag() == 2001){				
				intentScene(Integers.SCENE.SCENE_ITEM_SHOP, it);
			}			
		}				
	}
	
	
}
