// Stand-in for the Igaworks SDK: sessions and user id record nothing; keeps the reward listener.
package com.igaworks;

import android.app.Activity;

import com.igaworks.interfaces.IgawRewardItemEventListener;

public class IgawCommon {
	public static IgawRewardItemEventListener rewardListener;

	public static void startApplication(Activity activity) {
	}

	public static void startSession(Activity activity) {
	}

	public static void endSession() {
	}

	public static void setUserId(String userId) {
	}

	public static void setClientRewardEventListener(IgawRewardItemEventListener listener) {
		rewardListener = listener;
	}
}
