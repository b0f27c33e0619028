/*
 * Shows the audition entry popup for one character in two stages, both built by loadImages: an
 * intro box with a start button, then a second text box whose audition and style buttons fade in
 * and stay disabled until that animation ends. menuCallBack routes taps by button tag (2000 start,
 * 2001 audition, 2002 style) to a rebuild, a scene change or a confirmation alert, and
 * onAlertDialog handles the give-up path. mAuditionCheck selects the stage, and mItemIndex, the
 * count of gift flags set for slots 1 to 3, decides whether the audition can go ahead.
 */
package com.dordavik.layerpopup;

import android.content.Intent;

import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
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
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class AuditionPopupLayer extends BaseLayer {
	/**
	 * Rebuilt on each loadImages call; both branches create btnAudition, so the menu below always
	 * receives all three items.
	 */
	private CCMenuItemImage btnAuditionStart, btnAudition, btnStyleChack;
	/**
	 * mItemIndex counts the set gift slots 1 to 3, so it ranges from 0 to 3; it is only recomputed
	 * in the second stage, which is the only stage where tag 2001 can be tapped.
	 */
	private int mCharacterIndex, mItemIndex;
	private boolean mAuditionCheck;

	public AuditionPopupLayer(int characterIndex) {
		mCharacterIndex = characterIndex;
		mItemIndex = 0;
		mAuditionCheck = false;
	}

	// 반드시 오버라이딩
	@Override
	public void onEnter() {		
		super.onEnter();
		// The delegate is registered with a priority just above Integer.MIN_VALUE and swallows
		// touches, so this popup is offered touches ahead of nearly every other delegate.
		isTouchEnabled_ = true;
		
		// 다른곳에서 터치를 방어
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		
		// Builds the first stage, since mAuditionCheck starts false.
		loadImages();
		effectSound(R.raw.popup_all);
	}

	/**
	 * 이미지 로딩
	 * */
	void loadImages() {			
		// Clears the previous build, because menuCallBack calls this method again for the second
		// stage; without it both stages would be drawn on top of each other.
		removeAllChildren(false);

		// 배경
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0.0f, 0.0f);
		gackground.setPosition(0, 0);
		addChild(gackground);		
			
		// ----------------------------------
		// 기본 팝업 박스
		CCSprite spriteBox;
		spriteBox = CCSprite.sprite("popup_7_audition.png");
		createImg(gackground, spriteBox, 30, 179);	
		// ----------------------------------
		
		
		// ----------------------------------
		// 특정 버튼 생성
		btnAuditionStart = CCMenuItemImage.item("btn_audition1.png", "btn_audition1_on.png", this, "menuCallBack");		
		btnStyleChack = CCMenuItemImage.item("btn_audition3.png", "btn_audition3_on.png", this, "menuCallBack");
		
		btnAuditionStart.setVisible(true);	
		btnStyleChack.setVisible(false);	
		
		// Tags 2000 and 2002 are what menuCallBack switches on; the style button is added now but
		// stays hidden until the second stage.
		createBtn(spriteBox, btnAuditionStart, 52, 39, 2000);
		createBtn(spriteBox, btnStyleChack, 232, 29, 2002);
		// ----------------------------------
		
		if (mAuditionCheck == true){
			// Second stage: the start button is hidden and disabled so the same menu cannot
			// restart the stage.
			final CCSprite spriteCharacterBox = CCSprite.sprite(Datas.AUDITION_BOX[mCharacterIndex]);
			createImg(gackground, spriteCharacterBox, 30, 289);
			btnAuditionStart.setVisible(false);
			btnAuditionStart.setIsEnabled(false);
			
			String[] aditionMent = mContext.getResources().getStringArray(R.array.audition_ment_2);
			final CCLabel labelTextMent = CCLabel.makeLabel(aditionMent[mCharacterIndex], CGSize.make(190.0f, 300.0f),  CCLabel.TextAlignment.LEFT, "a_medium.ttf", 20.0f, 0.2f);
			createText(spriteCharacterBox, labelTextMent, 210, 0, ccColor3B.ccWHITE);

	        CCAction seq = CCSequence.actions(
	        		CCSpawn.actions(CCFadeIn.action(1.0f),
	        						CCMoveBy.action(0.7f, CGPoint.ccp(0, 10))
	        						),
	        						CCCallFunc.action(this, "onNull"));
	        labelTextMent.runAction(seq);

	        // Reset before counting so a repeated rebuild does not add to an old total; for
	        // example, flags set for slots 1 and 3 give 2.
	        mItemIndex = 0;
			for(int i = 1; i < 4; i++){
				if (Preferences.getItemGift(mContext, mCharacterIndex+"", i+"")){
					mItemIndex++;
				} 
			}
			
			btnStyleChack.setVisible(true);	
			// Any owned item picks the btn_audition4 art and none picks btn_audition2; both carry
			// tag 2001, and menuCallBack checks mItemIndex again on tap.
			if (mItemIndex > 0){
				btnAudition = CCMenuItemImage.item("btn_audition4.png", "btn_audition4_on.png", this, "menuCallBack");
				createBtn(spriteBox, btnAudition, 26, 29, 2001);
			} 
			else {
				btnAudition = CCMenuItemImage.item("btn_audition2.png", "btn_audition2_on.png", this, "menuCallBack");
				createBtn(spriteBox, btnAudition, 26, 29, 2001);
			}			
			// Both buttons stay disabled until seq3 ends in animationEnd, so taps during the
			// roughly 0.8 s slide-in are ignored.
			btnAudition.setIsEnabled(false);
			btnStyleChack.setIsEnabled(false);
			
	        CCAction seq2 = CCSequence.actions(
	        		CCSpawn.actions(CCFadeIn.action(0.8f),CCMoveBy.action(0.6f, CGPoint.ccp(-10, 0))
	        						),
	        						CCCallFunc.action(this, "onNull"));
	        btnStyleChack.runAction(seq2);
	        
	        CCAction seq3 = CCSequence.actions(
	        		CCSpawn.actions(CCFadeIn.action(0.8f),CCMoveBy.action(0.6f, CGPoint.ccp(10, 0))
	        						),
	        						CCCallFunc.action(this, "animationEnd"));
	        btnAudition.runAction(seq3);

		} 
		else {
			// First stage: btnAudition is built but hidden, which keeps tag 2001 out of reach
			// before the start button while still giving the menu its item.
			btnAudition = CCMenuItemImage.item("btn_audition2.png", "btn_audition2_on.png", this, "menuCallBack");
			createBtn(spriteBox, btnAudition, 26, 29, 2001);
			btnAudition.setVisible(false);
			
			final CCSprite spriteCharacterBox = CCSprite.sprite(Datas.AUDITION_BOX[mCharacterIndex]);
			createImg(gackground, spriteCharacterBox, 40, 289);
			
			 String[] aditionMent = mContext.getResources().getStringArray(R.array.audition_ment_1);
		        
		        CCAction seq = CCSequence.actions(
		        		CCSpawn.actions(CCFadeIn.action(1.3f),
		        						CCMoveBy.action(0.7f, CGPoint.ccp(-10, 0))
		        						),
		        						CCCallFunc.action(this, "onNull"));
		        spriteCharacterBox.runAction(seq);
		        
		        final CCLabel labelTextMent = CCLabel.makeLabel(aditionMent[mCharacterIndex], CGSize.make(190.0f, 300.0f),  CCLabel.TextAlignment.LEFT, "a_medium.ttf", 17.0f, 0.2f);
				createText(spriteCharacterBox, labelTextMent, 210, 10, ccColor3B.ccWHITE);
		}

		// ----------------------------------
		// 메뉴 객체 (아이템이 하나라도 있어야함)
		CCMenu menu = CCMenu.menu(btnAuditionStart, btnAudition, btnStyleChack);
		menu.setAnchorPoint(0.0f, 0.0f);
		menu.setPosition(0, 0);
		spriteBox.addChild(menu);
		// ----------------------------------
		
	}

	/**
	 * 버튼 클릭
	 * */
	public void menuCallBack(Object sender) {
		// Every item is built with this callback, so the tag alone tells which button fired.
		CCMenuItemImage button = (CCMenuItemImage)sender;
		effectSound(R.raw.button);
		
		if (button.getTag() == 2000) {
			mAuditionCheck = true;
			loadImages();
		}
		else if (button.getTag() == 2001){
			// With at least one gift item the audition scene opens for this character; with none
			// the player is asked to confirm giving up.
			if (mItemIndex > 0){
				
				onProgressOrder(mCharacterIndex);								
				
				// 오디션을 할수 있는 장면으로 변경
				Intent it = new Intent();			
				it.putExtra("mCharacterIndex", mCharacterIndex);
				intentScene(Integers.SCENE.SCENE_AUDITION, it);
				
				// 자신 해제
				removeFromParentAndCleanup(true);
			}
			else {
				onAlertDialogSet("기회는 한 번 뿐! 정말 이대로 포기하시겠습니까?", false); 
				
			}
		}
		else if (button.getTag() == 2002) {
			
			removeFromParentAndCleanup(true);
			
			Intent it = new Intent();
			it.putExtra("mCharacterIndex", mCharacterIndex);
			intentScene(Integers.SCENE.SCENE_ITEM_SHOP, it);			
		}
	}
	
	/**
	 * Called by the last step of seq3, once btnAudition has finished fading in.
	 */
	public void animationEnd(){
		btnAudition.setIsEnabled(true);
		btnStyleChack.setIsEnabled(true);
		
	}
	
	@Override
	public void onAlertDialog() {
		
		// Give-up path: like the audition path it calls onProgressOrder, but it returns to the
		// phone main scene instead.
		onProgressOrder(mCharacterIndex);								
		
		// 폰 메인
		Intent it = new Intent();
		it.putExtra("mCharacterIndex", mCharacterIndex);
		intentScene(Integers.SCENE.SCENE_PHON_MAIN, it);
		
		// 자신 해제
		removeFromParentAndCleanup(true);
	}
	
	@Override
	public void onAlertCancle() {
		
	}
}
