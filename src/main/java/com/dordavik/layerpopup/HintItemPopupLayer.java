/*
 * Offers a hint item for one character in exchange for gold and routes the result to a
 * HintItemPopupListener. loadImages builds the box with three buttons, the item price label and
 * the player's current gold label. menuCallBack dispatches on the button tag to close, buy, or
 * open the gold option. A purchase reads and updates gold and hint-item state in Preferences and
 * sends an analytics event through GameActivity before the listener is told.
 */
package com.dordavik.layerpopup;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layer.BaseLayer;
import com.dordavik.listener.HintItemPopupListener;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class HintItemPopupLayer extends BaseLayer{
	private HintItemPopupListener mHintItemPopupListener;
	/**
	 * Used as the Preferences key for the hint item and as an index into the character_name array,
	 * so it must be a valid index there.
	 */
	private int mCharacterIndex = 0;
	
	public HintItemPopupLayer(int mCharacterIndex, HintItemPopupListener hintItemPopupListener) {		
		mHintItemPopupListener = hintItemPopupListener;		
		this.mCharacterIndex = mCharacterIndex;
	}
	
	@Override
	public void onEnter() {		
		super.onEnter();
		isTouchEnabled_ = true;
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		loadImages();
		effectSound(R.raw.popup_all);
	}
	
	//배경 & 팝업 이미지들을 부드럽게 나타나게
	void loadImages() {			
		removeAllChildren(false);			
	
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		CCSprite spriteBox = CCSprite.sprite("popup_4_2.png");		
		createImg(gackground, spriteBox, 33, 356);			
		
		CCSprite spriteText = CCSprite.sprite("popup_4_2_txt.png");		
		createImg(spriteBox, spriteText, 104, 140);
		
		CCFadeIn fade = CCFadeIn.action(0.7f);  	
		// The box slides down 20 points over 0.5 s while the fade runs for 0.7 s.
		CCMoveBy move0 = CCMoveBy.action(0.5f,  CGPoint.ccp(0,-20));
		CCSpawn spawn0 = CCSpawn.actions(fade, move0);     		
		CCAction action0 = CCSequence.actions(spawn0,CCCallFunc.action(this,"onNull"));			
		spriteBox.runAction(action0); 		
		
		CCMenuItemImage btnGold = CCMenuItemImage.item("btn_0.png", "btn_0_on.png", this, "menuCallBack");	
		CCMenuItemImage btnClose = CCMenuItemImage.item("popup_btn_16.png", "popup_btn_16_on.png", this, "menuCallBack");	
		CCMenuItemImage btnIden = CCMenuItemImage.item("popup_btn_3.png", "popup_btn_3_on.png", this, "menuCallBack");		
	
		// Tags 2000 to 2002 are the values menuCallBack branches on; the gold button sits near the
		// top of the box and the other two share the bottom row.
		createBtn(spriteBox, btnGold, 235, 231, 2002);			
		createBtn(spriteBox, btnClose, 31, 11, 2000);			
		createBtn(spriteBox, btnIden, 218, 11, 2001);			
		
		CCMenu menu = CCMenu.menu(btnClose, btnIden, btnGold);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		spriteBox.addChild(menu);
		
		CCLabel labelTextHintItemGold = CCLabel.makeLabel(""+Strings.HINT_ITEM_GOLD, CGSize.make(50, 20), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 17, 0.2f);                   				
		createText(btnIden, labelTextHintItemGold, 23, 49, ccColor3B.ccWHITE);	
		
		// The gold is read once when the layer is built, so this label does not follow later
		// changes while the popup is open.
		CCLabel labelTextGold = CCLabel.makeLabel(""+Preferences.getGold(mContext), CGSize.make(100, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 19, 0.2f);                   				
		createText(btnGold, labelTextGold, 22, 3, ccColor3B.ccWHITE);	
	}
	
	public void menuCallBack(Object sender) {	
		CCMenuItemImage button = (CCMenuItemImage)sender;
		effectSound(R.raw.button);
		if(button.getTag() == 2000){
			removeFromParentAndCleanup(true);
			
		}else if(button.getTag() == 2001){
			// Example: with 30 gold and a price of 20 the purchase branch runs; with 10 gold the
			// listener gets onGoldMiuns and nothing is stored.
			int minusGold = Preferences.getGold(mContext);
			if(minusGold >= Strings.HINT_ITEM_GOLD){
				Preferences.setMinusGold(mContext, Strings.HINT_ITEM_GOLD);	
				Preferences.setHintItem(mContext, ""+mCharacterIndex);
				String[] arName = mContext.getResources().getStringArray(R.array.character_name);
				// The cast only works while the director's running activity is a GameActivity.
				GameActivity gameActivity = (GameActivity) CCDirector.sharedDirector().getActivity();
				gameActivity.onAdbrix(Strings.ADBRIX_HINT_NAME, arName[mCharacterIndex]+"_돋보기");
				mHintItemPopupListener.onPurchase();
			}else{
				mHintItemPopupListener.onGoldMiuns();
			}
			
			// Runs after either outcome, so the popup closes whether or not the purchase
			// succeeded; here the listener is called before removal, but for tag 2002 it is called
			// after.
			removeFromParentAndCleanup(true);
		}else if(button.getTag() == 2002){
			removeFromParentAndCleanup(true);
			mHintItemPopupListener.onGoldFress();
		}
	}
	
	
}
