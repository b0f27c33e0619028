// Stand-in for the TNK ad SDK: shows no offer list; withdrawing answers 0 points on the UI thread.
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TnkSession {
	public static void applicationStarted(Activity activity) {
	}

	public static void setUserName(Context context, String userName) {
	}

	public static void showAdList(Context context, String title) {
	}

	public static void withdrawPoints(final Activity activity, String userName, boolean showProgress, final ServiceCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onReturn(activity, Integer.valueOf(0));
			}
		});
	}
}
