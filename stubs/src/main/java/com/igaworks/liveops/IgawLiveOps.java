// Stand-in for the Igaworks LiveOps SDK: does nothing.
package com.igaworks.liveops;

import android.app.Activity;

public class IgawLiveOps {
	public static void initialize(Activity activity) {
	}

	public static void enableService(Activity activity, boolean enable) {
	}

	public static void resume(Activity activity) {
	}
}
