// Stand-in for the Unity Ads SDK: its full-screen ad screen. It plays no video: on start it reports a completed one, closes and reports the close.
package com.unity3d.ads.android.view;

import android.app.Activity;

import com.unity3d.ads.android.UnityAds;

public class UnityAdsFullscreenActivity extends Activity {
	@Override
	protected void onStart() {
		super.onStart();
		UnityAds.listener().onShow();
		UnityAds.listener().onVideoStarted();
		UnityAds.listener().onVideoCompleted("defaultZone", false);
		finish();
		UnityAds.listener().onHide();
	}
}
