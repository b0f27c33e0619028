/*
 * Main menu screen built on BaseActivity. It creates image folders on storage, wires four menu
 * buttons and runs a frame animation. For users who are not gold-free, it builds an app-list ad
 * view from the launching intent's extras. The buttons launch GameActivity with a scene extra, an
 * event popup or the name-setup screen. Music and the animation start in onResume and stop in
 * onPause. mContext, mMediaPlayer and bgmStart are inherited from BaseActivity.
 */
package com.alviro.lovecall;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvelio.adlibrary.data.AlertData;
import com.ixvelio.adlibrary.data.AppsData;
import com.ixvelio.adlibrary.listener.MainHomeAppListListener;
import com.ixvelio.adlibrary.utils.LibUtils;
import com.ixvelio.adlibrary.view.BottomAdView;
import com.ixvelio.adlibrary.view.MainHomeAppListView;
import com.igaworks.IgawCommon;
import com.igaworks.liveops.IgawLiveOps;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.tnkfactory.ad.TnkSession;

import java.io.File;
import java.util.ArrayList;

import org.cocos2d.sound.SoundEngine;

public class MainActivity extends BaseActivity
{
	/**
	 * Taken from the ImageView's background after the frame animation resource is set on it.
	 */
	private AnimationDrawable frameAnimation;
	private ImageView imgAni ;
	
	private RelativeLayout		lay_main_content;
	private MainHomeAppListView mLayoutAdMain;

	private LinearLayout layoutAdviewList;

	
	private ArrayList<AppsData> AppsList;
	private AlertData alertData;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SettingStart();
	}
	
	public void SettingStart(){
		// Each missing folder under IMAGE_SDCARD_PATH is created along with its parents. Existing
		// folders are left alone.
		for (int i=0; i < Strings.FOLDER_NAME.length; i++) {
			File folder = new File(Strings.IMAGE_SDCARD_PATH + Strings.FOLDER_NAME[i]);
			if(!folder.exists())
				folder.mkdirs();
		}
		
		layoutAdviewList =  (LinearLayout)findViewById(R.id.layout_adview_content);
		
		Button btnMain1 = (Button)findViewById(R.id.btn_main1);
		Button btnMain2 = (Button)findViewById(R.id.btn_main2);
		Button btnMain3 = (Button)findViewById(R.id.btn_main3);
		Button btnMain4 = (Button)findViewById(R.id.btn_main4);
		btnMain1.setOnClickListener(onClick);
		btnMain2.setOnClickListener(onClick);
		btnMain3.setOnClickListener(onClick);
		btnMain4.setOnClickListener(onClick);
		
		imgAni =  (ImageView)findViewById(R.id.img_ani) ;
		imgAni.setBackgroundResource(R.anim.frame_ani) ;
		frameAnimation = (AnimationDrawable) imgAni.getBackground() ; 
		
		// The app list is built only when the intent carries extras. Without them mLayoutAdMain
		// stays null, which onBackPressed and onDestroy check for.
		if (!Preferences.getGoldFree(mContext)) {
			
			Bundle bundle = getIntent().getExtras();
			if(bundle != null){
				AppsList = bundle.getParcelableArrayList("AppsList");
				alertData = bundle.getParcelable("AlertData");
				mainAdInit(AppsList, alertData, false);
			}
		}
		
		// TNK
		TnkSession.applicationStarted(this);
		
	    // The TNK user name also serves as the IGAW user id, so both SDKs identify the user the
	    // same way.
	    IgawCommon.startApplication(this);
		String mTnkUserName = LibUtils.getTnkUserName(this);
		TnkSession.setUserName(mContext, mTnkUserName);
        IgawCommon.setUserId(mTnkUserName);
        
        IgawLiveOps.initialize(this);
		IgawLiveOps.enableService(this, true);
	    
	}
	
	/**
	 * A progress view covers the content while the front ad loads. It is removed when the ad
	 * appears or fails.
	 */
	private void mainAdInit(ArrayList<AppsData> _AppsList, AlertData alertData, boolean isOnlyApps){
		// 다른 App
		lay_main_content = (RelativeLayout) findViewById(R.id.lay_main_content);
		mLayoutAdMain = (MainHomeAppListView) findViewById(R.id.layout_ad_main);
		mLayoutAdMain.SetMainHomeAppListListener(new MainHomeAppListListener() {

			@Override
			public void FrontAdWillAppear() {
				LibUtils.addProgressView(mContext, lay_main_content);
			}

			@Override
			public void FrontAdDidAppear() {
				LibUtils.removeProgressView(mContext, lay_main_content);
			}

			@Override
			public void FrontAdFailed() {
				LibUtils.removeProgressView(mContext, lay_main_content);
			}
		});
	    mLayoutAdMain.initView(this, lay_main_content, _AppsList, alertData, isOnlyApps);
	    mLayoutAdMain.setInstallConfirmReceiver();
	}
	
	/**
	 * Every button plays the click effect at the BGM volume setting when sound is on. Button 1
	 * opens the set-up scene and button 3 the ending gallery. Button 4 opens the address book, or
	 * NameSetActivity when the user name is empty. Button 2 opens the event popup and returns
	 * early.
	 */
	View.OnClickListener onClick = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			Intent it = new Intent(mContext, GameActivity.class) ;
			if (Preferences.getSoundOnOff(MainActivity.this)) {
				SoundEngine.sharedEngine().setEffectsVolume(Preferences.getBGMVolume(mContext)) ;
				SoundEngine.sharedEngine().playEffect(mContext, R.raw.button) ;
			}
			if (v.getId() == R.id.btn_main1) {
				it.putExtra("scene", Integers.SCENE.SCENE_SET_UP);
			} else if (v.getId() == R.id.btn_main2) {
				Intent intent = new Intent(mContext, EventPopupActivity.class);
				startActivity(intent);
				return;
			} else if (v.getId() == R.id.btn_main3) {
				it.putExtra("scene", Integers.SCENE.SCENE_ENDING_GALLERY);
			} else if (v.getId() == R.id.btn_main4){
				if (Preferences.getUserName(mContext).length() == 0) {
					it = new Intent(mContext, NameSetActivity.class);
				} else {
					it = new Intent(mContext, GameActivity.class);
					it.putExtra("scene", Integers.SCENE.SCENE_ADD_RESS_BOOK);
				}
			}
			startActivity(it);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Forwards activity results to the app-list view.
		mLayoutAdMain.getLifeCycleInterface().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		if (!Preferences.getGoldFree(mContext) && mLayoutAdMain != null) {
			// For non-gold-free users with an app list, back is handed to the app list view instead
			// of finishing here.
			mLayoutAdMain.getLifeCycleInterface().onBackPressed(this);
		} else {
			finish();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The player is released and nulled on each pause. onResume calls bgmStart again when
		// sound is on.
		if (mMediaPlayer != null)
		{
			mMediaPlayer.release();
			mMediaPlayer = null;
		} 
		
		if (frameAnimation != null) {
			frameAnimation.stop();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		IgawLiveOps.resume(this);
		
		onAdViewSetting();
		if (Preferences.getSoundOnOff(this)) {
			bgmStart(R.raw.bgm_main);
		}
		
		// Gold-free users have the ad list container hidden on every resume.
		if (Preferences.getGoldFree(mContext)) {
			layoutAdviewList.setVisibility(View.GONE);
		}
		if (frameAnimation != null) {
			frameAnimation.start();
		}
		
		
	}
	
	@Override
	public void onDestroy()
	{
		// The media player and the ad views are released before super.onDestroy.
		if (mMediaPlayer != null)
		{
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (!Preferences.getGoldFree(mContext)) {
			BottomAdView v = (BottomAdView)findViewById(R.id.bottom_adview);
			if (v != null) {
				v.removeADView();
			}
			if (mLayoutAdMain != null)
				mLayoutAdMain.getLifeCycleInterface().onDestroy(this);
		}
		super.onDestroy();
	}
}
