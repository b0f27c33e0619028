/*
 * Plays the prologue: a background with an animated profile, message boxes and text, advanced one
 * step at a time by a parsed XML script. Each tap on the next button reads the next entry from
 * mStoryXmlParser. A normal entry shows its text, box and sound. The end entry marks the prologue
 * as seen and fades into the SCENE_ADD_RESS_BOOK scene. The skip button, shown only once the
 * prologue has been seen, and the confirmed back alert leave through the same onIntent.
 */
package com.dordavik.layer;

import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.StoryXmlData;
import com.dordavik.manager.GameManager;
import com.dordavik.util.SoundManager;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class PrologStoryLayer extends BaseLayer {

	public CCMenuItemImage btnNext;
	public CCMenuItemImage btnSkip;

	public CCLabel labelTextCharacterNmae;
	public CCLabel labelTextMent;
	
	/**
	 * Allows only one back alert at a time. It is cleared while the alert is open and while the
	 * scene is being left.
	 */
	private boolean mPopupON = true;

	public PrologStoryLayer() {
		// The prologue music starts looping before the screen is built and the script is loaded.
		SoundManager.playSound(mContext, R.raw.bgm_prolog, true);
		loadImages();
		onXmlParser(R.raw.prolog);
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	void loadImages() {
		removeAllChildren(false);
		background = CCSprite.sprite("bg_0_introstory.png");
		background.setAnchorPoint(0.0f, 0.0f);
		background.setPosition(0.0f, 0.0f);
		addChild(background);

		CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");
		createImg(background, spriteAddViewBox, 0, 0);

		CCSprite spriteBottomBox = CCSprite.sprite("bg_box.png");
		CCSprite spriteProfile = CCSprite.sprite("intro_m_0.png");
		createImg(background, spriteBottomBox, 0, 72);
		createImg(background, spriteProfile, 0, 0);

		CCAnimation animation = CCAnimation.animation("receice");
		for (int i = 0; i < Datas.IMG_PROLOG_PROFILE_FRAME.length; i++) {
			animation.addFrame(Datas.IMG_PROLOG_PROFILE_FRAME[i]);
		}

		CCAnimate ani = CCAnimate.action(1.8f, animation, false);
		CCRepeatForever repeatAction = CCRepeatForever.action(ani);
		spriteProfile.runAction(repeatAction);

		btnSkip = CCMenuItemImage.item("bg_box_btn2.png", "bg_box_btn2_on.png", this, "menuCallBack");
		btnNext = CCMenuItemImage.item("bg_box_btn.png", "bg_box_btn_on.png",this, "menuCallBack");
		
		// The skip button appears only after an earlier onIntent has stored setPrologSkip.
		if(!Preferences.getPrologSkip(mContext)){
			btnSkip.setVisible(false);
		}

		createBtn(background, btnSkip, 392, 213, 2000);
		createBtn(background, btnNext, 395, 72, 2001);

		CCMenu menu = CCMenu.menu(btnSkip, btnNext);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	@Override
	public void onNextAction() {
		try {
			StoryXmlData storyXmlData = mStoryXmlParser.next();
			// The end entry leaves the prologue; any other entry is displayed.
			if (storyXmlData.type == StoryXmlData.TYPE_END)
				onIntent();
			else
				onTextDataSetting(storyXmlData);
		} catch (Exception e) {

			// A failure while reading or showing an entry clears the layer and exits the game.
			e.printStackTrace();

			// 게임종료
			removeAllChildren(true);
			GameManager.getInstance().exit();
		}
	}

	public void onTextDataSetting(StoryXmlData storyXmlData) {

		// The previous speaker and message labels are removed so each step shows only the current
		// text.
		if (labelTextCharacterNmae != null)
			removeChild(labelTextCharacterNmae, true);
		if (labelTextMent != null)
			removeChild(labelTextMent, true);

		// A prolog_mes_box of -1 means no box. Otherwise it must be 0 to 3 and picks both a
		// position and a 10-pixel slide. For example, 1 places the box at (288, 545) and moves it
		// 10 down while it fades in over 0.7 seconds.
		if (storyXmlData.prolog_mes_box != -1) {
			int[][] arPosition = { { -7, 521 }, { 288, 545 }, { 3, 241 }, { 298, 274 } };
			int[][] boxAni = new int[][] { { 10, 0 }, { 0, -10 }, { 0, 10 },{ -10, 0 } };
			CCSprite spriteMesBox = CCSprite.sprite(Datas.IMG_PROLOG_MES_BOX[storyXmlData.prolog_mes_box]);
			createImg(background, spriteMesBox, 
					arPosition[storyXmlData.prolog_mes_box][0], 
					arPosition[storyXmlData.prolog_mes_box][1]);
			CCAction action = CCSpawn.actions(CCFadeIn.action(0.7f), CCMoveBy.action(0.7f, CGPoint.ccp(boxAni[storyXmlData.prolog_mes_box][0], boxAni[storyXmlData.prolog_mes_box][1])));
			spriteMesBox.runAction(action);
		}

		// sound_pool holds a raw resource name looked up by name, and "null" or "0" means no
		// sound. Earlier effects are released before the new one plays.
		if (!storyXmlData.sound_pool.equals("null") && !storyXmlData.sound_pool.equals("0")) {
			
			SoundManager.realesEffects();
			int soundPoolType = mContext.getResources().getIdentifier(storyXmlData.sound_pool, "raw", mContext.getPackageName());
			SoundManager.playEffect(mContext, soundPoolType);
		}

		String mes = storyXmlData.message;

		// The speaker label always shows mUserName, whichever entry is displayed.
		labelTextCharacterNmae = CCLabel.makeLabel(mUserName, CGSize.make(95, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20, 0.2f);
		labelTextMent = CCLabel.makeLabel(mes, CGSize.make(350, 170), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 18, 0.2f);

		createText(null, labelTextCharacterNmae, 12, 219, ccColor3B.ccBLACK);
		createText(null, labelTextMent, 70, 84, ccColor3B.ccBLACK);

		onTextMesAnimation(labelTextMent);
	}

	public void onIntent() {
		Preferences.setPrologSkip(mContext);
		// Both buttons and the back alert are disabled so nothing else can fire during the 1.3 s
		// fade.
		btnSkip.setIsEnabled(false);
		btnNext.setIsEnabled(false);
		mPopupON = false;
		AnimationLayer.addLayer(0).fadeIn(this, 1.3f, "onIntentNext");
	}
	
	public void onIntentNext(){
        // Runs when the 1.3-second fade ends, releasing effects and music before the scene switch.
        SoundManager.realesEffects();
        SoundManager.realesBGM();
		CCScene startScene = getScene(Integers.SCENE.SCENE_ADD_RESS_BOOK);
		CCDirector.sharedDirector().replaceScene(startScene);
	}

	public void menuCallBack(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;
		if (button.getTag() == 2000) {
			onIntent();
		} else if (button.getTag() == 2001) {
			onNextAction();
		}
	}

	@Override
	public void onBack() {
		// Confirming the alert leaves through onIntent. Cancelling restores the flag and restarts
		// the prologue music.
		if(mPopupON){
			mPopupON = false;
			onAlertDialogSet("프롤로그를 종료하시겠습니까?", false);
		}
	}
	
	@Override
	public void onAlertCancle(){
		mPopupON = true;
		SoundManager.playSound(mContext, R.raw.bgm_prolog, true);
	}
	
	@Override
	public void onAlertDialog(){
		onIntent();
	}
}
