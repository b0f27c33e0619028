/*
 * Runs one phone-call story scene for a character, and serves received, placed, refused and
 * hang-up calls alike, chosen by the call type given to the constructor. onInstall loads the
 * character's voice file, picks a story from stored progress counters and starts a one-second
 * clock. Each press of the next button pulls the following node from the story parser, and
 * onDataSetting, onSoundSetting and onTextDataSetting turn that node into scores, voice playback
 * and a rebuilt screen. Nodes with choices show three buttons, and the tag of the pressed one
 * becomes mChoiceNumber, which later nodes use to pick faces, messages, voice ranges and scores.
 * The hang-up button freezes the clock, and the following ticks slide the bars away before
 * returning to the phone main scene. Reaching the story end also leads there, through a score
 * popup for placed calls.
 */
package com.dordavik.layer;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.StoryXmlData;
import com.dordavik.data.Strings;
import com.dordavik.data.XmlData;
import com.dordavik.layerpopup.HintItemPopupLayer;
import com.dordavik.layerpopup.ScorePopupLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.listener.HintItemPopupListener;
import com.dordavik.manager.GameManager;
import com.dordavik.util.SoundManager;
import com.dordavik.util.VoicePlayer;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabel.TextAlignment;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * 스토리 씬,
 * 수신스토리, 발신스토리, 거절스토리, 끊기시 스토리 모두 동시에 사용
 */

public class CallStoryLayer extends BaseLayer {

	/**
	 * Status-bar label, refreshed every second in callTime from onDateSetting(0) and recreated on
	 * each loadImages.
	 */
	public CCLabel labelTextBarTime;
	/**
	 * The name and message labels are removed and recreated for each story node in onDataSetting
	 * and onTextDataSetting.
	 */
	public CCLabel labelTextCharacterNmae;
	public CCLabel labelTextMent;
	/**
	 * Elapsed-call-time label on the time bar; after hang-up it is replaced by the call-ended
	 * message label.
	 */
	public CCLabel labelTextTime;

	/**
	 * Choice labels are children of their choice buttons; the hint button removes one of them and
	 * adds a fresh label after swapping that button's image.
	 */
	public CCLabel labelTextChoice1;
	public CCLabel labelTextChoice2;
	public CCLabel labelTextChoice3;

	/**
	 * Choice buttons carry tags 0, 1 and 2, which menuChoiceCallBack stores in mChoiceNumber; they
	 * stay null until the first node with choices, which is why the hang-up handler checks
	 * btnChoice1.
	 */
	public CCMenuItemImage btnChoice1;
	public CCMenuItemImage btnChoice2;
	public CCMenuItemImage btnChoice3;

	/**
	 * Menu buttons tagged 2002, 2001 and 2000 in loadImages; menuCallBack dispatches on those
	 * tags.
	 */
	public CCMenuItemImage btnHint;
	public CCMenuItemImage btnClose;
	public CCMenuItemImage btnNext;

	/**
	 * The time bar rests at y 711; the opening animation creates it at 772 and slides it down 61.
	 */
	public CCSprite mSpriteTimeBarBox;
	public CCSprite mSpriteTimeCloseBox;
	/**
	 * Tip sprite, shown in hint mode only while the hint item is not owned and null otherwise, so
	 * menuChoiceCallBack checks it before animating.
	 */
	public CCSprite mSpriteTipBox;

	/**
	 * Holds the literal text "null" when no character is drawn; loadImages tests it with contains
	 * rather than a null check.
	 */
	private String mCharacter = "null";// 캐릭터 표시 여부
	private String mCharacterName = null;// 캐릭터의 이름
	private String mCharacterFace = null;// 캐릭터 이미지 표식
	private String mBackGround = null;// 백그라운드 이미지

	private String mChoiceMes1 = null;// 초이스 문장1 표시
	private String mChoiceMes2 = null;// 초이스 문장2 표시
	private String mChoiceMes3 = null;// 초이스 문장3 표시

	/**
	 * One of the Strings.CALL_TYPE_* values; it decides which story table and counters onInstall
	 * uses and whether the hang-up button is shown.
	 */
	private String mCallType = "";
	/**
	 * Last formatted elapsed time, kept so the time labels rebuilt in loadImages show the running
	 * count instead of restarting at 00:00.
	 */
	private String mStrTime="00:00";
	private int mCharacterIndex = 0;// 캐릭터 인덱스
	/**
	 * Tag of the last pressed choice button, 0 to 2; it indexes arrays in onDataSetting,
	 * onTextDataSetting and onSoundSetting, so any other value would throw.
	 */
	private int mChoiceNumber = 0;// 몇번째 선택버튼인지
	/**
	 * Sum of the current node's three choice scores; a positive sum turns on hint mode in
	 * onChoiceBtnSetting. Example: scores -1, -1, -1 give -3, so plain buttons are shown.
	 */
	private int mScoreOnOff = 0;// 스코어 조절
	/**
	 * Set by the hang-up button; from then on callTime stops counting and mCloseIndex counts ticks
	 * toward the closing animation.
	 */
	private boolean mCallClose = false;
	private int mCloseIndex = 0;
	/**
	 * Index of the last choice with a nonzero score, which the hint button restyles. Example:
	 * scores 0, 5, 0 give 1.
	 */
	private int mHintIndex  = 0;
	
	private boolean mStyleOnOFF = true;// 이름표시창  사용 유무
	private boolean mMouthOnOFF = false;// 입모양 사용 유무
	private boolean mChoiceBtn = false;// 선택하기
	/**
	 * True until the first time-bar slide-in runs in onInstall; while it is true, loadImages
	 * leaves creating the time bar to that animation.
	 */
	private boolean mAnimationON = true;// 애니매이션
	private boolean mPopupON  = true;
	/**
	 * True until the first voiced node; that first clip starts after a 0.6 second delay, later
	 * clips start at once.
	 */
	private boolean mFirstVoice =true;
	/**
	 * Set when free gold charging is launched from the hint popup, so that onRefresh reopens the
	 * popup once.
	 */
	private boolean mGoldPopup = false;

	/**
	 * Start and end positions of the current node's clip in the voice file; a start of 0 means the
	 * node has no voice.
	 */
	private int mVoiceStart= 0;
	private int mVoiceEnd=0;
	/**
	 * Path of the voice file relative to Strings.IMAGE_SDCARD_PATH, built once in onInstall and
	 * reused to check for and delete the file.
	 */
	private String mFileName ="";
	
	public StoryXmlData mStoryXmlData;


	/**
	 * Stores the index and call type first, because onInstall needs both to choose files and
	 * stories.
	 */
	public CallStoryLayer(int index, String callType) {
		
		mCharacterIndex = index;
		mCallType = callType;

		onInstall();
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	public void onInstall() {
	
		// The voice type selects both the voice file and the story table below, so the clip
		// positions in the XML refer to the loaded audio.
		int voiceType =Preferences.getVoiceType(mContext, "" + mCharacterIndex);
		mFileName = Strings.FOLDER_NAME[mCharacterIndex] +"/" + Strings.FILE_NAME_CALL[voiceType]	[mCharacterIndex];
		Uri voiceUri = Uri.parse(Strings.IMAGE_SDCARD_PATH+mFileName+Strings.FILE_EX);
		VoicePlayer.getInstance(mContext).voiceFileLoad(voiceUri,mFileDeleteInterface);

		loadImages();// 이미지 로드
		// Ticks callTime once per second, both for the clock and for the delayed hang-up
		// animation.
		this.schedule("callTime", 1.0f);

		int progressNumber;
		int storyNumber;

		if (mCallType.equals(Strings.CALL_TYPE_RECEIVE)) {// 수신스토리

			progressNumber = Preferences.getProgressOrder(mContext, ""
					+ mCharacterIndex);
			// Progress order is stored 1-based, hence the -1. Example: progress 1 reads
			// PROGRESS_ORDER_NUMBER[0].
			storyNumber = Strings.PROGRESS_ORDER_NUMBER[progressNumber - 1];

			onXmlParser(XmlData.RECEIVE_STORY[voiceType][mCharacterIndex][storyNumber]);

			
			int refusalStoryTime = Preferences.getRefusalStoryOrder(mContext, ""
					+ mCharacterIndex);
			
			// 거절카운트 오더 4번째까지 카운트 하는 오더
			if(refusalStoryTime>=4){
				Preferences.setRefusalStoryOrderReset(mContext, ""
						+ mCharacterIndex);
			}else{
				Preferences.setRefusalStoryOrder(mContext, ""
						+ mCharacterIndex);
			}

		} else if (mCallType.equals(Strings.CALL_TYPE_DISPATCH)) {
			
			// 발신스토리

			if (Preferences.getBasicStoryOpen(mContext, "0", "1")) {
				
				if (Preferences
						.getDispatchStoryOrder(mContext, "" + mCharacterIndex) == 0) {
					Preferences.setDispatchStoryOrder(mContext, ""
							+ mCharacterIndex);
				}
			} else if (Preferences.getBasicStoryOpen(mContext, "3", "2")) {
				
				if (Preferences
						.getDispatchStoryOrder(mContext, "" + mCharacterIndex) == 4) {
					Preferences.setDispatchStoryOrderReset(mContext, ""
							+ mCharacterIndex);
				}
			}

			storyNumber = Preferences.getDispatchStoryOrder(mContext, ""
					+ mCharacterIndex);
			onXmlParser(XmlData.DISPATCH_STORY[voiceType][mCharacterIndex][storyNumber]);
			
			

			// Advances the counter after the story is chosen and resets it if it goes above 4, so
			// the next placed call reads the following story.
			Preferences.setDispatchStoryOrder(mContext, ""
					+ mCharacterIndex);
			
			if(Preferences.getDispatchStoryOrder(mContext, ""
					+ mCharacterIndex)>4){
				
				Preferences.setDispatchStoryOrderReset(mContext, ""
						+ mCharacterIndex);
				
			}
			

		} else if (mCallType.equals(Strings.CALL_TYPE_REFUSAL)) {// 거절스토리

			storyNumber = Preferences.getRefusalStoryOrder(mContext, ""
					+ mCharacterIndex);
			onXmlParser(XmlData.REJECT_STORY[voiceType][mCharacterIndex][storyNumber]);
			
			// Refused and hang-up calls never get a hang-up button; loadImages and animationEnd
			// hide it for these types as well.
			btnClose.setVisible(false);

		} else if (mCallType.equals(Strings.CALL_TYPE_CLOSE)) {// 끊기시스토리

			onXmlParser(XmlData.HANGUP_STORY[voiceType][mCharacterIndex]);
			
			btnClose.setVisible(false);
		}
		// 애니매이션 등장
		if (mAnimationON) {

			// The first entry slides the time bar in; the hang-up button stays hidden until
			// animationEnd runs at the end of the 0.6 second move.
			btnClose.setVisible(false);

			mSpriteTimeBarBox = CCSprite.sprite("bg_4_calltime.png");
			createImg(background, mSpriteTimeBarBox, 0, 772);

			CCAction spriteAciton = CCSequence.actions(CCMoveBy.action(0.6f,	CGPoint.ccp(0, -61)),
												CCCallFunc.action(this, "animationEnd"));
			mSpriteTimeBarBox.runAction(spriteAciton);

			// The elapsed-time label is made here because loadImages skips it while mAnimationON
			// is still true.
			labelTextTime =CCLabel.makeLabel(mStrTime,
							CGSize.make(300.0f, 30.0f),	TextAlignment.CENTER,"a_medium.ttf", 29.0f, 0.2f);

			createText(mSpriteTimeBarBox,labelTextTime,100,14,ccColor3B.ccBLACK	);

			

			// Later rebuilds place the bar directly at its resting y.
			mAnimationON = false;
		}

	}
	/**
	 * 시간 흐르기
	 * @param data
	 */
	private int mMinute;
	/**
	 * Elapsed seconds since the scene was built; callTime rolls them into mMinute.
	 */
	private int mSecond;
	
	/**
	 * Counts elapsed time and refreshes the status clock each second. Seconds are incremented
	 * before formatting, so the first tick shows 00:01. Example: 3 minutes and 7 seconds format as
	 * 03:07.
	 */
	public void callTime(float data) {

		mSecond++;

		if (mSecond > 59) {
			mSecond = 0;
			mMinute++;
		}

		String strMinute;
		String strSecond;

		if (mMinute < 10) {
			strMinute = "0" + mMinute;
		} else {
			strMinute = "" + mMinute;
		}
		if (mSecond < 10) {
			strSecond = "0" + mSecond;
		} else {
			strSecond = "" + mSecond;
		}

		// The status clock keeps updating even after hang-up.
		String strDate = onDateSetting(0);
		labelTextBarTime.setString(strDate);

		if (mCallClose) {

			// mCloseIndex is 0 on the first tick after hang-up and 1 on the second, so the bars
			// slide up 61 one tick later, after the call-ended label has shown; the close box's
			// sequence then calls callEnd.
			if (mCloseIndex == 1) {
				btnClose.setVisible(false);
				
				CCAction barSpriteAction = CCSequence.actions(
						CCMoveBy.action(0.6f, CGPoint.ccp(0, 61)),
						CCCallFunc.action(this, "onNull"));
				mSpriteTimeBarBox.runAction(barSpriteAction);
				
				CCAction callCloseAction = CCSequence.actions(
						CCMoveBy.action(0.6f, CGPoint.ccp(0, 61)),
						CCCallFunc.action(this, "callEnd"));
				mSpriteTimeCloseBox.runAction(callCloseAction);
			} 

			mCloseIndex++;
		}  else {

			// Elapsed time freezes once mCallClose is set, because only this branch updates it.
			mStrTime = strMinute + ":" + strSecond;
		
			labelTextTime.setString(mStrTime);
		}
	}
	/**
	 * 콜 끊기기
	 */
	public void callEnd() {

		// Passes CALL_TYPE_CLOSE so that the phone main scene receives the hang-up call type for
		// this character.
		Intent intent = new Intent();
		intent.putExtra("mCallType", Strings.CALL_TYPE_CLOSE);
		intent.putExtra("mCharacterIndex", mCharacterIndex);

		CCScene pScene = getScene(Integers.SCENE.SCENE_PHON_MAIN, intent);
		CCDirector.sharedDirector().replaceScene(pScene);
	}
	
	/**
	 * 이미지 로드를 한다
	 */
	void loadImages() {
		// Rebuilds the whole layer for every node, so fields that point at old nodes are replaced
		// here, and labels must be created after this call.
		removeAllChildren(false);

		if (mBackGround != null) {
			// The hang-up story shows the background saved when the hang-up button closed the call,
			// not the one from the XML.
			if (mCallType.equals(Strings.CALL_TYPE_CLOSE)) {

				background = CCSprite.sprite(Preferences.getHangupBG(mContext)+ ".png");

			} else {

				background = CCSprite.sprite(mBackGround + ".png");
			}
		} else {
			// With no background yet, as on the first build before any node is read, bg_alpha is
			// used.
			background = CCSprite.sprite("bg_alpha.png");
		}

		background.setAnchorPoint(0, 0);
		background.setPosition(0, 0);
		addChild(background);

		// 캐릭터 이미지
		if (!mCharacter.contains("null")) {
			onCharacterSetting(background, mCharacterIndex, mCharacterFace,
					mMouthOnOFF, mStyleOnOFF);
		}
	
			// bg_all
			CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");
			createImg(background, spriteAddViewBox, 0, 0);
	
			// bg_box
			CCSprite spriteBottomBox = CCSprite.sprite("bg_box.png");
			createImg(background, spriteBottomBox, 0, 72);
		

		// bg_0_bar
		CCSprite spriteBar = CCSprite.sprite("bg_0_bar.png");
		// The status bar is added with a null parent rather than onto background.
		createImg(null, spriteBar, 0, 769);

		// 버튼
		btnClose = CCMenuItemImage.item("btn_13.png", "btn_13_on.png",
				this, "menuCallBack");

		btnHint = CCMenuItemImage.item("bg_box_selectionbtn3_btn.png",
				"bg_box_selectionbtn3_btn_on.png", this,
				"menuCallBack");

		 btnNext = CCMenuItemImage.item("bg_box_btn.png",
				"bg_box_btn_on.png", this, "menuCallBack");
		// Tags 2000 to 2002 identify next, hang-up and hint in menuCallBack.
		createBtn(background, btnNext, 395, 72, 2000);
		createBtn(background, btnClose, 405, 720, 2001);
		createBtn(background, btnHint, 403, 192, 2002);
		// The hint button appears only when onChoiceBtnSetting runs in hint mode.
		btnHint.setVisible(false);
		
		
		if (mCallType.equals(Strings.CALL_TYPE_CLOSE)||mCallType.equals(Strings.CALL_TYPE_REFUSAL)) {
			
			btnClose.setVisible(false);
			
		}

		CCMenu menu = CCMenu.menu(btnClose, btnNext,btnHint);
		menu.setAnchorPoint(0.0f, 0.0f);
		menu.setPosition(0, 0);
		background.addChild(menu);
		
		// After the first slide-in, each rebuild recreates the time bar at its resting y with the
		// saved time text.
		if (!mAnimationON) {
			
			mSpriteTimeBarBox = CCSprite.sprite("bg_4_calltime.png");
			createImg(background, mSpriteTimeBarBox, 0, 711);
			
			labelTextTime =	CCLabel.makeLabel(mStrTime,	CGSize.make(300.0f, 30.0f),
							TextAlignment.CENTER,"a_medium.ttf", 29.0f, 0.2f);

			createText(mSpriteTimeBarBox,labelTextTime,100,14,ccColor3B.ccBLACK);

		}

		// 시간텍스트
		String strDate = onDateSetting(0);

		labelTextBarTime = CCLabel.makeLabel(strDate,
				CGSize.make(120, 31), TextAlignment.CENTER,
				"a_medium.ttf",15, 0.2f);

		createText(spriteBar, labelTextBarTime, 394, -2,
				ccColor3B.ccWHITE);

		// Choice buttons are rebuilt for each node that has choice messages, since
		// removeAllChildren cleared the old ones.
		if (mChoiceBtn) {
			onChoiceBtnSetting();
		}

	}
	/**
	 * 애니메이션 끝났을때 호출
	 */
	public void animationEnd(){
		// Called at the end of the slide-in; it hides the button again for call types that never
		// allow hanging up.
		btnClose.setVisible(true);
		if (mCallType.equals(Strings.CALL_TYPE_CLOSE)||mCallType.equals(Strings.CALL_TYPE_REFUSAL)) {
			
			btnClose.setVisible(false);
			
		}
	}
	
	/**
	 * 메뉴 버튼 눌렀을때 호출
	 */
	
	public void menuCallBack(Object sender) {

	
		CCMenuItemImage target = (CCMenuItemImage) sender;

		if (target.getTag() == 2000) {// 넥스트버튼
			
			onNextAction();
			
		} else if (target.getTag() == 2001) {// 끊기 버튼
			
			// Disables every button so that no further node or choice can run while the closing
			// animation plays.
			mCallClose = true;
			btnClose.setIsEnabled(false);
			btnNext.setIsEnabled(false);

			if (btnChoice1 != null) {
				
				btnChoice1.setIsEnabled(false);
				btnChoice2.setIsEnabled(false);
				btnChoice3.setIsEnabled(false);
			}

			// Stops the mouth update and releases the voice before storing the background with
			// Preferences.setHangupBG, which loadImages reads for hang-up calls.
			unscheduleUpdate();
			VoicePlayer.getInstance(mContext).release();
			Preferences.setHangupBG(mContext, mBackGround);
			
			// Clears the elapsed-time label and overlays the call-ended box at the same y, showing
			// the message "The call has ended."
			mSpriteTimeBarBox.removeAllChildren(true);

			mSpriteTimeCloseBox = CCSprite.sprite("bg_4_calltime2.png");
			createImg(background, mSpriteTimeCloseBox, 0, 711);
		
			labelTextTime = CCLabel.makeLabel("통화가 종료되었습니다.",
						CGSize.make(300.0f, 30.0f),TextAlignment.CENTER,"a_medium.ttf", 25.0f, 0.2f);
			
			createText(mSpriteTimeCloseBox,labelTextTime,100,14,ccColor3B.ccBLACK);
		
		} else if (target.getTag() == 2002) {// 힌트버튼

			effectSound(R.raw.button);
			// When getHintItem is true, restyles the choice at mHintIndex and fades it in;
			// otherwise the purchase popup opens.
			if (Preferences.getHintItem(mContext, ""
					+ mCharacterIndex)) {// 이미 해놓았다면
				
				CCMenuItemImage btnItem = null;
				CCLabel labelTextChoice = null;
				
			
				if(mHintIndex==0){
					// The new item serves only as the normal image of the existing button; btnItem
					// is then pointed at that button, so the label and fade go to it.
					btnItem = CCMenuItemImage.item(
							"bg_box_selectionbtn3.png",
							"bg_box_selectionbtn3.png", this,
							"menuChoiceCallBack");
					
					btnChoice1.setNormalImage(btnItem);
					
					btnChoice1.removeChild(labelTextChoice1, true);
					
					labelTextChoice = CCLabel.makeLabel(mChoiceMes1, CGSize.make(340.0f, 50.0f),
									TextAlignment.CENTER, "a_medium.ttf", 19.0f, 0.2f);
					btnItem = btnChoice1;

				}else if(mHintIndex==1){
					
					btnItem = CCMenuItemImage.item(
							"bg_box_selectionbtn3.png",
							"bg_box_selectionbtn3.png", this,
							"menuChoiceCallBack");
					
					btnChoice2.setNormalImage(btnItem);
					
					btnChoice2.removeChild(labelTextChoice2, true);
					
					 labelTextChoice = CCLabel.makeLabel(mChoiceMes2, CGSize.make(340.0f, 50.0f),
									TextAlignment.CENTER, "a_medium.ttf", 19.0f, 0.2f);
					 btnItem = btnChoice2;
				}else if(mHintIndex==2){
					btnItem = CCMenuItemImage.item(
							"bg_box_selectionbtn3.png",
							"bg_box_selectionbtn3.png", this,
							"menuChoiceCallBack");
					
					btnChoice3.setNormalImage(btnItem);
					
					btnChoice3.removeChild(labelTextChoice3, true);
					
					labelTextChoice = CCLabel.makeLabel(mChoiceMes3, CGSize.make(340.0f, 50.0f),
									TextAlignment.CENTER, "a_medium.ttf", 19.0f, 0.2f);
					
					btnItem = btnChoice3;
				}
				
				// The label is rebuilt because the old one was removed along with the image swap.
				createText(btnItem,labelTextChoice,16,9,ccColor3B.ccWHITE);
			

				CCAction btnCAction = CCSequence.actions(CCDelayTime.action(0.1f),
															CCFadeIn.action(0.5f));
				btnItem.runAction(btnCAction);
				
				
				// The hint can be used once per choice set.
				btnHint.setIsEnabled(false);
			} else {// 해놓지않았다면

				hintItmePopup();

			}
		}
	}
	
	/**
	 * 힌트 아이템 팝업 호출
	 */
	public void hintItmePopup(){

		// Listener callbacks: a purchase shows a success alert, too little gold shows a shortage
		// alert, and free charging sets mGoldPopup and hands off to the activity.
		HintItemPopupLayer layer= new HintItemPopupLayer(mCharacterIndex,
				new HintItemPopupListener() {
					
					@Override
					public void onPurchase() {
						String sms = "상대 마음을 꿰뚫어볼 돋보기 아이템이 구매되었어요! 이제 그의 마음을 훔쳐볼까요?";
						onAlertDialogSet(sms,true);
					}
					
					@Override
					public void onGoldMiuns() {
						String gold = "하트가 부족합니다. 무료충전소에서 하트를 충전해주세요!";

						onAlertGoldDialogSet(gold);
					}
					
					@Override
					public void onGoldFress() {
						
						// Lets onRefresh reopen this popup after the free charge.
						mGoldPopup =true;
						
						GameActivity activity = (GameActivity)CCDirector.sharedDirector().getActivity();
						activity.chargeGoldFree();
						
						
					}
				}
				);
		
		setPopupLayer(layer);
	
	}

	/**
	 * 선택 선택할때
	 * @param sender
	 */
	public void menuChoiceCallBack(Object sender) {

		effectSound(R.raw.button);
		CCMenuItemImage target = (CCMenuItemImage) sender;
		// Button tags 0 to 2 come from createBtn in onChoiceBtnSetting.
		mChoiceNumber = target.getTag();
	
		// Next is enabled, but the third button's fade calls onChoiceEnd after 1.0 second (0.3
		// delay plus 0.7 fade), which advances the story anyway.
		btnNext.setIsEnabled(true);

		// 보기갯수 0~2
		btnChoice1.setIsEnabled(false);
		btnChoice2.setIsEnabled(false);
		btnChoice3.setIsEnabled(false);

		// Buttons leave opposite to how they entered: the first and third move right 30, and the
		// second moves left 30.
		CCAction choice01Action = CCSequence.actions(
												CCDelayTime.action(0.3f),
												CCSpawn.actions(CCFadeOut.action(0.7f),	CCMoveBy.action(0.7f, CGPoint.ccp(30, 0))),
												CCCallFunc.action(this, "onNull")
									);

		CCAction choice02Action = CCSequence.actions(
												CCDelayTime.action(0.3f),
												CCSpawn.actions(	CCFadeOut.action(0.7f),	CCMoveBy.action(0.7f, CGPoint.ccp(-30, 0))),
												CCCallFunc.action(this, "onNull")
									);
	
		CCAction choice03Action = CCSequence.actions(
												CCDelayTime.action(0.3f),
												CCSpawn.actions(CCFadeOut.action(0.7f),	CCMoveBy.action(0.7f, CGPoint.ccp(30, 0))),
												CCCallFunc.action(this, "onChoiceEnd")
									);

		
		btnChoice1.runAction(choice01Action);
		btnChoice2.runAction(choice02Action);
		btnChoice3.runAction(choice03Action);

		if(mSpriteTipBox!=null){
			CCAction spriteAction = CCSequence.actions(
												CCDelayTime.action(0.3f),
												CCSpawn.actions(	CCFadeOut.action(0.7f),	CCMoveBy.action(0.7f, CGPoint.ccp(0, 20))),
												CCCallFunc.action(this, "onNull")
									);
			mSpriteTipBox.runAction(spriteAction);
		}
		
	}
	/**
	 * 보기,셀렉터 버튼 세팅
	 */

	public void onChoiceBtnSetting() {

		// Next stays disabled until a choice is pressed.
		btnNext.setIsEnabled(false);
		// Shows plain buttons when the score sum is not positive; otherwise it shows hint-styled
		// buttons, the hint button and, if the item is not owned, the tip box.
		if (mScoreOnOff <= 0) {// 힌트 시스템 스코어 적용이아닐때
			
			mSpriteTipBox = null;
			
			btnChoice1 = CCMenuItemImage.item("bg_box_selectionbtn1.png","bg_box_selectionbtn1_on.png",	this,"menuChoiceCallBack");

			btnChoice2 = CCMenuItemImage.item("bg_box_selectionbtn1.png","bg_box_selectionbtn1_on.png", this, "menuChoiceCallBack");

			btnChoice3 = CCMenuItemImage.item("bg_box_selectionbtn1.png","bg_box_selectionbtn1_on.png", this, "menuChoiceCallBack");

		} else {// 힌트 시스템 스코어 적용일때
			
			if (!Preferences.getHintItem(mContext, ""+mCharacterIndex)) {
				
				mSpriteTipBox =CCSprite.sprite("bg_box_selectionbtn3_txt.png");
				createImg(background, mSpriteTipBox, 69, 485);
				
				CCAction spriteXAction = CCSequence.actions(
										CCSpawn.actions(
														CCFadeIn.action(0.8f), 
														CCMoveBy.action(0.8f, CGPoint.ccp(0, -20))),
														CCCallFunc.action(this, "onNull"));
				
				mSpriteTipBox.runAction(spriteXAction);
					
			}else{
				 mSpriteTipBox = null;
			}

			btnHint.setVisible(true);

			btnChoice1 = CCMenuItemImage.item("bg_box_selectionbtn2.png", "bg_box_selectionbtn2_on.png",	this,"menuChoiceCallBack");

			btnChoice2 = CCMenuItemImage.item("bg_box_selectionbtn2.png","bg_box_selectionbtn2_on.png", this, "menuChoiceCallBack");

			btnChoice3 = CCMenuItemImage.item("bg_box_selectionbtn2.png", "bg_box_selectionbtn2_on.png", this, "menuChoiceCallBack");
		}
		// The second button is offset to x 98 so the three alternate sides; tags 0, 1 and 2 become
		// mChoiceNumber when pressed.
		createBtn(background, btnChoice1, 18, 406, 0);
		createBtn(background, btnChoice2, 98, 340, 1);
		createBtn(background, btnChoice3, 18, 273, 2);

		// Buttons stay disabled during the 0.8 second fade-in; only the third one's sequence calls
		// onChoiceStart, which enables all three.
		btnChoice1.setIsEnabled(false);
		btnChoice2.setIsEnabled(false);
		btnChoice3.setIsEnabled(false);

		CCMenu ccm = CCMenu.menu(btnChoice1, btnChoice2, btnChoice3);
		ccm.setAnchorPoint(0, 0);
		ccm.setPosition(0, 0);
		background.addChild(ccm);
		
		
		// The first and third buttons slide right 40 while fading in, and the second slides left
		// 40.
		CCAction choice01Action = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.8f), CCMoveBy.action(0.8f, CGPoint.ccp(40, 0))),
											CCCallFunc.action(this, "onNull"));

		CCAction choice02Action = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.8f),CCMoveBy.action(0.8f, CGPoint.ccp(-40, 0))), 
											CCCallFunc.action(this, "onNull"));

		CCAction choice03Action = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.8f), CCMoveBy.action(0.8f, CGPoint.ccp(40, 0))), 
											CCCallFunc.action(this, "onChoiceStart"));

		btnChoice1.runAction(choice01Action);
		btnChoice2.runAction(choice02Action);
		btnChoice3.runAction(choice03Action);
		// 버튼들
		

		labelTextChoice1 = CCLabel.makeLabel(mChoiceMes1, CGSize.make(340.0f, 50.0f),
						TextAlignment.CENTER, "a_medium.ttf", 19.0f, 0.2f);

		labelTextChoice2 = CCLabel.makeLabel(mChoiceMes2, CGSize.make(340.0f, 50.0f),
						TextAlignment.CENTER, "a_medium.ttf", 19.0f, 0.2f);

		labelTextChoice3 = CCLabel.makeLabel(mChoiceMes3, CGSize.make(340.0f, 50.0f),
						TextAlignment.CENTER, "a_medium.ttf", 19.0f, 0.2f);

		// Labels are placed inside their buttons so they fade and move with them.
		createText(btnChoice1,labelTextChoice1,16,9, ccColor3B.ccWHITE);
		createText(btnChoice2,labelTextChoice2,16,9, ccColor3B.ccWHITE);
		createText(btnChoice3,labelTextChoice3,16,9, ccColor3B.ccWHITE);




	}
	
	/**
	 * 순서대로 데이터 호출
	 */
	
	@Override
	public void onNextAction() {
		// Any exception while reading or applying a node, including a null node, clears the layer
		// and exits the game.
		try {
			StoryXmlData xmlData = mStoryXmlParser.next();

			// 스토리 끝
			if (xmlData.type == StoryXmlData.TYPE_END) {

				if (mCallType.equals(Strings.CALL_TYPE_DISPATCH)) {// 발신스크립트 종류라면 전화걸기 종료
					// For placed calls, stores the current time shifted by DISPATCH_TIME_MINUS
					// minutes as the heal timer, then shows the score popup, whose confirm leads
					// to onIntent.
					GregorianCalendar mCalendar = new GregorianCalendar();
					mCalendar.add(Calendar.MINUTE, Strings.DISPATCH_TIME_MINUS);

					Preferences.setDispatchHealTimer(mContext, ""+ mCharacterIndex, mCalendar
											.getTimeInMillis());

					ScorePopupLayer scoreLayer = new ScorePopupLayer( mCharacterIndex, 1,Strings.DISPATCH_PULL_SCORE, mAlertPopupListener);

					scoreLayer.setAnchorPoint(0, 0);
					scoreLayer.setPosition(0, 0);
					addChild(scoreLayer);

				} else {
					// Other call types go through onIntent to the phone main scene.
					onIntent();
				}

			} else {// xml 데이터 내용 넣기

				onDataSetting(xmlData);
			}
		} catch (Exception e2) {

			
			e2.printStackTrace();
			removeAllChildren(true);
			GameManager.getInstance().exit();

		}
	}

	/**
	 * xml 파서 세팅하기
	 * @param xmlData
	 */
	public void onDataSetting(StoryXmlData xmlData) {
		// Kept for onTextDataSetting, which reads the node from this field.
		mStoryXmlData = xmlData;
		
		if(labelTextCharacterNmae!=null) removeChild(labelTextCharacterNmae, true);
		if(labelTextMent!=null)removeChild(labelTextMent, true);
		
		// Any value other than "off" turns the name box on.
		if (xmlData.style_on_off.equals("off")) {
			mStyleOnOFF =false;
		} else {
			mStyleOnOFF =true;
		}
		mScoreOnOff = 0;
		mScoreOnOff = xmlData.select1_score + xmlData.select2_score+ xmlData.select3_score;

		// Leaves mHintIndex at the highest index with a nonzero score; when all three are zero it
		// keeps its earlier value.
		for (int i = 0; i <3; i++) {
			int[] arScore = { xmlData.select1_score, xmlData.select2_score,xmlData.select3_score };
			
			if(arScore[i]!=0){
				mHintIndex = i;
			}
		}
		
		
		// A node counts as a choice node when its first message is present; the other two messages
		// are taken as they are.
		if (xmlData.select1_message != null) {
			mChoiceBtn = true;
			mChoiceMes1 = xmlData.select1_message;// 셀렉터 문장1
			mChoiceMes2 = xmlData.select2_message;// 셀렉터 문장2
			mChoiceMes3 = xmlData.select3_message;// 셀렉터 문장3
		} else {
			mChoiceBtn = false;	
		}

		// A first score of -1 marks a node without scores; otherwise the score at mChoiceNumber,
		// the choice pressed last, is passed to Preferences.setScorePull.
		if (xmlData.select1_score != -1) {
			int[] arSelectScore = { xmlData.select1_score,xmlData.select2_score, xmlData.select3_score };

			Preferences.setScorePull(mContext, "" + mCharacterIndex,
					arSelectScore[mChoiceNumber]);

			Log.d("AA",	"점수:"+ Preferences.getScorePull(mContext, ""+ mCharacterIndex));
			
		} 

		if (xmlData.background != null) {//  백그라운드 이미지 설정
			
			if (mBackGround == null) {
				mBackGround = xmlData.background;
			} else {

				mBackGround = xmlData.background;
			}
		} 
		
		// Sound goes first so that mMouthOnOFF is set before onTextDataSetting rebuilds the
		// character through loadImages.
		onSoundSetting(xmlData);
		onTextDataSetting();

	}
	/**
	 * 텍스트 세팅
	 */
	public void onTextDataSetting() {
		

		mCharacter = mStoryXmlData.charecter;
		mCharacterName = mStoryXmlData.name;
		mCharacterFace = mStoryXmlData.face;
		
		// Nodes without a single face pick one of three by the last choice.
		if (mCharacterFace==null) {
			String[] arSelectorFace={mStoryXmlData.face_1,mStoryXmlData.face_2,mStoryXmlData.face_3};
			mCharacterFace = arSelectorFace[mChoiceNumber];
		} 

		// The names "주인공" and "나" are replaced by the user's stored surname and name; the text
		// "null" means no name.
		if (mCharacterName.equals("주인공")||mCharacterName.equals("나")) {
			mCharacterName = Preferences.getUserSung(mContext)+ Preferences.getUserName(mContext);
		} else if (mCharacterName.equals("null")){
			mCharacterName ="";
		}
		// The screen is rebuilt before the labels are made, because loadImages removes all
		// children.
		loadImages();

		String mes = mStoryXmlData.message;

		// An empty message falls back to the tag of the chosen choice, and a message containing
		// select_mes becomes the chosen choice text itself.
		if (mes.length() == 0) {
			String[] arSelectorTag={mStoryXmlData.select1_tag, mStoryXmlData.select2_tag, mStoryXmlData.select3_tag};
			mes = arSelectorTag[mChoiceNumber];
		} 
		
		if (mes.contains("select_mes")) {
			String[] arSelectorMes={mChoiceMes1, mChoiceMes2, mChoiceMes3} ;
			mes = arSelectorMes[mChoiceNumber];
		} 
		
		// Only one placeholder kind is replaced per message: fullName takes precedence over
		// userName.
		if (mes.contains("fullName")) {
			mes = mes.replace("fullName", mUserName);
		} else if (mes.contains("userName")) {
			mes = mes.replace("userName", Preferences.getUserName(mContext));
		}

		labelTextCharacterNmae = CCLabel.makeLabel(mCharacterName, CGSize
				.make(95.0f, 30.0f), TextAlignment.CENTER,
				"a_medium.ttf",20,0.2f);

		labelTextMent = CCLabel
				.makeLabel(mes, CGSize.make(350.0f, 170.0f),
						TextAlignment.CENTER,
						"a_medium.ttf",18,0.2f);

		createText((CCSprite) null,labelTextCharacterNmae,12,219,ccColor3B.ccBLACK);
		createText((CCSprite) null,labelTextMent,70,84,ccColor3B.ccBLACK);
		
		onTextMesAnimation(labelTextMent);
	}

	/**
	 * 사운드와 애니매이션 세팅
	 * @param xmlData
	 */
	public void onSoundSetting(StoryXmlData xmlData) {

		try {

			
			// Reset so that a node without voice data leaves mVoiceStart at 0 and takes the stop
			// branch.
			mVoiceStart = 0;
			mVoiceEnd =0;
			
			// 입모양
			if (!xmlData.voice_start.equals("null")) {
				mVoiceStart = StringToInt(xmlData.voice_start);
				mVoiceEnd = StringToInt(xmlData.voice_end);
			} else if(!xmlData.voice_start1.equals("null")){
				
				String[] arVoiceStart ={xmlData.voice_start1,xmlData.voice_start2,xmlData.voice_start3};
				String[] arVoiceEnd ={xmlData.voice_end1,xmlData.voice_end2,xmlData.voice_end3};
						
				mVoiceStart = StringToInt(arVoiceStart[mChoiceNumber]);
				mVoiceEnd = StringToInt(arVoiceEnd[mChoiceNumber]);
			
			}
			
			if(mVoiceStart!=0){

					// With sound off this returns from the whole method, so the node's sound_pool
					// effect is skipped too.
					if(!Preferences.getSoundOnOff(mContext)){
						
						return;
						
					}
					File file = new File(Strings.IMAGE_SDCARD_PATH+ mFileName+ Strings.FILE_EX);
		
					// Mouth animation and playback happen only when the voice file is present on
					// storage.
					if(file.exists()){
						mMouthOnOFF =true;
						
						if(mFirstVoice){
							
							mFirstVoice =false;
							
							// The first clip waits 0.6 seconds through voicePlayStart, which
							// unschedules itself so it runs once.
							this.schedule("voicePlayStart",	0.6f);
							
						}else{
							VoicePlayer.getInstance(mContext).start(mVoiceStart,mFileDeleteInterface);
							// Restarting update makes it watch the new clip's end position.
							unscheduleUpdate();
							scheduleUpdate();
						}
					}
						

			}else {
				
				// A node without voice stops any clip still playing and closes the mouth.
				if(mMouthOnOFF){
					unscheduleUpdate();
					VoicePlayer.getInstance(mContext).pause();
				
					mMouthOnOFF = false;
				}
				// Any silent node also clears the first-voice delay.
				mFirstVoice = false;
			}
					   

			// 사운드 풀
			if (!xmlData.sound_pool.equals("null")&&!xmlData.sound_pool.equals("0")) {
				
				// A sound_pool of "null" or "0" plays nothing; otherwise earlier effects are
				// released and the raw resource named by the node is played.
				SoundManager.realesEffects();

				int soundPool = mContext.getResources().getIdentifier(
						xmlData.sound_pool, "raw", mContext.getPackageName());

				SoundManager.playEffect(mContext, soundPool);
			
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	
	/**
	 * 초기 딜레이 타임 보내고 사운드 플레이
	 * @param data
	 */
	public void voicePlayStart(float data){
	
		this.unschedule("voicePlayStart");
		
		VoicePlayer.getInstance(mContext).start(mVoiceStart,mFileDeleteInterface);
		scheduleUpdate();
	
	}
	/**
	 * 사운드 플레이와 입모양 종료
	 */
	public void update(float delta) {
		
		// Each frame: when the file is at least as long as mVoiceEnd, playback pauses and the
		// mouth closes once the position reaches it. Example: an end of 5200 in a 9000-long file
		// pauses at position 5200 or later. Otherwise polling stops and the voice file is deleted.
		if (VoicePlayer.getInstance(mContext).playDuratio() >= mVoiceEnd) {
			
			if(VoicePlayer.getInstance(mContext).playCurrentPosition() >= mVoiceEnd){
				mMouthOnOFF = false;
				unscheduleUpdate();
				VoicePlayer.getInstance(mContext).pause();
				
				Log.d("AA", "사운드 끝");
				
			}
		}else{
			unscheduleUpdate();
			onFileDeletSet();				
		}
	}
	/**
	 *  설치된 사운드 파일 삭제
	 */
	@Override
	public void onFileDeletSet(){
		
		// Same path that onInstall loaded and onSoundSetting checks.
		File file = new File(Strings.IMAGE_SDCARD_PATH+ mFileName+ Strings.FILE_EX);
		
		if(file.exists()){
			
			file.delete();
			}
		
	}
	
	/**
	 * 애니매이션 끝난후 버튼 활성화
	 */
	public void onChoiceStart() {

		// Called at the end of the third button's fade-in.
		btnChoice1.setIsEnabled(true);
		btnChoice2.setIsEnabled(true);
		btnChoice3.setIsEnabled(true);
	
	}

	public void onChoiceEnd() {

		// Called when the third choice button finishes fading out.
		onNextAction();

	}

	/**
	 * dialog 호출
	 */
	public void onIntent() {

		// Blocks further next presses while a 1.3 second fade runs, after which onClose is called.
		btnNext.setIsEnabled(false);
		AnimationLayer.addLayer(0).fadeIn(	CallStoryLayer.this, 1.3f, "onClose");
		
	}
	/**
	 * 팝업끝난후 메세지
	 */
	public void onClose() {

		// Unlike callEnd, this passes no call type.
		Intent intent = new Intent();
		intent.putExtra("mCharacterIndex", mCharacterIndex);
		intentScene(Integers.SCENE.SCENE_PHON_MAIN, intent);

	}
	
	@Override
	public void onBack() {
	}
	/**
	 * dialog 확인
	 */
	@Override
	public void onAlertDialog() {
		
		// Confirming the alert leaves the scene.
		onClose();
		
	}
	/**
	 * 점수 호출 메세지
	 */
	AlertPopupListener mAlertPopupListener = new AlertPopupListener(

	) {

		@Override
		public void onIden() {

			// Confirming the score popup runs the same fade-out exit.
			onIntent();
		}

		@Override
		public void onCancle() {

			onAlertCancle();
		}

	};
	/**
	 * cancle담당
	 */
	@Override
	public void onAlertCancle() {
		mPopupON =true;
	}
	/**
	 * refresh 담당
	 */
	@Override
	public void onRefresh() {
		
		// Reopens the hint popup once after free charging, then clears the flag.
		if(mGoldPopup){
			mGoldPopup =false;
			hintItmePopup();
		}
		
	}
}
