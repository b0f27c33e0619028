/*
 * Checks that each event button of EventPopupActivity pays only when an app for its channel takes
 * the share, and never twice. install registers a fake activity of a package in Robolectric's
 * package manager with a filter for that channel's Intent. The test taps all three buttons before
 * any install and expects no gold, then installs all three and taps twice, expecting each reward
 * once.
 */
package com.alviro.lovecall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class EventPopupActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Installs an activity that takes the channel's Intent. */
	private void install(String pkg, String action, String scheme, String type) throws Exception {
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		ComponentName c = new ComponentName(pkg, pkg + ".Share");
		pm.addActivityIfNotPresent(c);
		IntentFilter filter = new IntentFilter(action);
		// Implicit activity starts carry CATEGORY_DEFAULT, and a filter without it would not
		// match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (scheme != null) {
			filter.addDataScheme(scheme);
		}
		if (type != null) {
			filter.addDataType(type);
		}
		pm.addIntentFilterForActivity(c, filter);
	}

	private void tapAll(EventPopupActivity events) {
		events.findViewById(R.id.btn_event_katalk).performClick();
		events.findViewById(R.id.btn_event_kas).performClick();
		events.findViewById(R.id.btn_event_facebook).performClick();
	}

	@Test
	public void eachEventPaysOnceWhenItsChannelIsThereAndNothingOtherwise() throws Exception {
		Context context = app;
		// A start with no app to take it fails, as on a device.
		shadowOf(app).checkActivities(true);
		EventPopupActivity events = Robolectric.buildActivity(EventPopupActivity.class, new Intent(context, EventPopupActivity.class)).setup().get();
		tapAll(events);
		assertEquals(0, Preferences.getGold(context));

		// Each filter matches what its channel sends: a VIEW with the kakaolink or storylink
		// scheme, or a text/plain SEND.
		install("com.kakao.talk", Intent.ACTION_VIEW, "kakaolink", null);
		install("com.kakao.story", Intent.ACTION_VIEW, "storylink", null);
		install("com.facebook.katana", Intent.ACTION_SEND, null, "text/plain");
		tapAll(events);
		// The second round finds each flag already set, so the total stays at one reward per
		// event.
		tapAll(events);
		assertEquals(Strings.KATALK_RECOMMEND_GOLD + Strings.KAS_LINK_GOLD + Strings.FACEBOOK_LINK_GOLD, Preferences.getGold(context));
	}
}
