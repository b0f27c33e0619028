// Stand-in for the Unity Ads SDK: after init it can show; show() starts the ad screen, UnityAdsFullscreenActivity, which tells the listener given to init.
package com.unity3d.ads.android;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.android.view.UnityAdsFullscreenActivity;

public class UnityAds {
	private static Activity sActivity;
	private static IUnityAdsListener sListener;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		sActivity = activity;
		sListener = listener;
	}

	public static void changeActivity(Activity activity) {
		sActivity = activity;
	}

	public static boolean canShow() {
		return sListener != null;
	}

	public static boolean canShowAds() {
		return sListener != null;
	}

	public static void show() {
		sActivity.startActivity(new Intent(sActivity, UnityAdsFullscreenActivity.class));
	}

	/** The listener given to init, for the ad screen. */
	public static IUnityAdsListener listener() {
		return sListener;
	}
}
