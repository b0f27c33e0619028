/*
 * Runs the audition scene and then the special-voice scene on one layer. In audition mode a Next
 * button steps through the character's lines, and the last press rebuilds the screen in result
 * mode, which opens an indicator popup and then a result popup. Confirming the result switches
 * `mSpecialVoice` to 2 and rebuilds the screen again in special-voice mode. That mode plays a
 * stored voice file from a start offset to an end offset, polled each frame, and then leaves the
 * scene. `mSpecialVoice`, `mResult` and `mIndicator` are shared flags that `loadImages`, the popup
 * listeners and `onBack` all read.
 */
package com.dordavik.layer;

import android.content.Intent;
import android.net.Uri;

import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.AuditionIndicatorPopupLayer;
import com.dordavik.layerpopup.AuditionResultPopupLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.util.SoundManager;
import com.dordavik.util.VoicePlayer;

import java.io.File;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class AuditionLayer extends BaseLayer{
	/**
	 * Per-character clip bounds in the "(HH:mm:ss.SSS" form read by StringToInt. For example,
	 * "(00:26:10.597" becomes 26*60000 + 10*1000 + 597 = 1570597 ms. Both arrays are indexed by
	 * mCharacterIndex.
	 */
	private static String[] VOICE_START = {"(00:26:10.597","(00:21:53.738","(00:25:21.023","(00:26:48.330"};
	private static String[] VOICE_END = {"(00:27:34.746","(00:22:57.872","(00:26:18.074","(00:27:35.385"};
	public CCMenuItemImage btnNext;
	public CCLabel labelTextCharacterNmae, labelTextMent;
	private String mFileName, mMotionON = "motion_1";
	/**
	 * mSpecialVoice 0 means audition mode. Any other value means special-voice mode, and onClose
	 * picks the ending gallery only for 1.
	 */
	private int mCharacterIndex = 0, mNextIndex = 0, mSpecialVoice = 0, mVoiceStart = 0, mVoiceEnd = 0;
	private boolean mPopupON = true, mIndicator = false, mResult = false;
	public AuditionLayer(int characterIndex, int specialVoice) {
		mCharacterIndex = characterIndex;
		mSpecialVoice = specialVoice;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		loadImages();
		if(mSpecialVoice == 0)
			SoundManager.playSound(mContext, R.raw.bgm_competition, true);
	}
		
	/**
	 * Clears every child and rebuilds the whole screen from the current flags. It is called again
	 * after the last line (mResult set) and after the result popup (mSpecialVoice set to 2).
	 */
	void loadImages(){
		removeAllChildren(false);
		if(mSpecialVoice == 0) {
			background = CCSprite.sprite(Datas.IMG_AUDITION_BG[mCharacterIndex]);
		} else {
			// Character 1 gets its own special-voice background; every other index shares the
			// second image.
			if(mCharacterIndex == 1)
				background = CCSprite.sprite("bg_play9.png");
			else
				background = CCSprite.sprite("bg_play25.png");
		}
		background.setAnchorPoint(0,0);
		background.setPosition(0,0);
		this.addChild(background);
		
		CCSprite spriteBottomBox = CCSprite.sprite("bg_box.png");
		createImg(null, spriteBottomBox, 0, 72);
		
		CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");
		createImg(null, spriteAddViewBox, 0, 0);
		
		if(mSpecialVoice == 0){
			// In result mode no face is passed, and character 3 alone gets styleOnOFF false.
			if(mResult){
				if(mCharacterIndex == 3)
					onCharacterSetting(background, mCharacterIndex, null, false, false);
				else
					onCharacterSetting(background, mCharacterIndex, null, false, true);
			}else
				onCharacterSetting(background, mCharacterIndex, mMotionON, false, true);
			
			labelTextCharacterNmae = CCLabel.makeLabel("", CGSize.make(95, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20.0f, 0.2f);
			labelTextMent = CCLabel.makeLabel("", CGSize.make(300, 150), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 19.0f, 0.2f);
			createText((CCSprite) null, labelTextCharacterNmae, 12, 219, ccColor3B.ccBLACK);
			createText((CCSprite) null, labelTextMent, 94, 83, ccColor3B.ccBLACK);
			
			btnNext = CCMenuItemImage.item("bg_box_btn.png", "bg_box_btn_on.png", this, "menuCallBack");
			createBtn(background, btnNext, 395, 72, 2000);
					
			CCMenu menu = CCMenu.menu(btnNext);
			menu.setAnchorPoint(0,0);
			menu.setPosition(0,0);
			this.addChild(menu);
			
			// The Next button is disabled so the result popups cannot be skipped by advancing the
			// dialogue.
			if(mResult){
				btnNext.setIsEnabled(false);
				onResult();
			}else
				onDataSetting();
		} else {
			// mouthON is true only here, for lip sync while the voice plays.
			onCharacterSetting(background, mCharacterIndex, null, true, true);
			
			String[] arCharacterName = mContext.getResources().getStringArray(R.array.character_name);
			labelTextCharacterNmae = CCLabel.makeLabel(arCharacterName[mCharacterIndex], CGSize.make(95, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20.0f, 0.2f);
			labelTextMent = CCLabel.makeLabel(arCharacterName[mCharacterIndex] + " 스페셜 보이스♥", CGSize.make(300, 150), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 19.0f, 0.2f);
			createText((CCSprite) null, labelTextCharacterNmae, 12, 219, ccColor3B.ccBLACK);
			createText((CCSprite) null, labelTextMent, 94, 83, ccColor3B.ccBLACK);

			// When sound is off, no voice is loaded and nothing closes the scene automatically;
			// only onBack leaves it.
			if(Preferences.getSoundOnOff(mContext)){
				/* CALL-VOICE */
				mFileName = (Strings.FOLDER_NAME[mCharacterIndex]) +"/"+ (Strings.FILE_NAME_CALL[0][mCharacterIndex]);
				File file = new File(Strings.IMAGE_SDCARD_PATH+mFileName + Strings.FILE_EX);
				if(file.exists()) {
					// => 파일이 존재하는 경우 음성 플레이시작~!~!
					VoicePlayer.getInstance(mContext).release();
					Uri uri = Uri.parse(Strings.IMAGE_SDCARD_PATH+mFileName+Strings.FILE_EX);
					VoicePlayer.getInstance(mContext).voiceFileLoad(uri, mFileDeleteInterface);
					mVoiceStart = StringToInt(VOICE_START[mCharacterIndex]);
					mVoiceEnd = StringToInt(VOICE_END[mCharacterIndex]);
					// The delay gives the load time before voicePlayStart seeks to mVoiceStart.
					schedule( "voicePlayStart", 0.6f);
				}
			}
		}
	}
	
	/** 지정된 시작 위치부터 음성 재생 **/
	public void voicePlayStart(float data) {
		// Unscheduling first makes this run once, even though it was scheduled as a repeating
		// selector.
		unschedule("voicePlayStart");
		VoicePlayer.getInstance(mContext).start(mVoiceStart, mFileDeleteInterface);
		unscheduleUpdate();
		scheduleUpdate();
	}
	
	public void update(float delta) {
		// If the file is long enough, the layer waits each frame until playback reaches mVoiceEnd
		// and then closes. If the file is shorter than the end offset, polling stops and the local
		// file is deleted.
		if(VoicePlayer.getInstance(mContext).playDuratio() >= mVoiceEnd) {
			if(VoicePlayer.getInstance(mContext).playCurrentPosition() >= mVoiceEnd) {
				unscheduleUpdate();
				VoicePlayer.getInstance(mContext).release();
				onClose();		
			}
		} else {
			// 파일 길이가 종료 위치보다 짧으면 파일 삭제
			unscheduleUpdate();
			onFileDeletSet();
		}
	}

	@Override
	public void onFileDeletSet() {
		File file = new File(Strings.IMAGE_SDCARD_PATH +mFileName+ Strings.FILE_EX);
		if(file.exists()) {file.delete();}
	}
	
	/**
	 * Tag 2000 is the one createBtn assigned to btnNext.
	 */
	public void menuCallBack(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage)sender;
		switch (button.getTag()) {
		case 2000:
			// With three lines (indices 0 to 2), presses at index 0 and 1 advance the text, and
			// the press at index 2 switches to result mode.
			if(mNextIndex == Strings.AUDITION_MENT[mCharacterIndex].length-1){
				mResult = true;
				loadImages();
			}else{
				mNextIndex++;
				onDataSetting();
			}
			break;
		}	
	}
	
	/**
	 * Needs labelTextCharacterNmae to exist, so it must follow the audition branch of loadImages.
	 * The old text label is removed, and a fresh one is built and animated for each line.
	 */
	public void onDataSetting(){
		if(labelTextMent != null)
			removeChild(labelTextMent, true);
		String[] arCharacterName = mContext.getResources().getStringArray(R.array.character_name);
		String strMes = Strings.AUDITION_MENT[mCharacterIndex][mNextIndex];
		labelTextCharacterNmae.setString(arCharacterName[mCharacterIndex]);
		labelTextMent = CCLabel.makeLabel(strMes, CGSize.make(300, 150), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 19.0f, 0.2f);
		createText((CCSprite) null, labelTextMent, 94, 83, ccColor3B.ccBLACK);
		onTextMesAnimation(labelTextMent);
	}
	
	/* 오디션 결과 표시창 */
	public void onResult(){
		// While mIndicator is true, onBack ignores the back key.
		mIndicator = true;
		AuditionIndicatorPopupLayer auditionIndicatorPopupLayer = new AuditionIndicatorPopupLayer(mIndicatorPopupListener);
		setPopupLayer(auditionIndicatorPopupLayer);
	}
	AlertPopupListener mIndicatorPopupListener = new AlertPopupListener() {
		@Override
		public void onIden() {
			// Clearing mIndicator here re-enables the back key once the result popup is shown.
			mIndicator = false;
			AuditionResultPopupLayer auditionResultPopupLayer = new AuditionResultPopupLayer(mCharacterIndex, mAlertPopupListener);
			auditionResultPopupLayer.setPosition(0,0);
			auditionResultPopupLayer.setAnchorPoint(0 ,0);
			AuditionLayer.this.addChild(auditionResultPopupLayer);
			
		}
		@Override
		public void onCancle() {}
	};
	
	/* 결과 팝업 확인 시 스페셜 보이스 화면으로 전환 */
	AlertPopupListener mAlertPopupListener = new AlertPopupListener() {
		@Override
		public void onIden() {
			// Stops the competition BGM before the special voice starts. The rebuild takes the
			// special-voice branch because mSpecialVoice is no longer 0.
			SoundManager.realesBGM();
			mSpecialVoice = 2;
			loadImages();
		}
		@Override
		public void onCancle() {}
	};
	
	/* 다음 화면으로 이동 */
	public void onClose() {
		Intent it = new Intent();
		it.putExtra("mCharacterIndex", mCharacterIndex);
		if(mSpecialVoice == 1)
			intentScene(Integers.SCENE.SCENE_ENDING_GALLERY, it);
		else
			intentScene(Integers.SCENE.SCENE_PHON_MAIN, it);
	}
	
	/** 뒤로가기 키를 눌렀을때 */
	@Override
	public void onBack() {
		// In audition mode the exit confirmation is shown once; mPopupON stays false until
		// onAlertCancle resets it. In special-voice mode the key leaves the scene at once.
		if(!mIndicator){
			if(mSpecialVoice  == 0){
				if(mPopupON){
					mPopupON = false;
					onAlertDialogSet("오디션을 종료하시겠습니까?", false);
				}
			} else
				onClose();
		}
	}
	
	@Override
	public void onAlertDialog() {
		onClose();
	}
	
	@Override
	public void onAlertCancle() {
		// Re-arms the back-key confirmation and restarts the audition BGM.
		mPopupON = true;
		SoundManager.playSound(mContext, R.raw.bgm_competition, true);
	}
}
