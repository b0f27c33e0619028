/*
 * Builds and runs a gallery screen that shows one character at a time, with a tab button per
 * character, a gold counter, a voice button, two event buttons and three ending slots. Each ending
 * slot is either open (replays that ending) or locked (offers to buy it with gold). loadImages
 * rebuilds the whole screen from mCharacterIndex and the stored unlock flags, and it runs again
 * whenever the tab changes or a purchase is confirmed. Input is ignored until the entry animation
 * finishes and sets mClickON. Buying goes through setPurchase, onItemPurchase and then
 * onAlertDialog or onAlertCancle, with mEndingIndex carried between those calls.
 */
package com.dordavik.layer;

import android.content.Intent;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.manager.GameManager;
import com.dordavik.util.SoundManager;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class EndingGalleryLayer extends BaseLayer {
	/**
	 * Tab buttons in tab order; each button's tag is its character index.
	 */
	private ArrayList<CCMenuItemImage> arCCBtnTap = new ArrayList<CCMenuItemImage>();
	/**
	 * Playable-ending buttons, one per slot and tagged 0 to 2; only the ones whose ending is
	 * unlocked are visible.
	 */
	private ArrayList<CCMenuItemImage> arCCBtnEnding = new ArrayList<CCMenuItemImage>();
	/**
	 * Lock buttons matching arCCBtnEnding slot for slot; only the ones whose ending is still
	 * locked are visible.
	 */
	private ArrayList<CCMenuItemImage> arCCBtnEndingLock = new ArrayList<CCMenuItemImage>();
	private CCLabel labelTextGold;
	private CCSprite spriteAuditionTip;
	/**
	 * mCharacterIndex picks the character shown in every per-character lookup. mEndingIndex holds
	 * the slot chosen for purchase until the confirm dialog answers.
	 */
	private int mCharacterIndex = 0, mEndingIndex = 0;
	/**
	 * mEndingOpen is true when the current character has at least one ending unlocked. mClickON
	 * gates every menu callback until the slot animation ends.
	 */
	private boolean mEndingOpen = false, mClickON = false;
	private CCMenuItemImage btnVoice;
	
	public EndingGalleryLayer() {
		loadImages();
		SoundManager.playSound(mContext, R.raw.bgm_main, true);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
	}
	
	/**
	 * Rebuilds every node from the current mCharacterIndex and the stored unlock flags, so it is
	 * safe to call again after any state change.
	 */
	void loadImages() {
		// Clears the old scene and the three button lists first, so repeated rebuilds do not stack
		// nodes or grow the lists.
		removeAllChildren(false);
		arCCBtnTap.clear();
		arCCBtnEnding.clear();
		arCCBtnEndingLock.clear();
		
		CCSprite background = CCSprite.sprite("bg_11.png");
		background.setAnchorPoint(0, 0);
		background.setPosition(0, 0);
		addChild(background);
		
		onFirstBar("first_bar_6.png", false);
		
		// The character portrait fades in over 0.9 seconds on each rebuild.
		CCSprite spriteCharacterImg = CCSprite.sprite(Datas.IMG_ENDING_GALLERY_CHARACTER[mCharacterIndex]);
		createImg(background, spriteCharacterImg, 38, 546);
		CCAction actionAlpha = CCSequence.actions(CCFadeIn.action(0.9f), CCCallFunc.action(this, "onNull"));
		spriteCharacterImg.runAction(actionAlpha);
		
		CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");
		createImg(background, spriteAddViewBox, 0, 0);
		
		spriteAuditionTip = CCSprite.sprite("btn_audition5_tip.png");
		createImg(null, spriteAuditionTip, 173, 597);
		spriteAuditionTip.setVisible(false);
		
		for (int i = 0; i < Datas.IMG_ENDING_GALLERY_CHARACTER.length; i++) {
			int[] arPosition = {21, 133, 246, 356};
			CCMenuItemImage BtnTap;
			// The selected tab uses its pressed image for both states, so it stays highlighted
			// while the other tabs show their normal image.
			if (mCharacterIndex == i) {
				BtnTap = CCMenuItemImage.item(Datas.BTN_ENDING_GALLERY_TAP[i][1], Datas.BTN_ENDING_GALLERY_TAP[i][1], this, "menuCallBackTap");
			}else {
				BtnTap = CCMenuItemImage.item(Datas.BTN_ENDING_GALLERY_TAP[i][0], Datas.BTN_ENDING_GALLERY_TAP[i][1], this, "menuCallBackTap");
			}
			
			// The tab's tag is set to i here, and menuCallBackTap reads that tag back as the
			// character to show.
			createBtn(background, BtnTap, arPosition[i], 693, i);
			
			CCMenu menu = CCMenu.menu(BtnTap);
			menu.setAnchorPoint(0, 0);
			menu.setPosition(0, 0);
			background.addChild(menu);
			
			arCCBtnTap.add(BtnTap);
		}
		
		// The tags 2000 to 2003 tell menuCallBack which of these four buttons was pressed.
		CCMenuItemImage BtnGold = CCMenuItemImage.item("btn_0.png", "btn_0_on.png", this, "menuCallBack");
		createBtn(background, BtnGold, 301, 755, 2000);
		
		btnVoice = CCMenuItemImage.item("btn_audition5.png", "btn_audition5_on.png", this, "menuCallBack");
		createBtn(null, btnVoice, 350, 530, 2001);
		
		CCMenuItemImage BtnEvent1 = CCMenuItemImage.item("popup_btn_7.png", "popup_btn_7_on.png", this, "menuCallBack");
		createBtn(background, BtnEvent1, 77, 100, 2002);
		
		CCMenuItemImage BtnEvent2 = CCMenuItemImage.item("popup_btn_8.png", "popup_btn_8_on.png", this, "menuCallBack");
		createBtn(background, BtnEvent2, 247, 100, 2003);
		
		CCMenu menu = CCMenu.menu(BtnGold, btnVoice, BtnEvent1, BtnEvent2);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
		
		String[] arPhonNumber = {"010.xxxx.3254", "010.486.xxxx", "010.517.xxxx", "010.xxx.0975"};
		String[] arName = mContext.getResources().getStringArray(R.array.character_name);
		
		int gold = Preferences.getGold(mContext);
		// Shows the stored gold balance; onRefresh rewrites this label later without rebuilding
		// the screen.
		labelTextGold = CCLabel.makeLabel("" + gold, CGSize.make(150, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 22, 0.2f);
		createText(BtnGold, labelTextGold, 1, 2, ccColor3B.ccWHITE);
		
		CCLabel labelTextName = CCLabel.makeLabel(arName[mCharacterIndex], CGSize.make(150, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 28, 0.2f);
		createText(background, labelTextName, 154, 618, ccColor3B.ccBLACK);
		
		CCLabel labelTextPhon = CCLabel.makeLabel("통화기록", CGSize.make(180, 25), CCLabel.TextAlignment.LEFT, "a_medium.ttf", 23, 0.2f);
		createText(background, labelTextPhon, 191, 570, ccColor3B.ccBLACK);
		
		CCLabel labelTextPhonNumber = CCLabel.makeLabel(arPhonNumber[mCharacterIndex], CGSize.make(280, 45), CCLabel.TextAlignment.LEFT, "a_medium.ttf", 20, 0.2f);
		createText(background, labelTextPhonNumber, 191, 518, ccColor3B.ccBLACK);
		
		// Reset before the loop so the flag reflects only the character now shown.
		mEndingOpen = false;
		// All three slots start at the same spot and slide into place by different offsets.
		for (int i = 0; i < 3; i++) {
			CCSprite spriteEndingBox = CCSprite.sprite("bg_11_5.png");
			createImg(background, spriteEndingBox, 69, 416);
			
			CCMenuItemImage BtnEnding = CCMenuItemImage.item("bg_11_5_btn1.png", "bg_11_5_btn1_on.png", this, "menuCallBackEnding");
			createBtn(spriteEndingBox, BtnEnding, 0, 0, i);
			
			CCMenuItemImage BtnEndingLock = CCMenuItemImage.item("bg_11_5_btn2.png", "bg_11_5_btn2_on.png", this, "menuCallBackEndingLock");
			createBtn(spriteEndingBox, BtnEndingLock, 0, 0, i);
			
			CCLabel labelTextEnding = CCLabel.makeLabel("엔딩" + (i + 1), CGSize.make(85, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20, 0.2f);
			createText(spriteEndingBox, labelTextEnding, 0, 67, ccColor3B.ccWHITE);
			
			CCLabel labelTextOpenGold = CCLabel.makeLabel("" + Strings.ENDING_OPEN_GOLD[i], CGSize.make(100, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 15, 0.2f);
			createText(BtnEndingLock, labelTextOpenGold, 131, 34, ccColor3B.ccWHITE);
			
			
			CCMenu menuEnding = CCMenu.menu(BtnEnding, BtnEndingLock);
			menuEnding.setAnchorPoint(0, 0);
			menuEnding.setPosition(0, 0);
			spriteEndingBox.addChild(menuEnding);
			
			// Vertical slide per slot. Slot 2, for example, ends at y 416 − 225 = 191 on the
			// background, which stacks the slots downward.
			int[] aniPosition = {0, -113, -225};
			// Only the last slot calls animationEnd, so clicks are enabled once the third slot's
			// fade and move finish.
			String[] arFunAniEnd = {"onNull", "onNull", "animationEnd"};
			CCAction action1 = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.9f), CCMoveBy.action(0.7f, CGPoint.ccp(0, aniPosition[i]))), CCCallFunc.action(this, arFunAniEnd[i]));
			spriteEndingBox.runAction(action1);
			
			CCAction action2 = CCSequence.actions(CCFadeIn.action(0.9f), CCCallFunc.action(this, "onNull"));
			// Unlock state is looked up per character and slot, using both indices as strings.
			if (Preferences.getEndingOpen(mContext, "" + mCharacterIndex, "" +i)) {
				// locked endings can only be bought once at least one ending is open
				mEndingOpen = true;
				BtnEnding.setVisible(true);
				BtnEndingLock.setVisible(false);
				BtnEnding.runAction(action2);
				
			}else {
				BtnEnding.setVisible(false);
				BtnEndingLock.setVisible(true);
				BtnEndingLock.runAction(action2);
			}
			arCCBtnEnding.add(BtnEnding);
			arCCBtnEndingLock.add(BtnEndingLock);
		}
	}
	
	/**
	 * Called once the third ending slot's animation ends; this is the only place in this class
	 * that turns input on.
	 */
	public void animationEnd() {
		mClickON = true;
	}
	
	/**
	 * Runs from the 3-second schedule set in menuCallBack. It unschedules itself so it fires once,
	 * then re-enables the voice button and fades out the tip.
	 */
	public void tipAniEnd(float data) {
		this.unschedule("tipAniEnd");
		
		btnVoice.setIsEnabled(true);
		CCAction action = CCSequence.actions(CCFadeOut.action(0.7f), CCCallFunc.action(this, "onNull"));
		spriteAuditionTip.runAction(action);
	}
	
	public void menuCallBack(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;
		
		// Every button here is ignored until animationEnd has set mClickON.
		if (mClickON) {
			if (button.getTag() == 2000) {
				GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
				activity.chargeGoldFree();
			}else if (button.getTag() == 2001) {
				// If the character's special voice is not unlocked, the voice button is disabled
				// and a tip is shown instead; tipAniEnd undoes both, so the tip cannot be
				// triggered again while it is showing.
				if (Preferences.getSpecailVoice(mContext, "" + mCharacterIndex)) {
					Intent it = new Intent();
					it.putExtra("mCharacterIndex", mCharacterIndex);
					it.putExtra("mIndex", 1);
					intentScene(Integers.SCENE.SCENE_AUDITION, it);
				}else {
					btnVoice.setIsEnabled(false);
					spriteAuditionTip.setVisible(true);
					CCAction action = CCSequence.actions(CCFadeIn.action(0.7f), CCCallFunc.action(this, "onNull"));
					spriteAuditionTip.runAction(action);
					
					this.schedule("tipAniEnd", 3);
				}
			}else if (button.getTag() == 2002) {
				GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
				activity.showOfferwall1();
			}else if (button.getTag() == 2003) {
				GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
				activity.showOfferwall2();
			}
			effectSound(R.raw.button);
		}
	}
	
	/**
	 * Switches characters. Input is turned off and the screen is rebuilt, and the new slot
	 * animation turns input back on.
	 */
	public void menuCallBackTap(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;
		
		if (mClickON) {
			// Tapping the tab that is already selected does nothing.
			if (mCharacterIndex != button.getTag()) {
				mClickON = false;
				mCharacterIndex = button.getTag();
				loadImages();
				effectSound(R.raw.button);
			}
		}
	}
	
	public void menuCallBackEnding(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;
		
		if (mClickON) {
			Intent it = new Intent();
			it.putExtra("mCharacterIndex", mCharacterIndex);
			it.putExtra("mCallType", Strings.CALL_TYPE_ENDING);
			// The slot tag is 0-based, so it is shifted by one: slot tag 0 is sent as index 1.
			it.putExtra("mIndex", button.getTag() + 1);
			intentScene(Integers.SCENE.SCENE_RECEICE, it);
			
			effectSound(R.raw.button);
		}
	}
	
	/**
	 * Handles a tap on a locked slot. It starts a purchase only when the character already has an
	 * open ending, and otherwise shows a toast.
	 */
	public void menuCallBackEndingLock(Object sender) {
		CCMenuItemImage button = (CCMenuItemImage) sender;
		
		if (mClickON) {
			// Saved so that onItemPurchase and onAlertDialog know which slot is being bought.
			mEndingIndex = button.getTag();
			if (mEndingOpen) {
				setPurchase(Strings.ENDING_OPEN_GOLD[mEndingIndex]);
			}else {
				toasttMes(mContext, "플레이를 통해 한 가지 이상의 엔딩 얻어야 구매할 수 있어요!");
			}
			
			effectSound(R.raw.button);
		}
	}
	
	@Override
	public void onItemPurchase() {
		// Hides the voice button while the confirm dialog is up; onAlertCancle shows it again.
		btnVoice.setVisible(false);
		onAlertDialogSet(Strings.ENDING_OPEN_GOLD[mEndingIndex] + "하트를 사용하여 엔딩을 오픈하시겠습니까?", false);
	}
	
	@Override
	public void onAlertDialog() {
		Preferences.setEndingOpen(mContext, "" + mCharacterIndex, "" + mEndingIndex);
		
		String[] arName = mContext.getResources().getStringArray(R.array.character_name);
		String[] arEndingName = {"솔로엔딩", "친구엔딩", "연인엔딩"};
		// The statistics key is the character name plus the ending name, joined by an underscore.
		// The event is recorded and reported through onAdbrix only the first time that key is
		// seen.
		if (!Preferences.getStoryStatistics(mContext, arName[mCharacterIndex] + "_" + arEndingName[mEndingIndex])) {
			Preferences.setStoryStatistics(mContext, arName[mCharacterIndex] + "_" + arEndingName[mEndingIndex]);
			
			GameActivity gameActivity = (GameActivity) CCDirector.sharedDirector().getActivity();
			gameActivity.onAdbrix(Strings.ADBRIX_ENDING_NAME, arName[mCharacterIndex] + "_" + arEndingName[mEndingIndex]);
		}
		
		loadImages();
	}
	
	@Override
	public void onAlertCancle() {
		btnVoice.setVisible(true);
	}
	
	@Override
	public void onRefresh() {
		// The label exists only after loadImages has run, so a refresh before then is skipped.
		if (labelTextGold != null) {
			labelTextGold.setString("" + Preferences.getGold(mContext));
		}
	}
	
	@Override
	public void onBack() {
		// Back leaves the game through GameManager rather than returning to an earlier scene.
		GameManager.getInstance().exit();
	}
}
