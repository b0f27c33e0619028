// Stand-in for the ad library's middle (interstitial) ad: shows nothing.
package com.ixvelio.adlibrary.utils;

import android.app.Activity;

public class LibStartCPMAdview {
	public static void startMiddleAdview(Activity act, boolean isExit) {
	}
}
