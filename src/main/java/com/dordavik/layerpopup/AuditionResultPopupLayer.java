/*
 * Runs the audition result popup for one character in two stages. onInstall first draws three
 * distinct friends for places one to three and builds the ranking board with those labels hidden.
 * It then lets onCharacterRanking roll the character's own place from its gift-item count and
 * write the character's name over the matching label; this order is required because that method
 * writes into labels that loadImages creates. The board reveals third, second and first place in
 * turn, and only then shows the confirm button. Tapping it sets mResultPopup and rebuilds the
 * popup as a result card that may grant gold or a special voice, and a second tap changes scene
 * according to the place.
 */
package com.dordavik.layerpopup;

import android.content.Intent;

import com.alviro.lovecall.R;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layer.BaseLayer;
import com.dordavik.listener.AlertPopupListener;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCDelayTime;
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

public class AuditionResultPopupLayer extends BaseLayer {
	// 여러값 선언
	private CCMenuItemImage btnIden;
	/**
	 * Created in the board stage and read by onCharacterRanking, so they must exist before it
	 * runs.
	 */
	private CCLabel labelTextRanking1, labelTextRanking2, labelTextRanking3;
	private CCSprite mSpriteBox;
	private AlertPopupListener mAlertPopupListener;
	
	/**
	 * Three distinct friend indices from 0 to 7 for places one to three, filled by onKanking.
	 */
	private int[] arRanking = new int[3];
	private int mCharacterIndex = 0;
	/**
	 * 0, 1 or 2 is the character's place from first to third; -1, kept when the roll reaches no
	 * threshold, means no place.
	 */
	private int mRanking = -1;
	/**
	 * False while the ranking board is shown, true once the first confirm tap rebuilds the popup
	 * as the result card.
	 */
	private boolean mResultPopup = false;
		
	public AuditionResultPopupLayer(int characterIndex, AlertPopupListener alertPopupListener) {
		mCharacterIndex = characterIndex;		
		mAlertPopupListener = alertPopupListener;
	}
	

	@Override
	public void onEnter() {
		super.onEnter();
		isTouchEnabled_ = true;
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this,
				Integer.MIN_VALUE + 1, true);

		onInstall();
	}

	public void onInstall() {
		// 난수로 등수를 구함
		onKanking();
		
		// 로딩
		loadImages();
		
		
		// 자신의 캐릭터 등수 구함
		onCharacterRanking();
		
		effectSound(R.raw.popup_all);
	}
	
	

	/**
	 * 이미지 로딩
	 */
	void loadImages() {
		
		// Clears the board before the result card is drawn, since menuCallBack calls this method
		// again after the first tap.
		removeAllChildren(false);
		
		// 배경
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0.0f, 0.0f);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		if (mResultPopup){
			
			effectSound(R.raw.popup_all);
			
			// First place stores the special voice flag for this character during the rebuild, so
			// it is stored once per result card.
			if (mRanking == 0){
				Preferences.setSpecailVoice(mContext, mCharacterIndex+"");
				
				mSpriteBox = CCSprite.sprite("popup_8.png");
			}
			else if (mRanking == -1){
				// No place: the same box art as the board, carrying a consolation message instead
				// of the names.
				mSpriteBox = CCSprite.sprite("popup_9.png");
				
				String fileMent = "아쉽게도 순위 안에 들지 못하였습니다..!\n\n다음 번에 좀 더 멋진 모습으로 도전하여 좋은 결과를 얻을 수 있길 바랍니다.";
				CCLabel labelTextMent = CCLabel.makeLabel(fileMent, CGSize.make(390.0f, 180.0f),  CCLabel.TextAlignment.CENTER, "a_medium.ttf", 23.0f, 0.3f);
				createText(mSpriteBox, labelTextMent, 20, 125, ccColor3B.ccBLACK);
				
			}
			else {
				mSpriteBox = CCSprite.sprite("popup_audition1.png");
			}

			createImg(gackground, mSpriteBox, 33, 293);
			
			btnIden = CCMenuItemImage.item("btn_1.png", "btn_1_on.png", this, "menuCallBack");
			createBtn(mSpriteBox, btnIden, 128, 18, 2000);
			
		} 
		else {
			mSpriteBox = CCSprite.sprite("popup_9.png");
			createImg(gackground, mSpriteBox, 33, 253);
			
			btnIden = CCMenuItemImage.item("btn_1.png", "btn_1_on.png", this, "menuCallBack");
			createBtn(mSpriteBox, btnIden, 128, 25, 2000);
		}

		CCAction seq = CCSequence.actions(
				CCSpawn.actions(CCFadeIn.action(0.7f),
						CCMoveBy.action(0.5f, CGPoint.ccp(0, 20))),
				CCCallFunc.action(this, "onNull"));
		mSpriteBox.runAction(seq);

		// 메뉴 객체 (아이템이 하나라도 있어야함)
		CCMenu menu = CCMenu.menu(btnIden);
		menu.setAnchorPoint(0.0f, 0.0f);
		menu.setPosition(0, 0);
		mSpriteBox.addChild(menu);
		
		
		// Second and third place add Strings.AUDITION_GOLD at that index to the saved gold and
		// show the amount; first place and no place add no gold here.
		if (mResultPopup){
			if (mRanking == 1 || mRanking == 2){
				Preferences.setAddGold(mContext, Strings.AUDITION_GOLD[mRanking]);	
				
				CCLabel labelTextGold = CCLabel.makeLabel(Strings.AUDITION_GOLD[mRanking]+"",
						CGSize.make(50.0f, 20.0f), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 25.0f, 0.2f);
				createText(mSpriteBox, labelTextGold, 199, 126,ccColor3B.ccWHITE);
			}
		}
		else{
			
			// Hidden until seq1 ends in animaitionEnd, so the board cannot be dismissed before all
			// three places are shown.
			btnIden.setVisible(false);
			
			// 랭킹 하나씩 보여줌
			String[] arName = mContext.getResources().getStringArray(R.array.audition_friend);
			labelTextRanking1 = CCLabel.makeLabel("1등 - " + arName[arRanking[0]],
						CGSize.make(330.0f, 200.0f),  CCLabel.TextAlignment.CENTER, "a_medium.ttf", 27.0f);
			createText(mSpriteBox, labelTextRanking1, 33, 150, ccColor3B.ccBLACK);
			
			
			labelTextRanking2 = CCLabel.makeLabel("2등 - " + arName[arRanking[1]],
					CGSize.make(330.0f, 200.0f),  CCLabel.TextAlignment.CENTER, "a_medium.ttf", 27.0f);
			createText(mSpriteBox, labelTextRanking2, 33, 97, ccColor3B.ccBLACK);
			
			
			labelTextRanking3 = CCLabel.makeLabel("3등 - " + arName[arRanking[2]],
					CGSize.make(330.0f, 200.0f),  CCLabel.TextAlignment.CENTER, "a_medium.ttf", 27.0f);
			createText(mSpriteBox, labelTextRanking3, 33, 45, ccColor3B.ccBLACK);	
	
			// Each label is made visible by animaitionStart at the moment its fade-in begins, not
			// before its delay.
			labelTextRanking1.setVisible(false);
			labelTextRanking2.setVisible(false);
			labelTextRanking3.setVisible(false);
		
			// The delays reveal third place at 0.3 s, second at 1.0 s and first at 1.8 s; only the
			// first-place sequence ends by showing the confirm button.
			CCAction seq1 = CCSequence.actions(
					CCDelayTime.action(1.8f),
					 CCCallFuncND.action(this, "animaitionStart", labelTextRanking1),
					CCSpawn.actions(CCFadeIn.action(0.7f),
										CCMoveBy.action(0.6f, CGPoint.ccp(10, 0))
										),
										CCCallFunc.action(this, "animaitionEnd"));
				
			CCAction seq2 = CCSequence.actions(
					CCDelayTime.action(1.0f),
					CCCallFuncND.action(this, "animaitionStart", labelTextRanking2),
								CCSpawn.actions(CCFadeIn.action(0.7f),
										CCMoveBy.action(0.6f, CGPoint.ccp(10, 0))
										),
										CCCallFunc.action(this, "onNull"));
						
			CCAction seq3 = CCSequence.actions(
					CCDelayTime.action(0.3f),
					 CCCallFuncND.action(this, "animaitionStart", labelTextRanking3),
					CCSpawn.actions(CCFadeIn.action(0.7f),
										CCMoveBy.action(0.6f, CGPoint.ccp(10, 0))
										),
										CCCallFunc.action(this, "onNull"));
					
			labelTextRanking1.runAction(seq1);
			labelTextRanking2.runAction(seq2);
			labelTextRanking3.runAction(seq3);
		}
		
	}
	
	
	/**
	 * CCCallFuncND passes the label as ccObject; anything that is not a CCLabel is ignored.
	 */
	public void animaitionStart(Object sender, Object ccObject){
		if (ccObject instanceof CCLabel) {
			CCLabel labelDial = (CCLabel) ccObject;
			labelDial.setVisible(true);
		}

	}
	
	public void animaitionEnd(){
		btnIden.setVisible(true);
	}

	/**
	 * 버튼 클릭시
	 */
	public void menuCallBack(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;
		
		if (button.getTag() == 2000) {
			// Result stage: first place opens the audition scene with mIndex 2 and every other
			// outcome returns to the phone main scene; board stage: rebuild as the result card.
			if (mResultPopup){
				
				if (mRanking == 0 ){
					removeFromParentAndCleanup(true);
					
					// 스페셜을 만날 수 있는 	
					Intent it = new Intent();			
					it.putExtra("mCharacterIndex", mCharacterIndex);
					it.putExtra("mIndex", 2);
					intentScene(Integers.SCENE.SCENE_AUDITION, it);
				}
				else {
					removeFromParentAndCleanup(true);
					
					// 폰생활로 돌아가기
					Intent it = new Intent();			
					it.putExtra("mCharacterIndex", mCharacterIndex);
					intentScene(Integers.SCENE.SCENE_PHON_MAIN, it);
				}
			}
			else {
				mResultPopup = true;
				loadImages();
			}
		}
	}
	
	public void onCharacterRanking(){
		int itemIndex = 0;
		int star = 0;
		int start1 = 0;
		int start2 = 0;
		for(int i = 1; i < 4; i++){
			if (Preferences.getItemGift(mContext, mCharacterIndex+"", i+"")){
				itemIndex++;
			} 
		}
				
		// i is a whole number from 0 to 9.
		double r = Math.random() * 10;
		int i = (int)r;
			
		// The thresholds split those ten values: with three items, 5 to 9 is first, 1 to 4 second
		// and 0 third; with two, 8 to 9 first, 5 to 7 second, 2 to 4 third and 0 to 1 no place;
		// with one, 9 first, 7 to 8 second, 4 to 6 third and 0 to 3 no place.
		if (itemIndex == 3){
			star = 5;
			start1 = 1;
		}
		else if (itemIndex == 2){
			star = 8;
			start1 = 5;
			start2 = 2;
		}
		else if (itemIndex == 1){
			star = 9;
			start1 = 7;
			start2 = 4;
		}
		
		String[] arCharacterName = mContext.getResources().getStringArray(R.array.character_name);
		
		// The character's name replaces the friend drawn for that place; with no place mRanking
		// stays -1 and the board is left unchanged.
		if (i >= star){
			mRanking = 0;
			labelTextRanking1.setString("1등 - " + arCharacterName[mCharacterIndex]);
		} 
		else if (i >= start1){
			mRanking = 1;
			labelTextRanking2.setString("2등 - " + arCharacterName[mCharacterIndex]);
		} 
		else if (i >= start2){
			mRanking = 2;
			labelTextRanking3.setString("3등 - " + arCharacterName[mCharacterIndex]);
		} 
	}

	// 서로 다른 세 명의 친구 등수를 뽑음
	public void onKanking(){
		// Each draw is 0 to 7; when it repeats an earlier slot, i is decremented so the same slot
		// is drawn again, so draws of 4 and then 4 make slot 1 redraw until it differs from 4.
		for (int i = 0; i < 3; i++) {
		double r = Math.random() * 8;
		int ranking = (int)r;
		arRanking[i] = ranking;
		
		for (int j = 0; j < i ; j++){
			if (arRanking[i] == arRanking[j]){
				i--;
				break;
			}
		}
	}
	}
}
