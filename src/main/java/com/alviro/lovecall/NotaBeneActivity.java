/*
 * Splash screen that fetches an ad id, then initialises the ad library. Once the library reports
 * back, it waits 1.5 seconds on a background thread before opening MainActivity with the returned
 * alert and app list data. A failed ad init is handled like a success with null data, so the app
 * still moves on. mDestroy, set in onDestroy, stops both the fallback and the delayed launch once
 * the splash has gone.
 */
package com.alviro.lovecall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvelio.adlibrary.InitAdView;
import com.ixvelio.adlibrary.data.AlertData;
import com.ixvelio.adlibrary.data.AppsData;
import com.ixvelio.adlibrary.db.LibPreferences;
import com.ixvelio.adlibrary.listener.InitAdViewInterface;
import com.ixvelio.adlibrary.utils.LibUtils;

import java.util.ArrayList;

public class NotaBeneActivity extends BaseActivity{
	private AlertData alertData;
	private ArrayList<AppsData> AppsList;
	private volatile boolean mDestroy = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		libStart();
	}
	
	public void libStart() {
		
		LibUtils.initAdId(this, new LibUtils.InitAdIdListener() {
			
			@Override
			public void onComplete(String adId) {
				// Ad setup starts only after the ad id callback fires, and the Cauly key is stored
				// right after startInitAdView is called.
				InitAdView initAdView = new InitAdView(NotaBeneActivity.this, mInitAdViewInterface);
				initAdView.startInitAdView(
						getPackageName(), 
						1,
						getText(R.string.app_adamKey).toString(), 
						getText(R.string.app_admobKey).toString());
				LibPreferences.setCaulyKey(NotaBeneActivity.this ,getString(R.string.cauly_key));
			}
		});
		
	}
	
	/**
	 * Receives the result of the ad view initialization; a failure continues without ad data.
	 */
	InitAdViewInterface mInitAdViewInterface = new InitAdViewInterface() {
		@Override
		public void onSuccessInitADView(final AlertData _alertData, final ArrayList<AppsData> _AppsList) {			
			AppsList = _AppsList;
			alertData = _alertData;
			
			isIntro(_alertData, _AppsList);
		}
		@Override
		public void onFailInitADView() {
			Log.e("adview", "fail");
			if(!mDestroy) {
				onSuccessInitADView(null, null);
			}
		}
	};
	
	/**
	 * The parameters are not read; the thread passes the AppsList and alertData fields, which
	 * onSuccessInitADView sets just before calling this method.
	 */
	public void isIntro(final AlertData _alertData, final ArrayList<AppsData> _AppsList){
		new Thread(new Runnable(){
			@Override
			public void run() {
				try {
					Thread.sleep(1500);
					// A splash left during the wait starts nothing.
					if (mDestroy)
						return;
					Intent it = new Intent(mContext, MainActivity.class);
					it.putExtra("AppsList", AppsList);
					it.putExtra("AlertData", alertData);
				    startActivity(it);
				    finish();
				} catch (Exception e) {
				}
			}		    	  
	    }).start();
	}
	
	public void onDestroy() {
		super.onDestroy();
		// The field is volatile so that the thread sleeping in isIntro sees this flag after the
		// wait.
		mDestroy = true;
	}
	
}
