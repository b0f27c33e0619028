/*
 * Builds a cocos2d settings screen with three boxes: call time, message/alarm type and sound. The
 * sound box shows two volume readouts, each with plus and minus buttons. The constructor builds
 * the scene through loadImages, which reads every current choice from Preferences. The volume
 * callbacks store a new volume and swap the readout images in place. The time and alarm callbacks
 * store the choice and rebuild the whole scene so the chosen button changes its look. The dubbing
 * button stacks a popup layer on top, and onBack either returns to the phone main scene or exits,
 * depending on mIndex.
 */
package com.dordavik.layer;

import android.content.Intent;

import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.VoicePeoplePopupLayer;
import com.dordavik.manager.GameManager;

import java.util.ArrayList;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class SetUpLayer  extends BaseLayer{

	/**
	 * Kept as fields so menuCallBackVolum can change these readouts' images without rebuilding the
	 * scene.
	 */
	private CCMenuItemImage mSpriteImgBgmVolum;
	private CCMenuItemImage mSpriteImgVoiceVolum;
	
	/**
	 * Refilled by every loadImages call; entry i carries tag i, which maps to Strings.CALL_TIME[i]
	 * or alarm type i.
	 */
	private ArrayList<CCMenuItemImage> arBtnTime;
	private ArrayList<CCMenuItemImage> arBtnAlram;
	private int mCharacterIndex  = 0;
	/**
	 * Selects the back behaviour: 1 returns to the phone main scene with mCharacterIndex, any
	 * other value exits the game.
	 */
	private int mIndex  = 0;
	
	public SetUpLayer(int characterIndex ,int index ){
		mCharacterIndex = characterIndex;
		mIndex  = index;

		loadImages();

	}
	@Override
	public void onEnter(){
		super.onEnter();
		
		
	}

	
	@SuppressWarnings("unchecked")
	void loadImages(){
		
		// A rebuild must replace the previous scene rather than stack a second copy on top of it.
		removeAllChildren(false);
		
		CCSprite background = CCSprite.sprite("bg_0.png");				
		background.setAnchorPoint(0, 0);
		background.setPosition(0, 0);
		addChild(background);

		CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");
		createImg(background,spriteAddViewBox ,0,0 );
        CCSprite spriteImgBarbg = CCSprite.sprite("first_bar_0.png");
        createImg(background, spriteImgBarbg, 0, 746);
        CCSprite spriteImgBar = CCSprite.sprite("first_bar_7.png");
        createImg(background, spriteImgBar, 0, 746);
		

		
		// 시간선택
		CCSprite spriteImgTimeBox = CCSprite.sprite("bg_12.png");
		createImg(background,spriteImgTimeBox ,14,575 );
		
		// 메세지선택
		CCSprite spriteImgAlramBox = CCSprite.sprite("bg_13.png");
		createImg(background,spriteImgAlramBox ,14,280 );
		
		// 환경선택
		CCSprite spriteImgSoundBox = CCSprite.sprite("bg_12.png");
		createImg(background,spriteImgSoundBox ,14,110 );
		
		// 시간선택
		CCSprite spriteImgTimeBoxTxt = CCSprite.sprite("bg_12_txt.png");
		createImg(spriteImgTimeBox,spriteImgTimeBoxTxt ,47,117 );
		
		// 메세지선택
		CCSprite spriteImgAlramBoxTxt = CCSprite.sprite("bg_13_txt.png");
		createImg(spriteImgAlramBox,spriteImgAlramBoxTxt ,47,242 );
		
		// 환경선택
		CCSprite spriteImgSoundBoxTxt = CCSprite.sprite("bg_12_txt2.png");
		createImg(spriteImgSoundBox,spriteImgSoundBoxTxt ,47,117 );
		
		// 볼륨
		CCSprite spriteImgVolumTxt = CCSprite.sprite("bg_12_txt3.png");
		createImg(spriteImgSoundBox,spriteImgVolumTxt ,19,28 );
		
		// 음성볼륨
		int voiceVolum = Math.round(Preferences.getVoiceVolume(mContext) *10);
		// Uses the same image for both states and has no callback, so this item is display only;
		// it is also never placed in a CCMenu.
		mSpriteImgVoiceVolum = CCMenuItemImage.item(Datas.IMG_VOLUM[voiceVolum], Datas.IMG_VOLUM[voiceVolum]);
		createBtn(spriteImgSoundBox, mSpriteImgVoiceVolum, 122,66 , 0);
		
		// 배경음볼륨
		int bgmVolum = Math.round(Preferences.getBGMVolume(mContext) *10);
		mSpriteImgBgmVolum = CCMenuItemImage.item(Datas.IMG_VOLUM[bgmVolum], Datas.IMG_VOLUM[bgmVolum]);
		createBtn(spriteImgSoundBox, mSpriteImgBgmVolum, 122,19 , 0);
		
		// 볼륨(음성)
		
		CCMenuItemImage btnVoicePlus = CCMenuItemImage.item("bg_sound_btn2.png", "bg_sound_btn2.png",this, "menuCallBackVolum");
		CCMenuItemImage btnVoiceMinuse = CCMenuItemImage.item("bg_sound_btn1.png", "bg_sound_btn1.png",this, "menuCallBackVolum");
		
		// Tags 2000 to 2003 are what menuCallBackVolum branches on; plus buttons sit at x 412 and
		// minus buttons at x 76.
		createBtn(spriteImgSoundBox, btnVoicePlus, 412,61 , 2000);
		createBtn(spriteImgSoundBox, btnVoiceMinuse, 76,61 , 2001);
		
		// 볼륨(BGM)
		
		CCMenuItemImage btnBgmPlus = CCMenuItemImage.item("bg_sound_btn2.png", "bg_sound_btn2.png",this, "menuCallBackVolum");
		CCMenuItemImage btnBgmMinuse = CCMenuItemImage.item("bg_sound_btn1.png", "bg_sound_btn1.png",this, "menuCallBackVolum");
		
		
		createBtn(spriteImgSoundBox, btnBgmPlus, 412,13 , 2002);
		createBtn(spriteImgSoundBox, btnBgmMinuse, 76,13 , 2003);
		
		// Only items inside a CCMenu receive touches, so the four volume buttons are grouped here.
		CCMenu menuVolum = CCMenu.menu(btnVoicePlus,
				btnVoiceMinuse,
				btnBgmPlus,
				btnBgmMinuse);
				
		menuVolum.setAnchorPoint(0, 0);
		menuVolum.setPosition(0, 0);
		spriteImgSoundBox.addChild(menuVolum);		
		
		// 시간선택
		
		arBtnTime = new ArrayList<CCMenuItemImage>();
		arBtnAlram = new ArrayList<CCMenuItemImage>();
		for (int i = 0; i < 3; i++) {
			// Row 0 holds the x positions of the time buttons and row 1 the y positions of the
			// alarm buttons; for i = 1 the time button sits at (185, 596) and the alarm button at
			// (72, 365).
			int[][] arPosition = { { 60, 185, 310}, { 435,365, 294} };
			CCMenuItemImage btnTime;
			// The stored call time gets the off image in both states to mark it as chosen; the
			// others show on and switch to off while pressed.
			if(Preferences.getCallTime(mContext) == Strings.CALL_TIME[i])
				btnTime = 	CCMenuItemImage.item("bg_12_1_off.png", "bg_12_1_off.png",this, "menuCallBackTime");
			else
				btnTime = 	CCMenuItemImage.item("bg_12_1_on.png", "bg_12_1_off.png",this, "menuCallBackTime");
			// Tag i is later used by menuCallBackTime as the index into Strings.CALL_TIME.
			createBtn(background, btnTime, arPosition[0][i], 596, i);
			CCMenuItemImage btnAlram;
			// Image names come from i + 5, so i = 0 uses btn_25.png and btn_25_on.png; the stored
			// alarm type shows its _on image in both states.
			if(Preferences.getAlarmType(mContext) == i)
				btnAlram = 	CCMenuItemImage.item("btn_2" + (i + 5)+ "_on.png", "btn_2" + (i + 5)+ "_on.png",this, "menuCallBackAlram");
			else
				btnAlram = 	CCMenuItemImage.item("btn_2" + (i + 5) + ".png", "btn_2" + (i + 5) + "_on.png",this, "menuCallBackAlram");
			createBtn(background, btnAlram, 72, arPosition[1][i], i);
			arBtnTime.add(btnTime);
			arBtnAlram.add(btnAlram);
			// Each label shows a call time followed by a seconds suffix and is drawn on its time
			// button.
			CCLabel labelTextTime = CCLabel.makeLabel(Strings.CALL_TIME[i] + "초", CGSize.make(120, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 30.f, .2f);
			createText(btnTime, labelTextTime, 0, 20, ccColor3B.ccBLACK);
		}
		
		// 더빙
		
		CCMenuItemImage btnVoice = 	CCMenuItemImage.item("btn_29_dubbing.png", "btn_29_dubbing_on.png",this, "menuCallBack");
		createBtn(background, btnVoice, 317,753 , 0);

		
		// One menu serves the dubbing button and all six time and alarm buttons, so they must all
		// exist before this call.
		CCMenu menu = CCMenu.menu(
				btnVoice,
				arBtnTime.get(0),
				arBtnTime.get(1),
				arBtnTime.get(2),
				arBtnAlram.get(0),
				arBtnAlram.get(1),
				arBtnAlram.get(2)
				);		
		
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		background.addChild(menu);		
		
	}

	
	public void menuCallBackVolum(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;
		
		
		// Each press moves the chosen volume by 0.1. Both readouts are then refreshed from
		// whatever Preferences returns, so they show the stored value.
		if (button.getTag() == 2000)
			Preferences.setVoiceVolume(mContext, Preferences.getVoiceVolume(mContext) + 0.1f);
		else if (button.getTag() == 2001)
			Preferences.setVoiceVolume(mContext, Preferences.getVoiceVolume(mContext) - 0.1f);
		else if (button.getTag() == 2002)
			Preferences.setBGMVolume(mContext, Preferences.getBGMVolume(mContext) + 0.1f);
		else if (button.getTag() == 2003)
			Preferences.setBGMVolume(mContext, Preferences.getBGMVolume(mContext) - 0.1f);
		
		int voiceVolum = Math.round(Preferences.getVoiceVolume(mContext) *10);
		// A fresh item built from the image name becomes the new normal image of the existing
		// readout.
		CCMenuItemImage spriteImgVoiceVolum = CCMenuItemImage.item(Datas.IMG_VOLUM[voiceVolum], Datas.IMG_VOLUM[voiceVolum]);
		mSpriteImgVoiceVolum.setNormalImage(spriteImgVoiceVolum);
		
		int bgmVolum = Math.round(Preferences.getBGMVolume(mContext) *10);
		CCMenuItemImage spriteImgBgmVolum = CCMenuItemImage.item(Datas.IMG_VOLUM[bgmVolum], Datas.IMG_VOLUM[bgmVolum]);
		mSpriteImgBgmVolum.setNormalImage(spriteImgBgmVolum);
		
		
	}
	
	public void menuCallBack(Object sender) {
		
		// The popup is added as a child of this layer and is not kept in a field.
		VoicePeoplePopupLayer voiceLayer = new VoicePeoplePopupLayer();
		voiceLayer.setAnchorPoint(0, 0);		
		voiceLayer.setPosition(0, 0);
		addChild(voiceLayer);
	}
	public void menuCallBackTime(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;
		// The sender's tag is its loop index, so it maps straight back to the matching call time.
		Preferences.setCallTime(mContext, Strings.CALL_TIME[button.getTag()]);
		// Rebuilding redraws which time button is selected; this also recreates the volume
		// readouts and both button lists.
		loadImages();
		effectSound(R.raw.button);
	}
	public void menuCallBackAlram(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;
		// The loop index stored as the tag is itself the alarm type.
		Preferences.setAlarmType(mContext, button.getTag());
		loadImages();
		effectSound(R.raw.button);
		
	}
	
	@Override
	public void onBack() {
		// mIndex comes from the constructor; only the value 1 carries the character index back to
		// the phone main scene.
		if(mIndex==1){
			Intent it =new Intent();
			it.putExtra("mCharacterIndex", mCharacterIndex);
			intentScene(Integers.SCENE.SCENE_PHON_MAIN,it);			
		}
		else
			GameManager.getInstance().exit();
		
	}	

}
