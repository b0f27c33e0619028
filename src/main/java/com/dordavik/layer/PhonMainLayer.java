/*
 * Builds one character's phone-style main screen as a cocos2d layer and decides, from that
 * character's saved progress step, what happens next. The constructor calls dataRenew, which
 * resolves the play type from Preferences and skips past a review or item-shop step that is
 * already done. It then rebuilds every node through loadImages and either shows the one-time score
 * explanation popup or starts the one-second update and scheduleDataSetting. Popup listeners and
 * onRefresh come back through dataRenew or loadImages with mGageBarON cleared, so the gauges jump
 * straight to their values. Scene changes go through onIntent or intentScene with the character
 * index in the Intent.
 */
package com.dordavik.layer;

import android.content.Intent;
import android.net.Uri;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.Intro;
import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.AlertPopupLay;
import com.dordavik.layerpopup.AuditionPopupLayer;
import com.dordavik.layerpopup.DispatchHealPopupLayer;
import com.dordavik.layerpopup.EndingPopupLayer;
import com.dordavik.layerpopup.GameScoreExPopupLayer;
import com.dordavik.layerpopup.ItemShopMentPopupLayer;
import com.dordavik.layerpopup.MesNoticePopupLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.manager.GameManager;

import java.util.ArrayList;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCProgressFromTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class PhonMainLayer extends BaseLayer {

	/**
	 * Every loadImages call replaces these button fields with new objects, so enabling or
	 * disabling them has to happen after the rebuild that created them.
	 */
	public CCMenuItemImage btnOption;
	public CCMenuItemImage btnItemShop;
	public CCMenuItemImage btnGold;
	public CCMenuItemImage btnCall;
	public CCMenuItemImage btnMes;
	public CCMenuItemImage btnGallery;
	public CCMenuItemImage btnAddressBook;
	public CCMenuItemImage btnVoiceBasic;
	public CCMenuItemImage btnVoiceTsundere;
	/**
	 * Four lock sprites placed at x 38, 148, 256 and 365, which lines them up over the call,
	 * message, gallery and address book buttons, so index 1 covers messages and index 2 covers the
	 * gallery.
	 */
	public ArrayList<CCSprite> arLock;
	public CCLabel labelTextGold = null;
	public CCLabel labelTextTime = null;

	/**
	 * Stays as the receive type when the constructor gets a null or empty call type.
	 */
	private String mCallType = Strings.CALL_TYPE_RECEIVE;
	private int mCharacterIndex = 0;
	/**
	 * Set in dataRenew from PROGRESS_ORDER, indexed by the progress value stored for this
	 * character.
	 */
	private String mPlayType = "";
	/**
	 * When true, loadImages animates both gauges up from 0; the redraw paths clear it so a rebuild
	 * shows the final percentages at once.
	 */
	private boolean mGageBarON = true;
	/**
	 * Holds false while the dispatch heal timer is still running, and the call button then opens
	 * the heal popup instead of dialing. It is only recomputed for the receive and video play
	 * types.
	 */
	private boolean mDispatchON = true;
	/**
	 * Set when the store page is opened, so the next onRefresh rebuilds the screen and resumes the
	 * director.
	 */
	private boolean mReview = false;
	/**
	 * Set when free gold charging starts, so the next onRefresh redraws the screen with the new
	 * gold.
	 */
	private boolean mGoldFreePopupON = false;
	/**
	 * Lets update redraw only once when the dispatch timer runs out; pressing the call button for
	 * a dispatch arms it again.
	 */
	private boolean mDisphachReplash = true;
	// ID와 타입을받아옴.
	public PhonMainLayer(int mCharacterIndex, String mCallType) {
		this.mCharacterIndex = mCharacterIndex;
		// An empty string is rejected here as well as null, so the default receive type is kept in
		// both cases.
		if (mCallType != null && mCallType.length() != 0) {
			this.mCallType = mCallType;
		}
		// 데이터 초기화.
		dataRenew();
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	/**
	 * Disables all seven main-menu buttons but leaves the voice buttons alone; it acts on
	 * whichever buttons the latest loadImages created.
	 */
	public void btnLock() {
		// 버튼 비활성화.
		btnItemShop.setIsEnabled(false);
		btnOption.setIsEnabled(false);
		btnGold.setIsEnabled(false);
		btnCall.setIsEnabled(false);
		btnMes.setIsEnabled(false);
		btnGallery.setIsEnabled(false);
		btnAddressBook.setIsEnabled(false);
	}

	public void dataRenew() {
		// The stored progress index picks the step, for example index 3 gives PROGRESS_ORDER[3].
		mPlayType = Strings.PROGRESS_ORDER[Preferences.getProgressOrder(mContext, "" + mCharacterIndex)];
		if (mPlayType.equals(Strings.CALL_TYPE_REVIEW)) {// 구글 리뷰
			if (Preferences.getRiview(mContext)) {// 레이팅을 했냐?
				// onProgressOrder advances the stored index, so the lookup below re-reads it. If
				// the player has not rated, the re-read gives the review type again.
				onProgressOrder(mCharacterIndex);// 했으면 다음 타입으로
			}
			mPlayType = Strings.PROGRESS_ORDER[Preferences.getProgressOrder(mContext, "" + mCharacterIndex)];
		} else if (mPlayType.equals(Strings.CALL_TYPE_ITEM_SHOP)) {// 아이템샵.
			int itemIdex = 0;
			// Counts the four items bought for this character. Only when all four are bought is
			// the item-shop step skipped.
			for (int i = 0; i < 4; i++) {
				if (Preferences.getItemPurchase(mContext, "" + mCharacterIndex, "" + i)) {
					itemIdex++;
				}
			}
			// 아이템을 전부 구매 했으면, 다음 타입으로..
			if (itemIdex == 4) {
				onProgressOrder(mCharacterIndex);
			}
			mPlayType = Strings.PROGRESS_ORDER[Preferences.getProgressOrder(mContext, "" + mCharacterIndex)];
		}
		// Runs after the play type is settled, because loadImages uses mPlayType to decide on the
		// dispatch lock.
		loadImages();

		// While the score popup is up, nothing is scheduled. Confirming it calls dataRenew again
		// through mAlertPopupListener, and because the popup flag is now stored, the schedules
		// start that time.
		if (!onPopupSetting()) {
			schedule("update", 1f);// 상태바 무조건 움직임.
			scheduleDataSetting();
		}
	}

	// 스케줄 데이터 설정 초기화.
	public void scheduleDataSetting() {
		// A refused or closed call locks the buttons and goes back to the receive scene after one
		// second, passing mCallType along through onCallReceive.
		if (mCallType.equals(Strings.CALL_TYPE_REFUSAL) || mCallType.equals(Strings.CALL_TYPE_CLOSE)) {
			btnLock();
			schedule("onCallReceive", 1f);// 통화시간 1초부여.
		} else {
			// The stored call time is the delay in seconds before onCallReceive fires for the
			// receive and video types.
			int time = Preferences.getCallTime(mContext);
			// Any non-message step re-arms the notice, so the "new message" popup shows once each
			// time a message step is reached.
			if (!mPlayType.equals(Strings.CALL_TYPE_MES)) {
				Preferences.setMesNoticePopup(mContext, true);
			}
			// 받는전화,영상통화
			if (mPlayType.equals(Strings.CALL_TYPE_RECEIVE) || mPlayType.equals(Strings.CALL_TYPE_VIDEO)) {
				// Receive and video steps leave every button free, so all locks are hidden.
				for (int i = 0; i < arLock.size(); i++) {
					arLock.get(i).setVisible(false);
				}
				schedule("onCallReceive", time);
			} else
			// 문자
			if (mPlayType.equals(Strings.CALL_TYPE_MES)) {
				if (Preferences.getMesNoticePopup(mContext)) {
					Preferences.setMesNoticePopup(mContext, false);
					// 메세지 타입을 받으면 새로운 문자가 왔습니다 팝업 출
					MesNoticePopupLayer mesNoticePopupLayer = new MesNoticePopupLayer();
					setPopupLayer(mesNoticePopupLayer);
				}

				// The step's number plus one is stored as the message number for this character.
				int number = Strings.PROGRESS_ORDER_NUMBER[Preferences.getProgressOrder(mContext, "" + mCharacterIndex)];
				number += 1;
				// 0pen을 위한 +1 해줌
				Preferences.setMesNumber(mContext, "" + mCharacterIndex, number);
				// All four locks are shown, but the message button stays enabled and its lock at
				// index 1 flashes to point the player there.
				for (int i = 0; i < arLock.size(); i++) {
					arLock.get(i).setVisible(true);
				}
				btnCall.setIsEnabled(false);// 콜버튼 비활성화
				btnGallery.setIsEnabled(false);// 갤러리 비활성화
				btnAddressBook.setIsEnabled(false);// 주소록 비활성화
				flashAnimation(arLock.get(1));// 깜빡임 애니메이션
			} else
			// 스토리
			if (mPlayType.equals(Strings.CALL_TYPE_STORY)) {
				// The step number is saved as the opened basic story for this character.
				int number = Strings.PROGRESS_ORDER_NUMBER[Preferences.getProgressOrder(mContext, mCharacterIndex + "")];

				Preferences.setBasicStoryOpen(mContext, mCharacterIndex + "", number + "");

				// ad

				if ((number == 1) && (Intro.HASH_MIDDLE.get(mCharacterIndex))) {
					// The entry is set to false before the ad is shown, so the middle ad appears
					// only once per character for story number 1.
					Intro.HASH_MIDDLE.put(mCharacterIndex, false);
					GameActivity gameActivity = (GameActivity) CCDirector.sharedDirector().getActivity();
					gameActivity.onAdViewMiddle();
				}

				// Gallery is the one button left enabled, and its lock at index 2 flashes.
				for (int i = 0; i < arLock.size(); i++) {
					arLock.get(i).setVisible(true);
				}
				btnCall.setIsEnabled(false);// 콜버튼 비활성화

				btnMes.setIsEnabled(false);// 메세지 비활성화
				btnAddressBook.setIsEnabled(false);// 주소록 비활성화
				flashAnimation(arLock.get(2));// 깜빡임 애니메이션
			} else
			// 아이템 샵
			if (mPlayType.equals(Strings.CALL_TYPE_ITEM_SHOP)) {
				// 아이템샵 문자 출력 팝업
				ItemShopMentPopupLayer itemShopMentPopupLayer = new ItemShopMentPopupLayer(mCharacterIndex);
				// Nothing is scheduled for the item-shop step; the popup drives what happens next.
				setPopupLayer(itemShopMentPopupLayer);
			} else
			// 오디션
			if (mPlayType.equals(Strings.CALL_TYPE_AUDITION)) {
				// 오디션 팝업 출력
				AuditionPopupLayer auditionPopupLayer = new AuditionPopupLayer(mCharacterIndex);
				setPopupLayer(auditionPopupLayer);
			} else
			// 게임 엔딩
			if (mPlayType.equals(Strings.CALL_TYPE_ENDING)) {
				// Ending locks and disables everything; confirming the popup switches to the
				// ending scene after ten seconds through endingSchedule.
				for (int i = 0; i < arLock.size(); i++) {
					arLock.get(i).setVisible(true);
				}
				btnLock();// 버튼 락
				// 게임 엔딩 팝업 출력

				EndingPopupLayer endingPopupLayer = new EndingPopupLayer(new AlertPopupListener() {
					@Override
					public void onIden() {
						schedule("endingSchedule", 10f);// 10초 후 엔딩 화면으로.
					}

					@Override
					public void onCancle() {
					}
				});
				setPopupLayer(endingPopupLayer);

			} else if (mPlayType.equals(Strings.CALL_TYPE_REVIEW)) {
				// Progress is advanced before the dialog, so the dataRenew that follows a rating
				// or a cancel resolves the next step.
				onProgressOrder(mCharacterIndex);
				onAlertDialogSet("♥개발자의 마음 당기기♥\n" + "4명의 남사친 중 어떤 캐릭터가\n" + "가장 마음에 드는지 알려주세요!", false);
			}
		}
	}

	/**
	 * Scheduled callback that opens the receive scene with the ending call type.
	 */
	public void endingSchedule(float data) {
		onIntent(Strings.CALL_TYPE_ENDING, Integers.SCENE.SCENE_RECEICE);

	}

	/**
	 * Plays the two frames forward over 0.7 seconds and then in reverse, looping forever on the
	 * given lock sprite.
	 */
	public void flashAnimation(CCSprite animImg) {
		CCAnimation ani1 = CCAnimation.animation("ani1");
		// 그림추가
		ani1.addFrame("btn_8_1.png");
		ani1.addFrame("btn_8_2.png");

		CCAnimate ani = CCAnimate.action(0.7f, ani1, false);
		CCAnimate reverseBack = ani.reverse();
		CCRepeatForever foreverBack = CCRepeatForever.action(CCSequence.actions(CCDelayTime.action(0), ani, reverseBack));
		animImg.runAction(foreverBack);
	}

	/**
	 * Runs every second to refresh the clock label. For receive and video, once the current time
	 * reaches the stored heal time, it rebuilds the screen once with static gauges so the call
	 * button lock is gone.
	 */
	public void update(float data) {
		String strDate = onDateSetting(1);
		if (labelTextTime != null) {
			labelTextTime.setString(strDate);
		}
		if (mPlayType.equals(Strings.CALL_TYPE_RECEIVE) || mPlayType.equals(Strings.CALL_TYPE_VIDEO)) {
			long time = setDateParser();
			long saveDate = Preferences.getDispatchHealTimer(mContext, mCharacterIndex + "");
			if (time >= saveDate) {
				if (mDisphachReplash) {
					mDisphachReplash = false;
					mGageBarON = false;
					loadImages();
				}
			}

		}
	}

	/**
	 * Shows the score explanation popup only the first time for each character. The flag is stored
	 * before showing, and the method returns true only when the popup was shown.
	 */
	public boolean onPopupSetting() {
		boolean type = false;
		if (!Preferences.getGameScoreExPopup(mContext, mCharacterIndex + "")) {
			type = true;
			Preferences.setGameScoreExPopup(mContext, mCharacterIndex + "");
			// 게임 점수 설명 팝업창 출력
			GameScoreExPopupLayer gameScoreExPopupLayer = new GameScoreExPopupLayer(mAlertPopupListener);
			setPopupLayer(gameScoreExPopupLayer);

		}
		return type;
	}

	// 이미지 로딩
	void loadImages() {
		// Clears every child of this layer, so the whole screen is rebuilt and the button, label
		// and lock fields are replaced.
		removeAllChildren(false);
		CCSprite background;
		// 배경
		background = CCSprite.sprite(Datas.IMG_PHON_MAING_BG[mCharacterIndex]);
		background.setAnchorPoint(0, 0);
		background.setPosition(0, 0);
		addChild(background);
		CCProgressTimer progressBar1 = CCProgressTimer.progress("bg_1_5.png");
		progressBar1.setType(2);
		progressBar1.setAnchorPoint(0.0f, 0.0f);
		progressBar1.setPosition(60f, 502f);
		background.addChild(progressBar1);

		CCProgressTimer progressBar2 = CCProgressTimer.progress("bg_1_6.png");
		progressBar2.setType(2);
		progressBar2.setAnchorPoint(0.0f, 0.0f);
		progressBar2.setPosition(60f, 431f);
		background.addChild(progressBar2);

		// 저장된 연애요소
		int itemScore = 0;
		for (int i = 0; i < Strings.ITME_SCORE.length; i++) {

			if (Preferences.getItemPurchase(mContext, mCharacterIndex + "", i + "")) {
				itemScore += Strings.ITME_SCORE[i];
			}
		}

		int mGetPercentPush = Preferences.getScorePush(mContext, mCharacterIndex + "");
		int mGetPercentPull = Preferences.getScorePull(mContext, mCharacterIndex + "") + itemScore;
		// 데이터로 퍼센트 계산
		float percentPush = (float) mGetPercentPush / Strings.SUCCESS_PUSH_SCORE[mCharacterIndex] * 100.0f;
		float percentPull = (float) mGetPercentPull / Strings.SUCCESS_PULL_SCORE[mCharacterIndex] * 100.0f;

		if (percentPull > 100f) {
			percentPull = 100f;
		}

		if (percentPush > 100f) {
			percentPush = 100f;
		}

		// Animates both bars from 0 to their percent over one second, calling onNull when done.
		if (mGageBarON) {
			progressBar1.runAction(CCSequence.actions(CCProgressFromTo.action(1.0f, 0.0f, percentPush),
					CCCallFunc.action(this, "onNull")));
			progressBar2.runAction(CCSequence.actions(CCProgressFromTo.action(1.0f, 0.0f, percentPull), CCCallFunc
					.action(this, "onNull")));

		} else {
			progressBar1.setPercentage(percentPush);
			progressBar2.setPercentage(percentPull);
		}// 밀기,당기기 퍼센트 초기화
		String strDate = onDateSetting(1);
		String arCharacterEx[] = mContext.getResources().getStringArray(R.array.character_ex);
		int gold = Preferences.getGold(mContext);
		CCLabel labelTextCharacterEx = CCLabel.makeLabel(arCharacterEx[mCharacterIndex], CGSize.make(240, 100),
				CCLabel.TextAlignment.LEFT, "a_medium.ttf", 19f, 0.2f);
		labelTextGold = CCLabel.makeLabel(gold + "", CGSize.make(100, 35), CCLabel.TextAlignment.CENTER,
				"a_medium.ttf", 24f, 0.2f);

		labelTextTime = CCLabel.makeLabel(strDate, CGSize.make(200, 100), CCLabel.TextAlignment.CENTER,
				"a_medium.ttf", 36f, 0.2f);
		createText(background, labelTextGold, 64, 280, ccColor3B.ccBLACK);
		createText(background, labelTextCharacterEx, 193, 532, ccColor3B.ccBLACK);
		createText(background, labelTextTime, 32, 705, ccColor3B.ccBLACK);
		// The percent labels drop the fraction, so 62.9 shows as 62%.
		CCLabel labelTextHertPersent1 = CCLabel.makeLabel((int) percentPush + "%", CGSize.make(60, 30),
				CCLabel.TextAlignment.CENTER, "a_medium.ttf", 17f, 0.2f);
		CCLabel labelTextHertPersent2 = CCLabel.makeLabel((int) percentPull + "%", CGSize.make(60, 30),
				CCLabel.TextAlignment.CENTER, "a_medium.ttf", 17f, 0.2f);
		createText(background, labelTextHertPersent1, 384, 533, ccColor3B.ccBLACK);
		createText(background, labelTextHertPersent2, 384, 461, ccColor3B.ccBLACK);

		// 버튼
		btnOption = CCMenuItemImage.item("btn_4.png", "btn_4_on.png", this, "menuCallBack");
		btnItemShop = CCMenuItemImage.item("btn_5.png", "btn_5_on.png", this, "menuCallBack");
		btnGold = CCMenuItemImage.item("btn_6.png", "btn_6_on.png", this, "menuCallBack");
		btnCall = CCMenuItemImage.item("btn_7.png", "btn_7_on.png", this, "menuCallBack");
		btnMes = CCMenuItemImage.item("btn_8.png", "btn_8_on.png", this, "menuCallBack");
		btnGallery = CCMenuItemImage.item("btn_9.png", "btn_9_on.png", this, "menuCallBack");
		btnAddressBook = CCMenuItemImage.item("btn_10.png", "btn_10_on.png", this, "menuCallBack");
		createBtn(background, btnOption, 413, 740, 2000);
		createBtn(background, btnItemShop, 355, 277, 2001);
		createBtn(background, btnGold, 85, 280, 2002);
		createBtn(background, btnCall, 37, 90, 2003);
		createBtn(background, btnMes, 147, 90, 2004);
		createBtn(background, btnGallery, 255, 90, 2005);
		createBtn(background, btnAddressBook, 362, 90, 2006);

		// 버튼 메뉴
		CCMenu menu = CCMenu.menu(btnOption, btnItemShop, btnGold, btnCall, btnMes, btnGallery, btnAddressBook);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);

		// While the current time is before the stored heal time, a lock sprite with the heal gold
		// cost covers the call button and dispatching is turned off.
		if (mPlayType.equals(Strings.CALL_TYPE_RECEIVE) || mPlayType.equals(Strings.CALL_TYPE_VIDEO)) {
			long time = setDateParser();
			long saveDate = Preferences.getDispatchHealTimer(mContext, mCharacterIndex + "");
			if (time < saveDate) {
				mDispatchON = false;
				CCSprite spriteDispatch = CCSprite.sprite("btn_7_lock.png");
				createImg(null, spriteDispatch, 37, 90);
				CCLabel labelTextDispatchGold = CCLabel.makeLabel(Strings.DISPATCH_HEAL_GOLD + "", CGSize.make(100, 40),
						CCLabel.TextAlignment.CENTER, "a_medium.ttf", 17f, 0.2f);
				createText(spriteDispatch, labelTextDispatchGold, 8, 27, ccColor3B.ccWHITE);

			} else {
				mDispatchON = true;
			}
		}

		// Locks start hidden; scheduleDataSetting shows them for the message, story and ending
		// steps.
		arLock = new ArrayList<CCSprite>();
		for (int i = 0; i < 4; i++) {
			CCSprite spriteLock = CCSprite.sprite("btn_8_lock.png");
			createImg(null, spriteLock, new int[] { 38, 148, 256, 365 }[i], 90);
			spriteLock.setVisible(false);
			arLock.add(spriteLock);
		}

		// Voice choice appears only for characters whose VOICE_OPEN_GOLD is not 0. Its tags 2000
		// and 2001 live in a separate menu handled by VoiceChoiceMenuCallBack.
		if (Strings.VOICE_OPEN_GOLD[mCharacterIndex] != 0) {
			CCSprite spriteVoiceChoice = CCSprite.sprite("btn_6_2.png");
			createImg(background, spriteVoiceChoice, 195, 261);

			btnVoiceBasic = CCMenuItemImage.item("btn_6_2_1_off.png", "btn_6_2_1_on.png", this, "VoiceChoiceMenuCallBack");
			createBtn(background, btnVoiceBasic, 205, 279, 2000);
			btnVoiceTsundere = CCMenuItemImage.item("btn_6_2_2_on.png", "btn_6_2_2_off.png", this, "VoiceChoiceMenuCallBack");
			createBtn(background, btnVoiceTsundere, 270, 279, 2001);
			CCMenu VoiceChoiceMenu = CCMenu.menu(btnVoiceBasic, btnVoiceTsundere);
			VoiceChoiceMenu.setAnchorPoint(0, 0);
			VoiceChoiceMenu.setPosition(0, 0);
			addChild(VoiceChoiceMenu);
			voiceChoiceBtnReplash();
		}
	}// 버튼 셋팅 끝

	/**
	 * Swaps the normal images of both voice buttons to show the saved voice type. Type 0 gives one
	 * image set, and any other value swaps both buttons' images. Each column of the array matches
	 * a character index.
	 */
	public void voiceChoiceBtnReplash() {
		String arVoiceTsundereOn[][] = { { "btn_6_2_2_on.png", "", "btn_6_2_3_on.png", "" }, { "btn_6_2_2_off.png", "", "btn_6_2_3_off.png", "" } };
		if (Preferences.getVoiceType(mContext, "" + mCharacterIndex) == 0) {
			CCMenuItemImage btnvoiceBasic = CCMenuItemImage.item("btn_6_2_1_off.png", "btn_6_2_1_on.png", this, "VoiceChoiceMenuCallBack");

			btnVoiceBasic.setNormalImage(btnvoiceBasic);

			CCMenuItemImage btnvoiceTsundere = CCMenuItemImage.item(arVoiceTsundereOn[0][mCharacterIndex],
					arVoiceTsundereOn[1][mCharacterIndex], this, "VoiceChoiceMenuCallBack");

			btnVoiceTsundere.setNormalImage(btnvoiceTsundere);

		} else {

			CCMenuItemImage btnvoiceBasic = CCMenuItemImage.item("btn_6_2_1_on.png", "btn_6_2_1_off.png", this, "VoiceChoiceMenuCallBack");

			btnVoiceBasic.setNormalImage(btnvoiceBasic);
			CCMenuItemImage btnvoiceTsundere = CCMenuItemImage.item(arVoiceTsundereOn[1][mCharacterIndex],
					arVoiceTsundereOn[0][mCharacterIndex], this, "VoiceChoiceMenuCallBack");

			btnVoiceTsundere.setNormalImage(btnvoiceTsundere);
		}
	}

	// 전화를 받는타입.
	public void onCallReceive(float data) {
		// The video play type overrides the call type; otherwise mCallType, such as refusal, is
		// passed on.
		if (mPlayType.equals(Strings.CALL_TYPE_VIDEO)) {
			onIntent(Strings.CALL_TYPE_VIDEO, Integers.SCENE.SCENE_RECEICE);
		} else {
			onIntent(mCallType, Integers.SCENE.SCENE_RECEICE);
		}
	}

	/**
	 * Shared scene switch that puts the character index and call type, which may be null, into the
	 * Intent.
	 */
	public void onIntent(String type, Integers.SCENE sceneType) {

		Intent it;
		it = new Intent();
		it.putExtra("mCharacterIndex", mCharacterIndex);
		it.putExtra("mCallType", type);
		intentScene(sceneType, it);

	}

	// 목소리 선택 콜백
	public void VoiceChoiceMenuCallBack(Object sender) {
		effectSound(R.raw.button);
		CCMenuItemImage button = (CCMenuItemImage) sender;

		// The basic voice is always free. The other voice needs a purchase, and without one the
		// timers stop and a popup offers the shop; cancelling it restarts everything through
		// dataRenew.
		if (button.getTag() == 2000) {
			Preferences.setVoiceType(mContext, "" + mCharacterIndex, 0);
		} else if (button.getTag() == 2001) {
			if (!Preferences.getVoiceBuy(mContext, "" + mCharacterIndex)) {
				unschedule("update");// 상태바 중지
				unschedule("onCallReceive");// 전화받기 중지.
				String ment = "새로운 타입의 목소리가 듣고 싶다면 선물가게에서 목소리를 구매할 수 있어요!";
				// 목소리 구매 안내 팝업
				setPopupLayer(new AlertPopupLay(ment, false, new AlertPopupListener() {

					@Override
					public void onIden() {
						onIntent(null, Integers.SCENE.SCENE_ITEM_SHOP);
					}

					@Override
					public void onCancle() {
						mGageBarON = false;
						dataRenew();
					}
				}));
				// Returns without refreshing the buttons, since the saved voice type did not
				// change.
				return;
			} else {
				Preferences.setVoiceType(mContext, "" + mCharacterIndex, 1);
			}
		}
		voiceChoiceBtnReplash();
	}

	// 메인 메뉴 콜백.
	public void menuCallBack(Object sender) {
		// Routes by button tag: options, gift shop, gold charge, call, messages, gallery and
		// address book.
		effectSound(R.raw.button);
		CCMenuItemImage button = (CCMenuItemImage) sender;
		Intent it;
		if (button.getTag() == 2000) {// 옵션.
			it = new Intent();
			it.putExtra("mCharacterIndex", mCharacterIndex);
			it.putExtra("mIndex", 1);
			intentScene(Integers.SCENE.SCENE_SET_UP, it);
		} else if (button.getTag() == 2001) {// 선물가게

			onIntent(null, Integers.SCENE.SCENE_ITEM_SHOP);
		} else if (button.getTag() == 2002) {// 골드충전

			// Pauses the director while the activity charges gold; onRefresh later redraws using
			// this flag.
			mGoldFreePopupON = true;
			CCDirector.sharedDirector().pause();
			GameActivity gameActivity = (GameActivity) CCDirector.sharedDirector().getActivity();
			gameActivity.chargeGoldFree();
		} else if (button.getTag() == 2003) {// 전화걸기
			// Re-arms mDisphachReplash so that update redraws once when the next heal timer
			// expires.
			if (mDispatchON) {
				mDisphachReplash = true;
				onIntent(Strings.CALL_TYPE_DISPATCH, Integers.SCENE.SCENE_RECEICE);

			} else {
				// Timers stop while the heal popup is open; its listener rebuilds the screen and
				// schedules again through dataRenew.
				unschedule("update");
				unschedule("onCallReceive");
				DispatchHealPopupLayer dispatchHealPopupLayer = new DispatchHealPopupLayer(mCharacterIndex, mAlertPopupListener);
				setPopupLayer(dispatchHealPopupLayer);
			}

		} else if (button.getTag() == 2004) {// 메세지
			it = new Intent();
			it.putExtra("mCharacterIndex", mCharacterIndex);
			it.putExtra("mCallType", mPlayType);
			intentScene(Integers.SCENE.SCENE_MES_LIST, it);
		} else if (button.getTag() == 2005) {// 갤러리
			onIntent(null, Integers.SCENE.SCENE_GALLERY);
		} else if (button.getTag() == 2006) {// 주소록
			it = new Intent();
			it.putExtra("mCharacterIndex", mCharacterIndex);
			it.putExtra("mIndex", 1);
			intentScene(Integers.SCENE.SCENE_ADD_RESS_BOOK, it);
		}
	}

	/**
	 * Shared by the score popup and the heal popup. Confirming resumes the director and rebuilds
	 * the screen with static gauges.
	 */
	AlertPopupListener mAlertPopupListener = new AlertPopupListener() {

		@Override
		public void onIden() {
			CCDirector.sharedDirector().onResume();
			mGageBarON = false;
			dataRenew();
		}

		@Override
		public void onCancle() {

		}
	};

	@Override
	public void onAlertDialog() {
		// Runs on the Android UI thread to start the store activity. The stored rating flag makes
		// a later dataRenew skip the review step.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				mReview = true;
				Preferences.setRiview(mContext);
				String strInstallUrl = "market://details?id=com.alviro.lovecall";
				Intent marketLaunch = new Intent(Intent.ACTION_VIEW);

				marketLaunch.setData(Uri.parse(strInstallUrl));

				mContext.startActivity(marketLaunch);

			}
		});
	}

	@Override
	public void onAlertCancle() {
		// Declining the review rebuilds the screen for the step that was already advanced.
		mGageBarON = false;
		dataRenew();
	}

	@Override
	public void onBack() {
		// Back exits the game except during a refused or closed call, whose own one-second timer
		// leaves the screen.
		if (!(mCallType.equals(Strings.CALL_TYPE_REFUSAL) || mCallType.equals(Strings.CALL_TYPE_CLOSE))) {
			GameManager.getInstance().exit();
		}
	}

	@Override
	public void onRefresh() {

		// A return from the store rebuilds the screen fully, while a return from gold charging
		// only redraws it. Either way the gold label is updated afterwards.
		if (mReview) {
			mReview = false;
			mGageBarON = false;
			dataRenew();
			CCDirector.sharedDirector().onResume();
		} else if (mGoldFreePopupON) {
			mGoldFreePopupON = false;
			mGageBarON = false;
			loadImages();
		}

		if (labelTextGold != null) {
			labelTextGold.setString(Preferences.getGold(mContext) + "");
		}
	}
}
