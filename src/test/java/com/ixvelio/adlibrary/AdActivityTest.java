/*
 * Builds AdActivity through Robolectric and adds the three banner kinds to one RelativeLayout.
 * Each add method must return the view it appended, in call order, with an ALIGN_PARENT_BOTTOM
 * rule set.
 */
package com.ixvelio.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

	@Test
	public void eachBannerIsAddedAtTheBottomOfTheGivenLayoutAndReturned() {
		AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
		RelativeLayout layout = new RelativeLayout(activity);
		View[] banners = {
				activity.addAdmobView("admob-id", layout),
				activity.addCaulyView("cauly-id", layout),
				activity.addAdamView("adam-id", layout)};
		assertEquals(3, layout.getChildCount());
		for (int i = 0; i < banners.length; i++) {
			assertEquals(banners[i], layout.getChildAt(i));
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banners[i].getLayoutParams();
			// getRules stores 0 for a verb that is not set, so a non-zero value means the banner
			// is aligned to the bottom.
			assertNotEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		}
	}
}
