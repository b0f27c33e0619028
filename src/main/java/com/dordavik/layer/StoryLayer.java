/*
 * Runs one scripted story scene. It loads an XML script picked by story type, character index and
 * story index, then shows one entry per tap of the Next button. Each entry can start a voice clip
 * cut from a downloaded file, play effects and background music, burst particles, open an
 * illustration popup, crossfade the background or show a date score popup, and it then redraws the
 * background, character, speaker name and message. Ending stories also work out and save the
 * ending, clear the character's progress and offer capture-and-share buttons. The scene closes
 * with a fade and moves to a follow-up scene chosen from the story type.
 */
package com.dordavik.layer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixvelio.save.DataSave;
import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.StoryXmlData;
import com.dordavik.data.Strings;
import com.dordavik.data.XmlData;
import com.dordavik.layerpopup.ScorePopupLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.listener.illustListener;
import com.dordavik.manager.GameManager;
import com.dordavik.util.SoundManager;
import com.dordavik.util.VoicePlayer;

import java.io.File;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.particlesystem.MyParticleExplosion;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class StoryLayer extends BaseLayer {

    /**
     * Starts as the text "null", the same marker the XML uses for an absent value, so loadImages
     * draws no character until an entry supplies one.
     */
    private String mCharacter = "null";
    private String mCharacterName = null;
    private String mCharacterFace = null;
    /**
     * Null until the first entry that names a background; until then loadImages uses bg_alpha. The
     * first background is applied at once, and later ones are crossfaded.
     */
    private String mBackGround = null;

    public StoryXmlData mStoryXmlData;

    /**
     * 버튼
     **/
    public CCMenuItemImage btnNext, btnPhoto, btnKatalk, btnKas;

    /**
     * 텍스트
     **/
    public CCLabel labelTextCharacterNmae, labelTextMent,
            labelTextTime, labelTextEndingTitle;

    public CCSprite mSpriteTimeBarBox;

    private String mStoryType = "";
    private String mStrTime = "00:00";
    /**
     * Type of the current entry: 2 shows the call timer bars, 11 shows the ending result layout,
     * and 12 uses the wide message layout with animated text.
     */
    private int mType = 0;
    private int mCharacterIndex = 0;
    /**
     * Selects the row of ENDING_STORY and ENDING_TITLE, so it must stay within 0..2.
     */
    private int mEndingIndex = 0;
    private int mIndex = 0;
    private int mSecond = 0;
    private int mMinute = 0;
    private int mShareType = 0;
    private int mBgmType = -1;
    /**
     * Guards the unschedule of callTime in loadImages, so it runs at most once, on the first
     * redraw whose type is not 2.
     */
    private boolean mScheduleOFF = true;
    private boolean mStyleOnOFF = true;
    /**
     * True while a voice segment is playing; it is passed to onCharacterSetting on each redraw.
     */
    private boolean mMouthOnOFF = false;
    /**
     * Cleared once the call bar has been created and slid into place, so later redraws rebuild the
     * bar directly at its final height of 711 (772 - 61).
     */
    private boolean mAnimationON = true;
    /**
     * Blocks a second exit dialog while one is open; onAlertCancle sets it back.
     */
    private boolean mPopupON = true;
    /**
     * Only the first voiced entry is delayed, by 0.6 s through voicePlayStart; later entries start
     * playback at once.
     */
    private boolean mFirstVoice = true;
    private boolean mShareON = false;

    private VoicePlayer mVoicePlayer;

    /**
     * Segment bounds within the voice file. update() pauses playback when the position reaches
     * mVoiceEnd.
     */
    private int mVoiceStart = 0;
    private int mVoiceEnd = 0;
    private String mFileName = "";

    /**
     * 생성자
     */
    public StoryLayer(String storyType, int characterIndex, int index) {
        super();
        mStoryType = storyType;
        mCharacterIndex = characterIndex;
        mIndex = index;
        // Loading starts from the constructor, so the layer begins fetching data as soon as it is
        // built.
        onInstall();
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    /**
     * 데이터 초기화
     */
    public void onInstall() {
        // Relative path of this character's voice file, built as folder + "/" + file name;
        // IMAGE_SDCARD_PATH and FILE_EX are added wherever the file is opened.
        mFileName = Strings.FOLDER_NAME[mCharacterIndex] + "/"
                + Strings.FILE_NAME_ENDING[mCharacterIndex];
        Uri uri = Uri.parse(Strings.IMAGE_SDCARD_PATH + mFileName + Strings.FILE_EX);
        // The URI is given to the player before any existence check, so ending stories can still
        // download the file afterwards.
        VoicePlayer.getInstance(mContext).voiceFileLoad(uri, mFileDeleteInterface);
        // Only ending stories check for the file and download it when it is absent; every other
        // type parses its script straight away.
        if (mStoryType.equals(Strings.CALL_TYPE_ENDING)) soundFileDown();
        else onFileLoad();
    }

    /**
     * Called every 1 s by the schedule in onFileLoad. For example, at 00:59 the next tick pushes
     * mSecond to 60, which wraps to 0 and adds a minute, giving "01:00"; minutes past 99 print
     * three digits.
     */
    public void callTime(float data) {
        mSecond++;
        if (mSecond > 59) {
            mSecond = 0;
            mMinute++;
        }
        String strMinute;
        String strSecond;
        if (mMinute < 10) strMinute = "0" + mMinute;
        else strMinute = "" + mMinute;

        if (mSecond < 10) strSecond = "0" + mSecond;
        else strSecond = "" + mSecond;

        mStrTime = strMinute +
                ":" +
                strSecond;

        labelTextTime.setString(mStrTime);
    }

    public void soundFileDown() {
        File file = new File(Strings.IMAGE_SDCARD_PATH + mFileName + Strings.FILE_EX);
        if (file.exists()) onFileLoad();
        else onVoiceFileDown(mFileName);
    }

    @Override
    public void onFileLoad() {
        // XML 데이터 얻어오기
        if (mStoryType.equals(Strings.STORY_TYPE_INTRO))
            onXmlParser(XmlData.INTRO_STORY[mCharacterIndex]);
        else if (mStoryType.equals(Strings.STORY_TYPE_STYLE))
            onXmlParser(XmlData.STYLE_CHANGE_STORY[mCharacterIndex][mIndex]);
        else if (mStoryType.equals(Strings.STORY_TYPE_DATE))
            onXmlParser(XmlData.DATE_STORY[mCharacterIndex][mIndex]);
        else if (mStoryType.equals(Strings.CALL_TYPE_ENDING)) {
            // mIndex 0 means an ending reached through play. The ending is computed, its script
            // parsed, the character's progress cleared and an event reported to the activity. Any
            // other mIndex replays an ending, so mIndex 2 plays ending 1.
            if (mIndex == 0) {
                Preferences.setPlayAll(mContext, "" + mCharacterIndex);
                // Must run before the parse, because it sets mEndingIndex, which picks the script
                // row.
                endingScroe();
                onXmlParser(XmlData.ENDING_STORY[mCharacterIndex][mEndingIndex]);
                // Runs after endingScroe, which has already read the scores that this clears.
                dataReset();
                String[] arName = mContext.getResources().getStringArray(R.array.character_name);
                // The event value is the character name joined by "_" to one of these labels,
                // chosen by mEndingIndex.
                String[] arEndingName = {"솔로엔딩", "친구엔딩", "연인엔딩"};
                GameActivity act = (GameActivity) CCDirector.sharedDirector().getActivity();
                act.onAdbrixStory(Strings.ADBRIX_ENDING_NAME, arName[mCharacterIndex] + "_" + arEndingName[mEndingIndex]);
            } else {
                mEndingIndex = mIndex - 1;
                onXmlParser(XmlData.ENDING_STORY[mCharacterIndex][mEndingIndex]);
            }
        }
        // mType holds the type of the most recently applied entry; when that is a call (2), the
        // one-second timer starts and the time bar slides in.
        if (mType == 2) {
            mAnimationON = false;
            schedule("callTime", 1.0f);
            mSpriteTimeBarBox = CCSprite.sprite("bg_4_calltime.png");
            // The bar is placed at y 772 and moved down 61 over 0.6 s to rest at 711.
            this.createImg(background, mSpriteTimeBarBox, 0, 772);
            labelTextTime = CCLabel.makeLabel(mStrTime, CGSize.make(300, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 29, 0.2f);
            this.createText(mSpriteTimeBarBox, labelTextTime, 100, 14, ccColor3B.ccBLACK);
            CCAction move = CCSequence.actions(CCMoveBy.action(0.6f, CGPoint.ccp(0, -61)), CCCallFunc.action(this, "onNull"));
            mSpriteTimeBarBox.runAction(move);
        }
    }

    /**
     * 이미지 로드
     */
    void loadImages() {
        // Each entry rebuilds the whole scene from nothing, so every button and sprite field is
        // replaced here on each step.
        this.removeAllChildren(false);
        if (mBackGround != null)
            background = CCSprite.sprite(mBackGround + ".png");
        else background = CCSprite.sprite("bg_alpha.png");
        background.setAnchorPoint(0, 0);
        background.setPosition(0, 0);
        addChild(background);

        // The character value picks the drawing: names containing "e_" are a still sprite at
        // (68,256), "bg_storyitem" names fade in over 0.5 s at (68,373), and any other value not
        // containing "null" goes through the standard character drawing with face, mouth and style
        // flags.
        if (mCharacter.contains("e_")) {
            CCSprite spriteCharacter = CCSprite.sprite(mCharacter + ".png");
            this.createImg(background, spriteCharacter, 68, 256);
        } else if (mCharacter.contains("bg_storyitem")) {
            CCSprite spriteCharacter = CCSprite.sprite(mCharacter + ".png");
            this.createImg(background, spriteCharacter, 68, 373);
            CCAction fadeIn = CCSequence.actions(CCFadeIn.action(0.5f), CCCallFunc.action(this, "onNull"));
            spriteCharacter.runAction(fadeIn);
        } else if (!mCharacter.contains("null")) {
            this.onCharacterSetting(background, mCharacterIndex, mCharacterFace, mMouthOnOFF, mStyleOnOFF);
        }

        CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");
        this.createImg(background, spriteAddViewBox, 0, 0);

        CCSprite spriteBottomBox = CCSprite.sprite("bg_box.png");
        this.createImg(background, spriteBottomBox, 0, 72);

        // The three share buttons stay hidden until endingFade. Their tags 0, 1 and 2 become
        // mShareType in menuChoiceCallBack.
        btnPhoto = CCMenuItemImage.item("btn_14.png", "btn_14_on.png", this, "menuChoiceCallBack");
        btnKatalk = CCMenuItemImage.item("btn_15.png", "btn_15_on.png", this, "menuChoiceCallBack");
        btnKas = CCMenuItemImage.item("btn_16.png", "btn_16_on.png", this, "menuChoiceCallBack");

        btnPhoto.setVisible(false);
        btnKatalk.setVisible(false);
        btnKas.setVisible(false);

        this.createBtn(background, btnPhoto, 22, 274, 0);
        this.createBtn(background, btnKatalk, 175, 274, 1);
        this.createBtn(background, btnKas, 332, 274, 2);

        btnNext = CCMenuItemImage.item("bg_box_btn.png", "bg_box_btn_on.png", this, "menuCallBack");
        // Tag 2000 is the only tag menuCallBack acts on.
        this.createBtn(background, btnNext, 395, 72, 2000);

        CCMenu menu = CCMenu.menu(btnNext, btnPhoto, btnKatalk, btnKas);

        menu.setAnchorPoint(0, 0);
        menu.setPosition(0, 0);
        background.addChild(menu);
        // Call entries add a status bar showing the date from onDateSetting(0).
        if (mType == 2) {
            CCSprite spriteBar = CCSprite.sprite("bg_0_bar.png");
            this.createImg(null, spriteBar, 0, 769);

            String strDate = onDateSetting(0);
            CCLabel labelTextBarTime = CCLabel.makeLabel(strDate, CGSize.make(120, 31), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 15, 0.2f);
            this.createText(spriteBar, labelTextBarTime, 394, -2, ccColor3B.ccWHITE);

            // After the first slide-in the bar has to be rebuilt here, because removeAllChildren
            // dropped it and no animation runs again.
            if (!mAnimationON) {

                mSpriteTimeBarBox = CCSprite.sprite("bg_4_calltime.png");
                this.createImg(background, mSpriteTimeBarBox, 0, 711);
                labelTextTime = CCLabel.makeLabel(mStrTime, CGSize.make(300, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 29, 0.2f);
                this.createText(mSpriteTimeBarBox, labelTextTime, 100, 14, ccColor3B.ccBLACK);

            }
        } else if (mScheduleOFF) {
            mScheduleOFF = false;
            unschedule("callTime");
        }
    }

    public void menuCallBack(Object sender) {
        CCMenuItemImage button = (CCMenuItemImage) sender;
        if (button.getTag() == 2000) onNextAction();
    }

    /**
     * Disables Next and hides the share buttons before capturing, so the captured bitmap leaves
     * them out.
     */
    public void menuChoiceCallBack(Object sender) {
        CCMenuItemImage button = (CCMenuItemImage) sender;
        if (button.getTag() == 0) mShareType = 0;
        else if (button.getTag() == 1) mShareType = 1;
        else if (button.getTag() == 2) mShareType = 2;

        btnNext.setIsEnabled(false);
        btnPhoto.setVisible(false);
        btnKatalk.setVisible(false);
        btnKas.setVisible(false);

        CCDirector.sharedDirector().screenCapture(new CCDirector.ScreenCaptureListener() {
            @Override
            public void onComplete(final Bitmap bitmap) {
                // The capture result is handed to the Android UI thread, where it is saved or
                // shared and the buttons are restored.
                CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DataSave dataSave = new DataSave(mContext, bitmap, "loveCall", "");
                        if (mShareType == 0) dataSave.PhotoSave();
                        else if (mShareType == 1) dataSave.kakao();
                        else if (mShareType == 2) dataSave.kakaoStory();
                        btnPhoto.setVisible(true);
                        btnKatalk.setVisible(true);
                        btnKas.setVisible(true);
                        btnNext.setIsEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * 다음 텍스트 진행
     */
    @Override
    public void onNextAction() {
        // A null entry does nothing, TYPE_END closes the scene and type 9 opens the date score
        // popup. Any exception clears the layer and exits the game.
        try {
            StoryXmlData data = mStoryXmlParser.next();
            if (data != null) {
                if (data.type == StoryXmlData.TYPE_END) onIntent();
                else if (data.type == 9) scorePopup();
                else onDataSetting(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            removeAllChildren(true);
            GameManager.getInstance().exit();
        }
    }

    /**
     * 스토리 데이터 세팅
     *
     * @param storyXmlData
     */
    public void onDataSetting(StoryXmlData storyXmlData) {
        mStoryXmlData = storyXmlData;
        mType = mStoryXmlData.type;
        if (labelTextCharacterNmae != null) this.removeChild(labelTextCharacterNmae, true);
        if (labelTextMent != null) this.removeChild(labelTextMent, true);

        // Only the exact value "off" hides the style; any other value, "null" included, keeps it
        // on.
        if (storyXmlData.style_on_off.equals("off")) mStyleOnOFF = false;
        else mStyleOnOFF = true;

        // Sound is set up before the illustration or visuals for every entry, so a voice can start
        // under an illustration popup.
        onSoundSetting(storyXmlData);

        // An illustration entry shows no text of its own. Closing the popup shows the banner
        // again, re-enables Next and advances straight to the next entry.
        if (!storyXmlData.illust.equals("null")) {
            GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
            activity.hideBanner();
            btnNext.setIsEnabled(false);
            IllustLayer illustLayer = new IllustLayer(
                    storyXmlData.type,
                    mCharacterIndex,
                    mIndex,
                    storyXmlData.illust,
                    new illustListener() {

                        @Override
                        public void onIllustClose() {
                            GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
                            activity.showBanner();
                            btnNext.setIsEnabled(true);
                            onNextAction();
                        }
                    });
            setPopupLayer(illustLayer);
        } else {
            /**
             * 파티클
             */
            if (storyXmlData.particle == 0) {
                // The particle value 0 triggers this branch. It stores an item gift for this
                // character and index, bursts particles 100 above the screen center and plays the
                // star effect.
                Preferences.setItemGift(mContext, "" + mCharacterIndex, "" + mIndex);
                CCParticleSystem particleActive = MyParticleExplosion.node((int) background.getContentSize().width / 2, (int) background.getContentSize().height / 2 + 100);
                particleActive.setAnchorPoint(0.5f, 0.5f);
                CharacterLayer.addLayer().addChild(particleActive);
                SoundManager.realesEffects();
                SoundManager.playEffect(mContext, R.raw.star);
            }
            /**
             * 배경 교체
             */
            if (storyXmlData.background != null) {
                // A second or later background is crossfaded: Next stays disabled, the new name is
                // stored, and changeLayer finishes the redraw after the fade, so the return skips
                // drawing now.
                if (mBackGround != null) {
                    btnNext.setIsEnabled(false);
                    mBackGround = storyXmlData.background;
                    AnimationLayer.addLayer(0).fadeInOut(this, "changeLayer");
                    return;
                } else mBackGround = storyXmlData.background;
            }

            onTextDataSetting();
        }
    }

    /**
     * 텍스트만 변경
     */
    public void onTextDataSetting() {
        mCharacter = mStoryXmlData.charecter;
        mCharacterFace = mStoryXmlData.face;
        mCharacterName = mStoryXmlData.name;
        // The player-name markers are replaced with the stored surname plus given name, and "null"
        // becomes an empty name for narration.
        if (mCharacterName.equals("주인공") || mCharacterName.equals("나"))
            mCharacterName = Preferences.getUserSung(mContext) + Preferences.getUserName(mContext);
        else if (mCharacterName.equals("null")) mCharacterName = ""; // 나레이션

        loadImages();

        String mes = mStoryXmlData.message;
        // Only one placeholder is replaced: when "fullName" is present, "userName" is left
        // untouched.
        if (mes.contains("fullName")) mes = mes.replace("fullName", mUserName);
        else if (mes.contains("userName")) mes = mes.replace("userName", Preferences.getUserName(mContext));

        labelTextCharacterNmae = CCLabel.makeLabel(mCharacterName, CGSize.make(95, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20, 0.2f);
        // An ending title is built for every entry but stays hidden until endingFade shows it.
        labelTextEndingTitle = CCLabel.makeLabel(Strings.ENDING_TITLE[mEndingIndex], CGSize.make(350, 50), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 19, 0.2f);
        this.createText(null, labelTextCharacterNmae, 12, 219, ccColor3B.ccBLACK);
        this.createText(null, labelTextEndingTitle, 111, 205, ccColor3B.ccBLACK);
        labelTextEndingTitle.setVisible(false);

        // The ending result uses a wider box with smaller text, is not animated, and appears
        // through the fade in endingResult.
        if (mType == 11) {
            labelTextMent = CCLabel.makeLabel(mes, CGSize.make(380, 170), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 16, 0.2f);
            this.createText(null, labelTextMent, 50, 88, ccColor3B.ccBLACK);
            endingResult();
        } else {
            if (mType == 12) {
                labelTextMent = CCLabel.makeLabel(mes, CGSize.make(380, 170), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 16, 0.2f);
                this.createText(null, labelTextMent, 50, 88, ccColor3B.ccBLACK);
            } else {
                labelTextMent = CCLabel.makeLabel(mes, CGSize.make(350, 170), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 18, 0.2f);
                this.createText(null, labelTextMent, 70, 84, ccColor3B.ccBLACK);
            }

            onTextMesAnimation(labelTextMent);
        }
    }

    /**
     * 사운드 세팅
     *
     * @param storyXmlData
     */
    public void onSoundSetting(StoryXmlData storyXmlData) {
        try {
            // Reset for each entry, so an entry without voice_start counts as 0 and stops any
            // voice still playing.
            mVoiceStart = 0;
            mVoiceEnd = 0;
            if (!storyXmlData.voice_start.equals("null")) {
                mVoiceStart = this.StringToInt(storyXmlData.voice_start);
                mVoiceEnd = this.StringToInt(storyXmlData.voice_end);
            }

            if (mVoiceStart != 0) {
                // With sound turned off, this return also skips the effect and BGM steps below.
                if (!Preferences.getSoundOnOff(mContext)) return;
                File file = new File(Strings.IMAGE_SDCARD_PATH + mFileName + Strings.FILE_EX);
                if (file.exists()) {
                    mMouthOnOFF = true;
                    if (mFirstVoice) {
                        mFirstVoice = false;
                        schedule("voicePlayStart", 0.6f);
                    } else {
                        VoicePlayer.getInstance(mContext).start(mVoiceStart, mFileDeleteInterface);
                        // Restarting the per-frame update makes polling follow the new segment
                        // end.
                        unscheduleUpdate();
                        scheduleUpdate();
                    }
                }
            } else {
                if (mMouthOnOFF) {
                    unscheduleUpdate();
                    VoicePlayer.getInstance(mContext).pause();
                    mMouthOnOFF = false;
                }
                mFirstVoice = false;
            }

            // "null" or "0" means no effect; any other value is looked up by name as a raw
            // resource.
            if (storyXmlData.sound_pool.equals("null") || storyXmlData.sound_pool.equals("0")) {
            } else {
                SoundManager.realesEffects();
                SoundManager.realesEffects();
                int nId = mContext.getResources().getIdentifier(storyXmlData.sound_pool, "raw", mContext.getPackageName());
                SoundManager.playEffect(mContext, nId);
            }

            if (!storyXmlData.bgm.equals("null") && !storyXmlData.bgm.equals("0")) {
                SoundManager.realesBGM();
                // Kept so onAlertCancle can replay the last music chosen by an entry.
                mBgmType = mContext.getResources().getIdentifier(storyXmlData.bgm, "raw", mContext.getPackageName());
                SoundManager.playSound(mContext, mBgmType, true);
            }
            
        } catch (Exception e) {
            // Sound failures are only logged, so the entry is still drawn.
            e.printStackTrace();
        }
    }

    /**
     * 첫 음성 지연 재생
     *
     * @param data
     */
    public void voicePlayStart(float data) {
        // One-shot: it cancels its own schedule before starting the first segment and the polling.
        unschedule("voicePlayStart");
        VoicePlayer.getInstance(mContext).start(mVoiceStart, mFileDeleteInterface);
        scheduleUpdate();
    }

    public void update(float delta) {
        // When the file's duration reaches mVoiceEnd, polling waits until the position passes
        // mVoiceEnd, then pauses and closes the mouth. When the duration is shorter, polling stops
        // and the voice file is deleted.
        if (VoicePlayer.getInstance(mContext).playDuratio() >= mVoiceEnd) {
            if (VoicePlayer.getInstance(mContext).playCurrentPosition() >= mVoiceEnd) {
                mMouthOnOFF = false;
                unscheduleUpdate();
                VoicePlayer.getInstance(mContext).pause();
            }
        } else {
            unscheduleUpdate();
            onFileDeletSet();
        }
    }

    @Override
    public void onFileDeletSet() {
        File file = new File(Strings.IMAGE_SDCARD_PATH + mFileName + Strings.FILE_EX);
        if (file.exists()) file.delete();
    }

    /**
     * 배경 교체
     */
    public void changeLayer() {
        // Callback from the crossfade started in onDataSetting; it re-enables Next and draws the
        // entry stored earlier.
        btnNext.setIsEnabled(true);
        onTextDataSetting();
    }

    /**
     * 데이트 점수 팝업
     */
    public void scorePopup() {
        // Date PopUp
        if (!Preferences.getDateScroe(mContext, "" + mCharacterIndex, "" + mIndex)) {
            Preferences.setDateScroe(mContext, "" + mCharacterIndex, "" + mIndex);
            ScorePopupLayer scorePopupLayer = new ScorePopupLayer(mCharacterIndex, 1, Strings.DATE_SCORE, onPopupListener);
            setPopupLayer(scorePopupLayer);
        } else onIntent();
    }

    /**
     * 씬 종료
     */
    public void onIntent() {
        btnNext.setIsEnabled(false);
        // Style stories record their item gift on the way out.
        if (mStoryType.equals(Strings.STORY_TYPE_STYLE))
            Preferences.setItemGift(mContext, "" + mCharacterIndex, "" + mIndex);
        fadeAniStart();
    }

    /**
     * 씬 에니메이션
     */
    public void fadeAniStart() {
        btnNext.setIsEnabled(false);
        // Fades for 1.3 s, then calls onIntentNext to switch scenes.
        AnimationLayer.addLayer(0).fadeIn(this, 1.3f, "onIntentNext");
    }

    /**
     * 다음 씬 이동
     */
    public void onIntentNext() {
        Intent it = new Intent();
        it.putExtra("mCharacterIndex", mCharacterIndex);
        // The next scene depends only on the story type; the character index is always passed
        // along.
        if (mStoryType.equals(Strings.STORY_TYPE_INTRO)) intentScene(Integers.SCENE.SCENE_ADD_RESS_BOOK, it);
        else if (mStoryType.equals(Strings.STORY_TYPE_STYLE)) intentScene(Integers.SCENE.SCENE_ITEM_SHOP, it);
        else if (mStoryType.equals(Strings.STORY_TYPE_DATE)) intentScene(Integers.SCENE.SCENE_GALLERY, it);
        else if (mStoryType.equals(Strings.CALL_TYPE_ENDING)) {
            if (mIndex == 0) {
                // After an ending reached through play, the address book receives mIndex 3 for
                // ending 0 and 2 for endings 1 and 2. Replayed endings return to the ending
                // gallery.
                if (mEndingIndex == 0) it.putExtra("mIndex", 3);
                else it.putExtra("mIndex", 2);

                it.putExtra("mCharacterIndex", mCharacterIndex);
                intentScene(Integers.SCENE.SCENE_ADD_RESS_BOOK, it);
            } else intentScene(Integers.SCENE.SCENE_ENDING_GALLERY, it);
        }
    }

    /**
     * 엔딩 결과
     */
    public void endingResult() {
        // Next stays hidden during the fade, so the result can't be skipped before endingFade
        // shows the buttons.
        btnNext.setVisible(false);
        AnimationLayer.addLayer(0).fadeInOut(this, "endingFade");
    }

    public void endingFade() {
        btnNext.setVisible(true);
        btnPhoto.setVisible(true);
        btnKatalk.setVisible(true);
        btnKas.setVisible(true);

        labelTextEndingTitle.setVisible(true);
        labelTextMent.setVisible(true);
    }

    /**
     * 엔딩 결과
     */
    public void endingScroe() {
        // 아이템 점수
        int itemScore = 0;
        // Adds up the scores of the purchased items, so buying items 0 and 2 gives ITME_SCORE[0] +
        // ITME_SCORE[2].
        for (int i = 0; i < Strings.ITME_SCORE.length; i++) {
            if (Preferences.getItemPurchase(mContext, "" + mCharacterIndex, "" + i)) {
                itemScore += Strings.ITME_SCORE[i];
            }
        }
        // The item total counts toward the pull score, and it also decides on its own between
        // endings 2 and 1 once both thresholds are met.
        int scorePull = Preferences.getScorePull(mContext, "" + mCharacterIndex) + itemScore;
        int scorePush = Preferences.getScorePush(mContext, "" + mCharacterIndex);

        if (Strings.SUCCESS_PULL_SCORE[mCharacterIndex] <= scorePull && // 0 : 솔로 1 : 친구 2 : 연인
                Strings.SUCCESS_PUSH_SCORE[mCharacterIndex] <= scorePush) { // 밀당 점수 기준 이상일 경우

            if (itemScore >= Strings.ENDING_ITEM_SCORE[mCharacterIndex]) mEndingIndex = 2;
            else mEndingIndex = 1;

            // Reaching ending 1 or 2 unlocks the character with the next index.
            Preferences.setCharacterOpen(mContext, "" + (mCharacterIndex + 1));
        } else mEndingIndex = 0;

        Preferences.setEndingOpen(mContext, "" + mCharacterIndex, "" + mEndingIndex);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onBack() {
        // Date stories close at once on back. Other types ask for confirmation and show at most
        // one dialog at a time.
        if (mStoryType.equals(Strings.STORY_TYPE_DATE)) onIntent();
        else if (mPopupON) {
            mPopupON = false;
            if (mStoryType.equals(Strings.STORY_TYPE_INTRO))
                onAlertDialogSet("스토리를 종료하시겠습니까?", false);
            else onAlertDialogSet("플레이를 종료하시겠습니까?", false);
        }
    }

    /**
     * 팝업
     */
    AlertPopupListener onPopupListener = new AlertPopupListener() {

        @Override
        public void onIden() {
            fadeAniStart();
        }

        @Override
        public void onCancle() {

        }
    };

    @Override
    public void onAlertDialog() {
        // Confirming exit switches scenes at once, without the fade or item gift of onIntent.
        onIntentNext();
    }

    @Override
    public void onAlertCancle() {
        mPopupON = true;
        // Replays the last music chosen by an entry, if any, and allows another exit dialog.
        if (mBgmType != -1) SoundManager.playSound(mContext, mBgmType, true);
    }

    /**
     * 데이터 리셋
     */
    public void dataReset() {
        // Clears every per-character progress key listed here, so the next playthrough starts
        // fresh. Ending and character unlock flags are not in this list and stay set.
        Preferences.setScorePullReset(mContext, "" + mCharacterIndex);
        Preferences.setScorePushReset(mContext, "" + mCharacterIndex);
        Preferences.setPlayStartReset(mContext, "" + mCharacterIndex);
        Preferences.setProgressOrderReset(mContext, "" + mCharacterIndex);
        Preferences.setDispatchStoryOrderReset(mContext, "" + mCharacterIndex);
        Preferences.setRefusalStoryOrderReset(mContext, "" + mCharacterIndex);
        Preferences.setMesPositionReset(mContext, "" + mCharacterIndex);
        Preferences.setMesChoiceNumReset(mContext, "" + mCharacterIndex);
        Preferences.setMesOpenReset(mContext, "" + mCharacterIndex);
        Preferences.setMesNumberReset(mContext, "" + mCharacterIndex);
        Preferences.setDispatchHealTimerReset(mContext, "" + mCharacterIndex);
        Preferences.setDateScroeReset(mContext, "" + mCharacterIndex);
    }

}
