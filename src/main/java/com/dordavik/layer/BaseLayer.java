/*
 * Base layer shared by the game's screens. It keeps the shared context, the user name and the
 * current character layer, and offers helpers that anchor sprites, labels and buttons at their
 * bottom-left corner. Scene changes go through intentScene, which releases every sound and the
 * voice player before fading to the next scene. Alert and download callbacks are routed into empty
 * hook methods (onAlertDialog, onAlertCancle, onFileLoad, onFileDeletSet, onItemPurchase,
 * onNextAction) that subclasses override. Work that needs the Android UI thread, such as toasts,
 * dialogs and downloads, is posted through the cocos2d director's activity.
 */
package com.dordavik.layer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alviro.lovecall.R;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.StoryXmlData;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.AlertPopupLay;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.listener.DownloadManagerInterface;
import com.dordavik.listener.FileDeleteInterface;
import com.dordavik.manager.GameManager;
import com.dordavik.scene.SceneBase;
import com.dordavik.util.DownLoadFileManager;
import com.dordavik.util.SoundManager;
import com.dordavik.util.StoryXmlParser;
import com.dordavik.util.VoicePlayer;
import com.tnkfactory.ad.TnkSession;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngineManager;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class BaseLayer extends CCLayer{
	public StoryXmlParser mStoryXmlParser;    
	public CCSprite background;
	public StoryXmlData mPreStoryXmlData;
	public Context mContext;
	public String mUserName = "";
	public CharacterLayer mCharacterLayer = null;
	
	public BaseLayer(){   
		// The context comes from the GameManager singleton, so that manager must be set up before
		// any layer is constructed.
		mContext = GameManager.getInstance().getContext();
		mUserName = Preferences.getUserSung(mContext) + Preferences.getUserName(mContext);
	}
	
	// XmlParser 객체생성 및 초기화
	public void onXmlParser(int data){
	 	// Exceptions are only printed. On failure, mStoryXmlParser keeps its previous value and
	 	// onNextAction is not called.
	 	try {
			mStoryXmlParser = new StoryXmlParser(mContext, data);
			onNextAction(); //최초1회 실행
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 이미지 보여주기 */
	public void createImg(CCSprite adChild, CCSprite itemImg, int poX, int poY){
		// Every helper uses a (0,0) anchor, so poX and poY place the item's bottom-left corner.
		// When adChild is given, the coordinates are relative to that parent instead of the layer.
		itemImg.setAnchorPoint(0,0);
		itemImg.setPosition(poX, poY);
		if(adChild == null)
			this.addChild(itemImg);
		else
			adChild.addChild(itemImg);
	}
	
	/* 타이틀, 텍스트 */
	public void createText(CCSprite adChild, CCLabel itemText, int poX, int poY, ccColor3B color){
		itemText.setAnchorPoint(0,0);
		itemText.setPosition(poX, poY);
		itemText.setColor(color);
		if(adChild == null)
			this.addChild(itemText);
		else
			adChild.addChild(itemText);
	}
	
	public void createText(CCMenuItemImage adChild, CCLabel itemText, int poX, int poY, ccColor3B color){
		itemText.setAnchorPoint(0,0);
		itemText.setPosition(poX, poY);
		itemText.setColor(color);
		if(adChild == null)
			this.addChild(itemText);
		else
			adChild.addChild(itemText);
	}
	
	/* 버튼 보여주기 */
	public void createBtn(CCSprite adChild, CCMenuItemImage itemBtn, int poX, int poY, int TagNum){
		itemBtn.setAnchorPoint(0,0);
		itemBtn.setPosition(poX, poY);
		// The tag is what menu callbacks switch on, for example 2000 in
		// AuditionLayer.menuCallBack.
		itemBtn.setTag(TagNum);
		if(adChild == null)
			this.addChild(itemBtn);
		else
			adChild.addChild(itemBtn);
	}
		
	/** 데이터복사 후 씬이동 */
	public void intentScene(Integers.SCENE sceneIndex, Intent intent) {
		// Releases all sound effects, BGM and the voice player, so that nothing keeps playing into
		// the next scene; the switch is a 0.5 s fade.
		SoundEngineManager.sharedEngine().realesAllSounds();
		SoundManager.realesEffects();
		SoundManager.realesBGM();
		VoicePlayer.getInstance(mContext).release();
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, getScene(sceneIndex, intent)));
		
	}
	
	/** 데이터복사 후 씬이동 **/
	CCScene getScene(Integers.SCENE sceneIndex) {
		return SceneBase.node(sceneIndex, null);
	}
	public CCScene getScene(Integers.SCENE sceneIndex, Intent intent) {
		return SceneBase.node(sceneIndex, intent);
	}
	
	public void onNextAction() {}
		
	// 팝업창 설정
	public void setPopupLayer(CCLayer ccLayer){
		ccLayer.setPosition(0, 0);
		ccLayer.setAnchorPoint(0, 0);
		this.addChild(ccLayer);
	}

  	/** 0번 상태바 **/
	public void onFirstBar(String type, boolean barOn){
		// With the bar, the status strip sits at y 769, the title at 715, and an HH:mm clock is
		// drawn at x 394 inside the strip. Without it, only the title is drawn, higher at y 746.
		if(barOn){
			CCSprite spriteBar = CCSprite.sprite("bg_0_bar.png");
			createImg(null, spriteBar, 0 , 769);
			
			CCSprite spriteBarBg = CCSprite.sprite("first_bar_0.png");
			createImg(null, spriteBarBg, 0 , 715);
			
			CCSprite spriteBarName = CCSprite.sprite(type);
			createImg(null, spriteBarName, 0 , 715);
	
			String strDate = onDateSetting(0);
			CCLabel labelTextBarTime = CCLabel.makeLabel(strDate, CGSize.make(120, 32), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 17.0f, 0.2f);
			createText(spriteBar, labelTextBarTime, 394, 0, ccColor3B.ccWHITE);
		}else{
			//타이틀만 출력
			CCSprite spriteBarBg = CCSprite.sprite("first_bar_0.png");
			createImg(null, spriteBarBg, 0 , 746);
			
			CCSprite spriteBarName = CCSprite.sprite(type);
			createImg(null, spriteBarName, 0 , 746);
		}
	}
	
	/** 텍스트 보여주는 애니메이션 **/
	public void onTextMesAnimation(CCLabel labelTextMent) {
		// CCSpawn runs all three actions at the same time, so the 0.1 s delay does not hold back
		// the fade. The label fades in while moving up 4 points over 0.5 s.
		CCAction action = CCSpawn.actions(
				CCDelayTime.action(0.1f),
				CCFadeIn.action(0.5f),
				CCMoveBy.action(0.5f, CGPoint.ccp(0, 4))
				); 
		labelTextMent.runAction(action);
	}
	
	public void setPurchase(int itemGold){
		int gold = Preferences.getGold(mContext);
		// Equal amounts are allowed: with 10 gold and a price of 10, the 10 gold is deducted and
		// onItemPurchase runs. With less gold, only the shortage dialog is shown.
		if(gold >= itemGold){
			Log.d("AA","itemGold:"+itemGold);
			Preferences.setMinusGold(mContext, itemGold);  
			onItemPurchase();
		}else{
			onAlertGoldDialogSet("하트가 부족합니다. 무료충전소에서 하트를 충전해주세요!");
		}
	}
	
	// 아이템 구매 후 실행 
	public void onItemPurchase(){}
	
	public void onProgressOrder(int characterIndex) {
		Preferences.setProgressOrder(mContext, ""+characterIndex);
	}
	
	public void effectSound(int raw) {
		SoundManager.effectSound(mContext, raw);
	}
	
	@SuppressLint("SimpleDateFormat")
	public String onDateSetting(int type){
		long now = System.currentTimeMillis();   
		Date date = new Date(now);        

		// The clock is always in 24-hour form. Type 1 only prefixes the calendar's AM/PM, so 14:05
		// becomes "PM 14:05"; any other type returns "14:05".
		SimpleDateFormat sdfNow = new SimpleDateFormat( "HH:mm");       
		String strDate = sdfNow.format(date); 
		
		if(type == 1){
			Calendar calender = Calendar.getInstance(); 
			calender.setTimeInMillis(now); 
			int isAMorPM = calender.get(Calendar.AM_PM); 
			switch(isAMorPM) {
			case Calendar.AM:
				strDate = "AM "+strDate;
				break;
			case Calendar.PM:
				strDate = "PM "+strDate;
				break;
			}
		}
		return strDate;
	}
	
	public void onFinish() {
		// Children are removed without cleanup before the GameManager exits.
		this.removeAllChildren(false);
		GameManager.getInstance().exit();
	}
	
	public void onRefresh() {}
	
	/** 뒤로가기 키를 눌렀을때.. 구현 하고자 하는 기능을 정의 하시면 됩니다. */
	public void onBack() {}
	public void onNull() {}
	
	/** SD카드 파일 삭제 처리 **/
	public void onFileDeletSet() {}
	
	/** 현재 시간(ms) 반환 **/
	public long setDateParser(){
		GregorianCalendar mCalendar = new GregorianCalendar();
		long time = mCalendar.getTimeInMillis();
		return time;
	}
		
	/** [캐릭터 세팅] : 캐릭터 레이어, 캐릭터 모습 설정(보통, 웃음, 화남, 슬픔..), 립싱크 OnOff **/
	public void onCharacterSetting(CCSprite ccBg, int characterIndex, String characterFace, boolean mouthON, boolean styleOnOFF) {
		// Any previous character layer is removed first, so only one is attached at a time.
		// Indexes other than 0 to 3 create nothing, and the field keeps pointing at the removed
		// layer.
		if(mCharacterLayer != null)
			mCharacterLayer.removeFromParentAndCleanup(true);
		if(characterIndex == 0)
			mCharacterLayer = CharacterLayer.addLayer().onCharacterGeuru(ccBg, characterFace, mouthON, styleOnOFF);
		else if(characterIndex == 1)
			mCharacterLayer = CharacterLayer.addLayer().onCharacterYuseong(ccBg, characterFace, mouthON, styleOnOFF);
		else if(characterIndex == 2)
			mCharacterLayer = CharacterLayer.addLayer().onCharacterHyeonho(ccBg, characterFace, mouthON, styleOnOFF);
		else if(characterIndex == 3)
			mCharacterLayer = CharacterLayer.addLayer().onCharacterHaeyul(ccBg, characterFace, mouthON, styleOnOFF);
	}

	/* 팝업창 리스너 */
	public void onAlertDialog() {}
	public void onAlertCancle() {}
	// 알림설정 Dialog
	public void onAlertDialogSet(final String message, final boolean btnType) {
		// The popup's buttons are forwarded to the overridable onAlertDialog and onAlertCancle, so
		// subclasses react without building their own listener.
		AlertPopupLay alert = new AlertPopupLay(message, btnType, new AlertPopupListener() {
			@Override
			public void onIden() {
				onAlertDialog();
			}
			@Override
			public void onCancle() {
				onAlertCancle();
			}
		});
		alert.setAnchorPoint(0,0);
		alert.setPosition(0,0);
		this.addChild(alert);
	}
	
	/* 토스트 메세지를 출력합니다. */
	public void toasttMes(final Context mContext, final String message) {
		// Toasts must be shown on the Android UI thread, not on the cocos2d rendering thread,
		// hence the runOnUiThread post.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	// 알림설정 Dialog
	public void onAlertGoldDialogSet(final String message) {
		final BaseLayer baseLayer = this;
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				baseLayer.alertGoldDialog(message);
			}
		});
	}
	
	// 하트 부족 팝업창 설정
	public void alertGoldDialog(String message) {
		// Both buttons share one listener, but only the positive button opens the TnkSession ad
		// list; the dialog cannot be dismissed by back or by an outside touch.
		DialogInterface.OnClickListener goldListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					TnkSession.showAdList(mContext, "무료 포인트 받기");
				}
			}
		};
		new AlertDialog.Builder(mContext).setTitle("알 림").setMessage(message)
			.setPositiveButton("확인", goldListener)
			.setNegativeButton("취소", goldListener)
			.setCancelable(false).show();
	}
	
	// 음성 파일 다운로드
	public void onVoiceFileDown(final String fileName) {
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The download task is created and executed on the UI thread. The request is the
				// URL-encoded file name plus Strings.FILE_EX, and results come back through
				// mDownLoadInterface.
				DownLoadFileManager downloadFileManager = new DownLoadFileManager(mContext, mContext.getString(R.string.progress_msg_init), mDownLoadInterface,fileName);
				downloadFileManager.execute(new String[]{URLEncoder.encode(fileName)+Strings.FILE_EX});
			}
		});
	}
	
	/** 다운로드 성공, 실패 후 처리 **/
	DownloadManagerInterface mDownLoadInterface = new DownloadManagerInterface() {
		@Override
		public void onDownLoadEnd() {
			// Success and failure both call onFileLoad, so an override must check for itself
			// whether the file arrived.
			Log.d("AA","성공");
			onFileLoad();
		}
		@Override
		public void onDownLoadFail() {
			Log.d("AA","실패");
			onFileLoad();
		}
	};	
	
	/** 다운로드 종료 후 처리 **/
	public void onFileLoad() {}
	
	/** SD카드에 파일 삭제 **/
	FileDeleteInterface mFileDeleteInterface = new FileDeleteInterface() {
		@Override
		public void onFileDelete() {
			// Delegates to onFileDeletSet, so VoicePlayer's delete request removes whatever file
			// the subclass has currently set.
			onFileDeletSet();
		}
	};
	
	// "(HH:mm:ss.SSS" 형식 또는 숫자 문자열을 밀리초로 변환
	int StringToInt(String time) {
		   
		   int i = 0;
		         
		         try {
		             
		             // Fixed character positions are read after the opening parenthesis: hours 1
		             // to 3, minutes 4 to 6, seconds 7 to 9, milliseconds 10 to 13.
		             // "(00:21:53.738" gives 21*60000 + 53*1000 + 738 = 1313738.
		             if(time.contains("(")) {
		                 int hour = Integer.parseInt(time.substring(1, 3));
		                 int min = Integer.parseInt(time.substring(4, 6));
		                 int sec = Integer.parseInt(time.substring(7, 9));
		                 int msec = Integer.parseInt(time.substring(10, 13));
		                 
		                 i = hour*60*60*1000 + min*60*1000 + sec*1000 + msec;                  
		                  
		             } else {
		                 i = Integer.parseInt(time);
		             }
		              
		         } catch (Exception e) {
		             e.printStackTrace();
		 }
		         
		 return i;
	}
		
	@Override
	public void onEnter() {
		super.onEnter();
	}
}
