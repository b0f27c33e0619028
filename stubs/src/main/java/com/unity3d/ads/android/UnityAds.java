// Stand-in for the Unity Ads SDK: after init it can show; show() plays no video and reports a completed one.
package com.unity3d.ads.android;

import android.app.Activity;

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
		sListener.onShow();
		sListener.onVideoStarted();
		sListener.onVideoCompleted("defaultZone", false);
		sListener.onHide();
	}
}
