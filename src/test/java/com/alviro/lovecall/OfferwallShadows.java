/*
 * Robolectric shadows that stand in for two offer-wall SDKs. Static flags link the method that
 * opens a wall to the method that later pays out. The flags and the opened list are static and
 * outlive a single test, so reset() has to run between tests.
 */
package com.alviro.lovecall;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.IgawCommon;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.interfaces.IgawRewardItem;
import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkSession;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only offer walls that a user has earned on: the TNK list answers TNK_POINTS once after it
 * was shown, Adpopcorn holds one pending reward of ADPOPCORN_POINTS after it was opened. Each
 * records which wall opened. Use with instrumentedPackages "com.tnkfactory.ad", "com.igaworks.adpopcorn".
 */
public final class OfferwallShadows {
	public static final int TNK_POINTS = 7;
	public static final int ADPOPCORN_POINTS = 4;
	public static final List<String> opened = new ArrayList<String>();
	/**
	 * Set by the open methods and cleared by the payout methods, so each opening pays at most
	 * once.
	 */
	static boolean tnkEarned, adpopcornEarned;

	public static void reset() {
		opened.clear();
		tnkEarned = false;
		adpopcornEarned = false;
	}

	@Implements(TnkSession.class)
	public static class Tnk {
		@Implementation
		public static void showAdList(Context context, String title) {
			opened.add("TNK");
			tnkEarned = true;
		}

		@Implementation
		public static void withdrawPoints(final Activity activity, String userName, boolean showProgress, final ServiceCallback callback) {
			// The first withdrawal after showAdList pays TNK_POINTS (7); later ones pay 0 until
			// the list is shown again.
			final int points = tnkEarned ? TNK_POINTS : 0;
			tnkEarned = false;
			// The callback is posted to the main looper instead of being called inline, so a test
			// has to idle the looper before the points arrive.
			new Handler(Looper.getMainLooper()).post(() -> callback.onReturn(activity, Integer.valueOf(points)));
		}
	}

	@Implements(IgawAdpopcorn.class)
	public static class Adpopcorn {
		@Implementation
		public static void openOfferWall(Context context) {
			opened.add("Adpopcorn");
			adpopcornEarned = true;
		}
	}

	@Implements(IgawAdpopcornExtension.class)
	public static class AdpopcornPending {
		@Implementation
		public static void getClientPendingRewardItems(Context context) {
			// Returns silently when nothing was earned or no listener is registered. In the second
			// case the earned flag is kept, so a later call with a listener still pays.
			if (!adpopcornEarned || IgawCommon.rewardListener == null) {
				return;
			}
			adpopcornEarned = false;
			// Reports success with a single item of ADPOPCORN_POINTS (4); didGiveRewardItem does
			// nothing.
			IgawCommon.rewardListener.onGetRewardInfo(true, "", new IgawRewardItem[] {new IgawRewardItem() {
				public int getRewardQuantity() {
					return ADPOPCORN_POINTS;
				}

				public void didGiveRewardItem() {
				}
			}});
		}
	}
}
