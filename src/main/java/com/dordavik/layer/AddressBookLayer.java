/*
 * Builds the character-select screen: four character cards, each with a story button and a start
 * button, lock badges showing the heart price, a prologue button, and an optional popup on
 * arrival. The constructor starts the daily attendance check, then onInstall builds the screen
 * and, depending on mIndex, either unlocks the next character or shows the failure popup.
 * mCharacterIndex is shared state. The start button sets it, and the unlock paths advance it by
 * one. The voice-file check, onItemPurchase and onFileLoad then read it. onAlertDialog passes the
 * heart price to setPurchase, and onItemPurchase saves the open flag, rebuilds the cards and
 * reports the unlock.
 */
package com.dordavik.layer;

import android.content.Intent;

import com.ixvelio.adlibrary.http.HttpNetworkManager;
import com.ixvelio.adlibrary.utils.LibUtils;
import com.alviro.lovecall.CheckActivity;
import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.Intro;
import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers.SCENE;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.FailNoticePopupLayer;
import com.dordavik.layerpopup.GameExPopupLayer;
import com.dordavik.layerpopup.VoicePachPopupLayer;
import com.dordavik.listener.ReplayPopupListener;
import com.dordavik.manager.GameManager;
import com.dordavik.util.SoundManager;

import java.io.File;
import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddressBookLayer extends BaseLayer {
	/**
	 * Character slot (0 to 3) that unlocks and game start act on; several paths change it after
	 * construction.
	 */
	private int mCharacterIndex = 0;
	/**
	 * Keeps the slot passed in unchanged, so onBack can return to that character's phone screen
	 * even after mCharacterIndex has moved.
	 */
	private int mCharacterIndexBack = 0;
	/**
	 * Entry mode from the caller: 1 makes back return to the phone screen, 2 unlocks the next
	 * character, 3 shows the failure popup.
	 */
	private int mIndex = 0;
	/**
	 * Set when the user leaves the failure popup to get free gold, so onRefresh reopens that popup
	 * exactly once.
	 */
	private boolean mGoldPopup = false;
	
	private SCENE mSceneType;
	
	public AddressBookLayer(int characterIndex, int index) {
		mCharacterIndexBack = characterIndex;
		mCharacterIndex = characterIndex;
		mIndex = index;
		
		// onCheck only posts work to the UI thread, so its reward handling finishes later, after
		// onInstall has built the screen.
		onCheck();
		
		onInstall();
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
	}
	
	public void onInstall() {
		// Slot 0 is marked open on every install, so the first character is never locked and the
		// start button's mCharacterIndex-1 lookup never reaches -1.
		Preferences.setCharacterOpen(mContext, "0");
		loadImages();
		SoundManager.playSound(mContext, R.raw.bgm_main, true);
		
		if(mIndex == 2) {
			// Slot 3 is the last, so there is nothing further to open. For example, arriving from
			// slot 1 with mIndex 2 opens slot 2, rebuilds the cards and announces arName[2].
			if(mCharacterIndex == 3) {
			} else {
				mCharacterIndex = mCharacterIndex+1;
				Preferences.setCharacterOpen(mContext, mCharacterIndex+"");
				loadImages();
				String[] arName = {"", "차유성이", "진현호가", "유해윤이"};
				onAlertDialogSet(arName[mCharacterIndex]+" 오픈되었어요!", true);
			}
		} else if(mIndex == 3) {
			failPopup();
		} 
	}
	
	public void failPopup() {
		// onCharacterOpen moves mCharacterIndex one slot ahead before asking to pay
		// PLAY_OPEN_GOLD, so onItemPurchase opens the following character; onReplay does nothing.
		FailNoticePopupLayer failNoticePopupLayer = new FailNoticePopupLayer(mCharacterIndex, new ReplayPopupListener() {
			@Override
			public void onReplay() {
			}

			@Override
			public void onGoldFress() {
				mGoldPopup = true;
				
				// 골드충전
				GameActivity gameActivity = (GameActivity) CCDirector.sharedDirector().getActivity();
				gameActivity.chargeGoldFree();		
			}

			@Override
			public void onCharacterOpen() {
				mCharacterIndex = mCharacterIndex+1;
				setPurchase(Strings.PLAY_OPEN_GOLD);
			}
		});
		setPopupLayer(failNoticePopupLayer);
	}
	
	// 그림 추가
	void loadImages() {
		// Clears the previous build first, because this method runs again after every unlock and
		// would otherwise stack duplicate sprites and menus.
		removeAllChildren(false);
		
		// 배경추가
		CCSprite background = CCSprite.sprite("bg_0.png");
		background.setAnchorPoint(0f, 0f);
		background.setPosition(0f, 0f);
		addChild(background);

		// 버튼,캐릭터,이름,하트 바
		CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");
		createImg(background, spriteAddViewBox, 0, 0);
		
		onFirstBar("first_bar_3.png", false);
		
		ArrayList<CCSprite> arSpriteCharacterImg = new ArrayList<CCSprite>();
		
		for(int i=0; i<Datas.IMG_ADD_RESS_BOOK_CHARACTER.length; i++) {
			// Fixed to four positions (left and right columns, upper and lower rows), so the
			// character image array must not exceed four entries.
			int[][] arPosition = {{15, 415}, {245, 415}, {15, 101}, {245, 101}};
			CCSprite spriteCharacterImg = CCSprite.sprite(Datas.IMG_ADD_RESS_BOOK_CHARACTER[i]);
			createImg(background, spriteCharacterImg, arPosition[i][0],arPosition[i][1]);
			arSpriteCharacterImg.add(spriteCharacterImg);
			
			// 잠금/ 프리미엄 오픈가격보기
			if(Preferences.getCharacterOpen(mContext, i+"")) {
				
			} else {
				// Locked cards get a heart badge labelled with the unlock price.
				CCSprite spriteHeart = CCSprite.sprite("bg_2_5.png");
				createImg(arSpriteCharacterImg.get(i), spriteHeart, 5, 232);
				
				CCLabel labelTextCharacterNmae = CCLabel.makeLabel(Strings.PLAY_OPEN_GOLD+"", CGSize.make(100, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20, 0.2f);
				createText(spriteHeart, labelTextCharacterNmae, 1, 2, ccColor3B.ccWHITE); 
			}
			
			
			// 스토리 버튼
			CCMenuItemImage btnStory;
			// 버튼 활성
			if(Preferences.getIntroStory(mContext, i+"")) {
				// When the intro story has been seen, the normal and pressed images are on/off;
				// otherwise they are swapped to mark the story as unseen.
				btnStory = CCMenuItemImage.item("btn_3_on.png", "btn_3_off.png", this, "menuStoryCallBack");
			// 버튼 비활성	
			} else {
				btnStory = CCMenuItemImage.item("btn_3_off.png", "btn_3_on.png", this, "menuStoryCallBack");
			}
			
			// 게임시작 버튼
			CCMenuItemImage btnStart;
			// 게임을 시작한 적이 있다면 버튼 아이콘을 변경한다.
			if(Preferences.getPlayStart(mContext, i+"")) {
				// A character already played shows a fixed start image plus a flashing message
				// sprite.
				btnStart = CCMenuItemImage.item("btn_2_4.png", "btn_2_4.png", this, "menuStartCallBack");
				// 게임 시작한 적이 있으면 깜빡이는 메시지를 보여준다
				CCSprite spriteflashImg = CCSprite.sprite("bg_2_6.png");
				createImg(spriteCharacterImg, spriteflashImg, 0, 0);
				flashAnimation(spriteflashImg);
			} else {
				// Unplayed characters use their own start images, indexed by slot, as normal and
				// pressed frames.
				btnStart = CCMenuItemImage.item(Datas.BTN_GAME_START[i][0], Datas.BTN_GAME_START[i][1], this, "menuStartCallBack");
			}
			
			// The callbacks read the slot back with getTag(), so the slot i is passed as the last
			// argument.
			createBtn(spriteCharacterImg, btnStory, 17, 11, i);
			createBtn(spriteCharacterImg, btnStart, 60, 6, i);
			
			
			// One menu per card, added to the card so both buttons are positioned relative to it.
			CCMenu menu = CCMenu.menu(btnStory,
					btnStart);
			menu.setAnchorPoint(0f, 0f);
			menu.setPosition(0f, 0f);
			spriteCharacterImg.addChild(menu);
		}
		
		// 프롤로그 버튼
		CCMenuItemImage btnPrologue = CCMenuItemImage.item("bg_2_btn1.png", "bg_2_btn1_on.png", this, "menuCallBack");
		createBtn(null, btnPrologue, 316, 755, 0);

		CCMenu menu = CCMenu.menu(btnPrologue);
		menu.setAnchorPoint(0f, 0f);
		menu.setPosition(0f, 0f);
		addChild(menu);
		
		// [팝업] 게임 추천 팝업
		if(!Preferences.getGameEx(mContext)) {
			GameExPopupLayer gameExPopupLayer = new GameExPopupLayer();
			setPopupLayer(gameExPopupLayer);
		// [팝업] 보이스 팩 팝업
		} else if(!Preferences.getVoiceBuy(mContext, "2")){
			// Intro.PACH_POPUP is static and counts every build, including rebuilds. Values
			// 0,1,2,3 increment, and 4 wraps to 0, so the voice-pack popup shows on one build in
			// every four.
			if(Intro.PACH_POPUP> 3) {
				Intro.PACH_POPUP = 0;
			}
			if(Intro.PACH_POPUP == 0) {
				VoicePachPopupLayer voicePachPopupLayer = new VoicePachPopupLayer();
				setPopupLayer(voicePachPopupLayer);
			}
			Intro.PACH_POPUP++;
		}
	}
	
	public void menuCallBack(Object sender) {
		Intent it = new Intent();
		intentScene(SCENE.SCENE_PROLOG, it);
	}
	
	// 스토리 버튼
	public void menuStoryCallBack(Object sender) {
		
		// The sender is always one of the CCMenuItemImage buttons built in loadImages.
		CCMenuItemImage button = (CCMenuItemImage)sender;
		
		Intent it = new Intent();
		
		it.putExtra("mStoryType", Strings.STORY_TYPE_INTRO);   // 인트로 스토리 보기
		it.putExtra("mCharacterIndex", button.getTag());  // 선택한 캐릭터 
		
		intentScene(SCENE.SCENE_STORY, it);
		
		// Marks the intro story seen, so this character's start button passes its story check next
		// time.
		Preferences.setIntroStory(mContext, button.getTag()+"");
		
		effectSound(R.raw.button);
	}
	
	// 게임시작 버튼
	public void menuStartCallBack(Object sender) {
		effectSound(R.raw.button);
		
		CCMenuItemImage button = (CCMenuItemImage)sender;
		
		mCharacterIndex = button.getTag();
		
		String[] arName = {"반그루와", "차유성과", "진현호와", "유해윤과"};   // 선택한 캐릭터
		String[] arName2 = {"반그루를", "차유성을", "진현호를", "유해윤을"};
		
		// Start is gated in order. If the intro story is unseen, the user is prompted. If the
		// character is open, the voice file is checked. Otherwise an unlock is offered, naming the
		// previous character (arName2[mCharacterIndex-1]) as the one to win first.
		if(!Preferences.getIntroStory(mContext, button.getTag()+"")) {
			
			onAlertDialogSet("잠깐! 시작 전에 먼저 "+arName[button.getTag()]+"의\n 첫 만남 스토리를 확인해보세요!\n(하트버튼 클릭!)", true);
			
		} else {
			
			if(Preferences.getCharacterOpen(mContext, button.getTag()+"")) {
				// The saved voice type selects the FILE_NAME_CALL row. If the path folder/name
				// plus FILE_EX already exists under IMAGE_SDCARD_PATH, the game starts directly;
				// otherwise it goes to onVoiceFileDown.
				int index = Preferences.getVoiceType(mContext, mCharacterIndex+"");
				
				String STR_FILE_NAME_IMG = Strings.FOLDER_NAME[mCharacterIndex]+"/" + Strings.FILE_NAME_CALL[index][mCharacterIndex];
				File saveFile = new File(Strings.IMAGE_SDCARD_PATH + STR_FILE_NAME_IMG + Strings.FILE_EX);
				if(saveFile.exists()) {
					onFileLoad();
				} else {
					onVoiceFileDown(STR_FILE_NAME_IMG);
				}
				
			} else {
				onAlertDialogSet(arName2[mCharacterIndex-1]+" 공략하는데 성공하면\n플레이할 수 있지만.."+Strings.PLAY_OPEN_GOLD+"하트를 사용하여\n"+arName[button.getTag()]+" 먼저 통화해 볼래요?", false);
			}
		}
	}

	@Override
	public void onFileLoad() {
		// 게임시작 저장
		Preferences.setPlayStart(mContext, mCharacterIndex+"");   
		
		Intent it = new Intent();
		it.putExtra("mCharacterIndex", mCharacterIndex);
		intentScene(SCENE.SCENE_PHON_MAIN, it);
	
		
	}
	
	public void flashAnimation(CCSprite animImg) {
	    // Plays the two frames forward over 0.7 s, then in reverse, looping forever with no pause.
	    CCAnimation animation = CCAnimation.animation("ani1");
        animation.addFrame("bg_2_6.png");
        animation.addFrame("bg_2_6_2.png");
        
        
        
        
        CCAnimate ani = CCAnimate.action(0.7f,animation,false);
        
        CCAnimate action_back = ani.reverse();
        
        CCRepeatForever repeatAction=CCRepeatForever.action(
        	    CCSequence.actions(
        	    		CCDelayTime.action(0),   	//0초 후에
        	    		ani,		 	
        	    		action_back						
        	    		));							
        	animImg.runAction(repeatAction);
        	
	}
	
	@Override
	public void onAlertDialog() {
		// Pays the unlock price for whatever mCharacterIndex holds at this point.
		setPurchase(Strings.PLAY_OPEN_GOLD);
	}

	@Override
	public void onItemPurchase() {
		// arName[0] is empty because slot 0 is always open. The resource name array supplies the
		// event label, for example the slot-2 name plus "_Open".
		Preferences.setCharacterOpen(mContext, mCharacterIndex+"");
		loadImages();
		String[] arName = {"", "차유성이", "진현호가", "유해윤이"};
		onAlertDialogSet(arName[mCharacterIndex]+" 오픈되었어요!", true);
		
		// 에드브릭스 - 캐릭터 해금 통계
		String[] arCharacterName = mContext.getResources().getStringArray(R.array.character_name);
		
		GameActivity gameActivity = (GameActivity) CCDirector.sharedDirector().getActivity();
		gameActivity.onAdbrix(Strings.ADBRIX_CHARACTER_OPEN_NAME, arCharacterName[mCharacterIndex]+"_Open");
	}

	@Override
	public void onBack() {
		// Only entry mode 1 returns to the phone screen of the original character; every other
		// mode exits the game.
		if(mIndex == 1) {
			Intent it = new Intent();
			it.putExtra("mCharacterIndex", mCharacterIndexBack);
			intentScene(SCENE.SCENE_PHON_MAIN, it);
			
		} else {
			GameManager.getInstance().exit();
		}
	}
	
	@Override
	public void onRefresh() {
		if(mGoldPopup) {
			mGoldPopup = false;
			failPopup();
		}
	}

	public void onCheck() {
		// 오늘 출석 보상 확인
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LibUtils.checkTodayReword(new HttpNetworkManager.HttpNetworkListener() {
					@Override
					public void onComplete(String result) {
						try {
							JSONObject resultObject = new JSONObject(result);
								
							// [JSON PARSE] JSON 배열로 파싱
							JSONArray jArryItem = resultObject.getJSONArray("Item");
							
							// 서버시간
							String date = jArryItem.getJSONObject(0).getString("servertime");
							
							// 오늘 처음 접속인지 판단
							boolean todayReword = Preferences.getBoolean(mContext, date);
							
							if(!todayReword) {
								// 저장
								Preferences.setBoolean(mContext, date, true);
								// 골드지급
								Preferences.setAddGold(mContext, Strings.CHECK_GOLD);
								
								// 출석 체크 화면 실행
								Intent it = new Intent(mContext, CheckActivity.class);
								mContext.startActivity(it);
							} 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onError(int nErrorCode) {
						
					}
				});
			}
		});
	}
}
