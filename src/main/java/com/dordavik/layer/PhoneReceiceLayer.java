/*
 * Shows an incoming, outgoing or video phone call screen for one character and sends the player to
 * the next scene based on their answer. The constructor alerts the player by vibration and a
 * looping sound, starts a 2.2-second update timer that repeats the alert, and builds the screen
 * through loadImages. Button taps in menuCallBack either open a story scene or cancel the call.
 * Cancelling sets mCallCancle and rebuilds the screen, which then schedules onCallCancle to choose
 * between the refusal scene and a score popup. Accepting a video call pauses the director for an
 * ad, and onRefresh leaves the screen once the ad returns.
 */
package com.dordavik.layer;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.ScorePopupLayer;
import com.dordavik.listener.AlertPopupListener;
import com.dordavik.util.SoundManager;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class PhoneReceiceLayer extends BaseLayer {
	
   /**
    * CallCancel stops mAction on this sprite, so loadImages must have set both before a cancel.
    */
   public CCSprite spriteReceiveImg;
   public CCAction mAction;
   /**
    * The four buttons carry tags 2000 to 2003, and menuCallBack uses these tags to tell them
    * apart.
    */
   public CCMenuItemImage btnCallNo;
   public CCMenuItemImage btnCallOk;
   public CCMenuItemImage btnDispatchCallON;
   public CCMenuItemImage btnEndingCallOk;
   
   private Vibrator mVibe;
   
   private String mCallType = "";
   
   /**
    * Counts update ticks for a dispatch call. Starting at 2, the second tick (about 4.4 seconds
    * after install) moves on to the call story.
    */
   private int mDispatchIndex = 2;
   private int mCharacterIndex = 0;
   private int mEndingIndex = 0;
   
   /**
    * Set by CallCancel. It makes loadImages draw the ended-call layout instead of the ringing one
    * and schedule onCallCancle.
    */
   private boolean mCallCancle = false;
   /**
    * Lets callSound start the looping sound only once, even though onAlarmType runs on every
    * update tick.
    */
   private boolean mCallSound = true;
   
   /**
    * True while the ad shown after accepting a video call is up; onRefresh acts only while it is
    * set.
    */
   private boolean mVideoAdView = false;
   
   public PhoneReceiceLayer(int EndingIndex, int CharacterIndex, String CallType) {
	  this.mEndingIndex = EndingIndex;
      this.mCharacterIndex = CharacterIndex;
      this.mCallType = CallType;
      // The alert runs first so vibration and sound start at once, then the repeat timer starts,
      // then the screen is built.
      onInstall();
   }
   
   @Override
   public void onEnter() {
      super.onEnter();
   }
   
   public void onInstall(){
	   onAlarmType(); 
	   schedule("update", 2.2f);
	   loadImages();
   }
   
   public void update(float d){
	   // Dispatch calls end the ringing on their own. Other types repeat the alert every tick
	   // until a button stops the timer.
	   if(mCallType.equals(Strings.CALL_TYPE_DISPATCH)){
		   mDispatchIndex--;
		   if(mDispatchIndex == 0){
			   onCallStoryIntent();   
			   return;
		   }
	   }
	   onAlarmType(); 
   }
   
   void loadImages() {
      // Removing all children lets CallCancel call this again and rebuild the whole screen in the
      // ended state.
      removeAllChildren(false);
      background = CCSprite.sprite("bg_3.png");
      background.setAnchorPoint(0.0f, 0.0f);
      background.setPosition(0.0f, 0.0f);
      addChild(background);
      
      if(mCallType.equals(Strings.CALL_TYPE_VIDEO)){

    	  CCSprite spriteFrame  = CCSprite.sprite("bg_3_profile_5_1.png");
    	  createImg(null, spriteFrame, 145, 497);
    	  
    	  CCAnimation animation = CCAnimation.animation("run");
    	  animation.addFrame("bg_3_profile_5_1.png");
    	  animation.addFrame("bg_3_profile_5_2.png");
    	  
          // Two frames over 1.1 seconds, repeated forever, make the video profile switch back and
          // forth between its images.
          CCAnimate ani = CCAnimate.action(1.1f, animation, true);
          CCRepeatForever repeatAction = CCRepeatForever.action(ani);
          spriteFrame.runAction(repeatAction);
	      
    	  CCSprite spriteText  = CCSprite.sprite("bg_3_profile_5_txt.png");
    	  createImg(null, spriteText, 150, 275);
    	  
      }else{
          // mCharacterIndex must be a valid index into IMG_RECEICE_PROFILE, and further down into
          // the character_name array.
          CCSprite spriteCharacterImg  = CCSprite.sprite(Datas.IMG_RECEICE_PROFILE[mCharacterIndex]);
          createImg(null, spriteCharacterImg, 145, 497);
      }
      
      spriteReceiveImg = CCSprite.sprite("bg_3_2.png");
      createImg(background, spriteReceiveImg, 195, 412);
      
      if(!mCallCancle){
		  CCAnimation animation = CCAnimation.animation("receice");
		  for (int i = 0; i<Datas.IMG_RECEICE_FRAME.length; i++) {
			  animation.addFrame(Datas.IMG_RECEICE_FRAME[i]);
		  }
	  	
		  CCAnimate mAni = CCAnimate.action(1.0f, animation, false);
		  CCRepeatForever repeatAction = CCRepeatForever.action(mAni);
		  // The returned action is kept so CallCancel can stop exactly this animation.
		  mAction = spriteReceiveImg.runAction(repeatAction);
      }else{
    	  CCSprite spriteCallCancleBox  = CCSprite.sprite("bg_3_1.png");
          createImg(background, spriteCallCancleBox, 0, 0);
          // One second after the ended screen appears, onCallCancle decides what follows.
          schedule("onCallCancle", 1.0f);
      }

      String[] arName = mContext.getResources().getStringArray(R.array.character_name);
      
      if(mCallType.equals(Strings.CALL_TYPE_VIDEO)){
	      // Video calls show a masked number instead of the character's name.
	      CCLabel labelTextCharacterNmae = CCLabel.makeLabel("02-***-****", CGSize.make(300, 50), CCLabel.TextAlignment.CENTER, "a_medium.ttf",  27, 0.2f);
	      createText(background, labelTextCharacterNmae, 90, 430, ccColor3B.ccWHITE);
      } else{
    	  CCLabel labelTextCharacterNmae = CCLabel.makeLabel(arName[mCharacterIndex], CGSize.make(100, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf",  30, 0.2f);
          createText(background, labelTextCharacterNmae, 190, 440, ccColor3B.ccWHITE);      
      }
      
      if(mCallCancle){
	      CCLabel labelCallType = CCLabel.makeLabel("통화가 종료되었습니다.", CGSize.make(300, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf",  20, 0.2f);
	      createText(background, labelCallType, 98, 370, ccColor3B.ccWHITE);
	      CCSprite spriteCallCancleBox  = CCSprite.sprite("bg_3_1.png");
	      createImg(background, spriteCallCancleBox, 0, 0);
      }else{
	      CCLabel labelCallType;
	      if(mCallType.contains(Strings.CALL_TYPE_DISPATCH))
	    	  labelCallType = CCLabel.makeLabel("전화 발신 중..", CGSize.make(200, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf",  20, 0.2f);
	      else
	    	  labelCallType = CCLabel.makeLabel("전화 수신 중..", CGSize.make(200, 30), CCLabel.TextAlignment.CENTER, "a_medium.ttf",  20, 0.2f);
	      createText(background, labelCallType, 150, 370, ccColor3B.ccWHITE);
      }
      
      btnCallNo = CCMenuItemImage.item("btn_12.png", "btn_12_on.png", this, "menuCallBack");
      btnCallOk = CCMenuItemImage.item("btn_11.png", "btn_11_on.png", this, "menuCallBack");
      
      btnDispatchCallON = CCMenuItemImage.item("btn_12.png", "btn_12_on.png", this, "menuCallBack");
      btnEndingCallOk = CCMenuItemImage.item("btn_11.png", "btn_11_on.png", this, "menuCallBack");
      
      createBtn(background, btnCallNo, 17, 100, 2000);
      createBtn(background, btnCallOk, 250, 100, 2001);
      
      createBtn(background, btnDispatchCallON, 132, 100, 2002);
      createBtn(background, btnEndingCallOk, 132, 100, 2003);
      
      if(!mCallCancle){
    	  CCMenu menu = CCMenu.menu(btnCallNo,btnCallOk,btnDispatchCallON, btnEndingCallOk);
	      menu.setAnchorPoint(0,0);
	      menu.setPosition(0, 0);
	      addChild(menu);
      }
      
      // All four buttons start hidden, and the call type decides which appear. Receive and video
      // get decline and accept; ending, close and refusal get one centered confirm; dispatch gets
      // none, because update moves it on by itself.
      btnCallNo.setVisible(false);
      btnCallOk.setVisible(false);
      btnDispatchCallON.setVisible(false);
      btnEndingCallOk.setVisible(false);
      
      if(mCallType.equals(Strings.CALL_TYPE_RECEIVE) || mCallType.equals(Strings.CALL_TYPE_VIDEO)){
	      btnCallNo.setVisible(true);
	      btnCallOk.setVisible(true);
      }else if(mCallType.equals(Strings.CALL_TYPE_DISPATCH)){

      }else if(mCallType.equals(Strings.CALL_TYPE_ENDING) || mCallType.contains(Strings.CALL_TYPE_CLOSE) || mCallType.contains(Strings.CALL_TYPE_REFUSAL)){
    	  btnEndingCallOk.setVisible(true);
      };
   }
   
   /**
    * Preference 0 means vibration and sound, and 1 means vibration only; any other value gives no
    * alert. Because update calls this on every tick, a one-second vibration repeats every 2.2
    * seconds.
    */
   public void onAlarmType(){
	  int type = Preferences.getAlarmType(mContext);
	  if(type == 0){
		  // 진동세팅
		  mVibe = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		  mVibe.vibrate(1000);
		  
		  // 소리세팅
		  callSound();
	  }else if(type == 1){
          /**
           *  진동 세팅
           */
          mVibe = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
          mVibe.vibrate(1000);
	  }
      
   }
   
   public void callSound(){
	   if(mCallSound){
		   mCallSound = false;
		   // Dispatch calls loop the dialing sound; every other type loops the ringtone.
		   if(mCallType.contains(Strings.CALL_TYPE_DISPATCH))
			   SoundManager.playSound(mContext, R.raw.cellphone_dialing, true); 
		   else
			   SoundManager.playSound(mContext, R.raw.cellphone_ringtone, true); 
	   }
   }

   public void onCallCancle(float d){
	   // Unscheduling first makes this run only once. A push score at or above the character's
	   // SUCCESS_PUSH_SCORE goes straight to the refusal scene. Otherwise a popup awards
	   // CALL_REFUSAL_SCORE, and its confirm button reaches the same scene through
	   // onPopupListener.
	   unschedule("onCallCancle");
	   if(Preferences.getScorePush(mContext, mCharacterIndex+"") >= Strings.SUCCESS_PUSH_SCORE[mCharacterIndex]){
		   onRefusalIntent();
	   }else{
		   ScorePopupLayer scorePopupLayer = new ScorePopupLayer(mCharacterIndex, 0, Strings.CALL_REFUSAL_SCORE, onPopupListener);
		   scorePopupLayer.setAnchorPoint(0.0f, 0.0f);
		   scorePopupLayer.setPosition(0, 0);
		   addChild(scorePopupLayer);
	   }
   }
   
   public void menuCallBack(Object sender) {
	  CCMenuItemImage button = (CCMenuItemImage)sender;
	  // All buttons are disabled together so a second tap cannot start another transition. The
	  // call sound is released before any branch runs.
	  btnCallNo.setIsEnabled(false);
	  btnCallOk.setIsEnabled(false);
	  btnDispatchCallON.setIsEnabled(false);
	  btnEndingCallOk.setIsEnabled(false);
	  SoundManager.realesBGM();
	  // Tag 2000 declines. A video call updates the progress order and returns to the phone main
	  // scene; any other call is cancelled in place.
	  if(button.getTag() == 2000){
		  if(mCallType.equals(Strings.CALL_TYPE_VIDEO)){
			  onProgressOrder(mCharacterIndex);
		      Intent it = new Intent();
		      it.putExtra("mCharacterIndex", mCharacterIndex);
		      this.intentScene(Integers.SCENE.SCENE_PHON_MAIN, it);
		  }else{
			  CallCancel();
		  }
	  }else if(button.getTag() == 2001){
		  onProgressOrder(mCharacterIndex);
		  if(mCallType.equals(Strings.CALL_TYPE_VIDEO)){
			  CCDirector.sharedDirector().pause();
			  mVideoAdView = true;
			  GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
			  activity.showUnityAd();
	      }else{
	    	  onCallStoryIntent();
		  }
	  }else if(button.getTag() == 2002){
		  CallCancel();
	  }else if(button.getTag() == 2003){
		  onCallStoryIntent();
	  }
   }
   
   public void CallCancel(){
	      // Stopping the timer keeps update from alerting again, or from jumping to the story for
	      // a dispatch call, after the cancel.
	      unschedule("update");
	      spriteReceiveImg.stopAction(mAction);
       if(mVibe != null)mVibe.cancel();
       mCallCancle = true;

	      // With mCallCancle set, the rebuild shows the ended screen and schedules onCallCancle.
	      loadImages();
   }
   
   public void onRefusalIntent(){
	      Intent it = new Intent();
	      it.putExtra("mCharacterIndex", mCharacterIndex);
	      it.putExtra("mCallType", Strings.CALL_TYPE_REFUSAL);
	      CCScene startScene = getScene(Integers.SCENE.SCENE_PHON_MAIN, it);
	      CCDirector.sharedDirector().replaceScene(startScene);
		// For calls other than video, the character's refusal story order advances by one and
		// resets once it reaches 4 or more, so the refusal stories cycle.
		if(!mCallType.equals(Strings.CALL_TYPE_VIDEO)){
		    if (Preferences.getRefusalStoryOrder(mContext, mCharacterIndex + "") >= 4)
		        Preferences.setRefusalStoryOrderReset(mContext, mCharacterIndex + "");
		    else
		        Preferences.setRefusalStoryOrder(mContext, mCharacterIndex + "");
		}
   }
   
   public void onCallStoryIntent(){
	   // The timer is stopped so a pending tick cannot start a second scene change.
	   unschedule("update");
	   Intent it = new Intent();
	   // Ending calls open the story scene with the ending index; every other type opens the call
	   // story scene with its call type.
	   if(mCallType.equals(Strings.CALL_TYPE_ENDING)){
		   it.putExtra("mStoryType", this.mCallType);
		   it.putExtra("mIndex", mEndingIndex);
		   it.putExtra("mCharacterIndex", mCharacterIndex);
		   intentScene(Integers.SCENE.SCENE_STORY, it);
	   }else{
		   it.putExtra("mCallType", this.mCallType);
		   it.putExtra("mCharacterIndex", mCharacterIndex);
		   intentScene(Integers.SCENE.SCENE_CALL_STORY, it);
	   }
	   
   }

    /**
     * Confirming the score popup leads to the refusal scene; cancelling it does nothing.
     */
    AlertPopupListener onPopupListener = new AlertPopupListener() {
		
		@Override
		public void onIden() {
			onRefusalIntent();
		}

		@Override
		public void onCancle() {
			
		}
    };
    
    @Override
    public void onRefresh() {
    	// Acts once per ad shown for a video call: it cancels vibration, releases the sound and
    	// returns to the phone main scene with the character index.
    	if(mVideoAdView){
    		mVideoAdView = false;
			   if (mVibe != null)
				   mVibe.cancel();
			   SoundManager.realesBGM();
		      Intent it = new Intent();
		      it.putExtra("mCharacterIndex", mCharacterIndex);
		      
		      CCScene startScene = getScene(Integers.SCENE.SCENE_PHON_MAIN, it);
		      CCDirector.sharedDirector().replaceScene(startScene);
    	}
    }
   
}
