/*
 * Robolectric tests of the Intro activity's READ_PHONE_STATE gate. When the permission is already
 * granted, setup alone starts NotaBeneActivity and finishes the screen. Otherwise the start button
 * requests the permission with request code 0, and onRequestPermissionsResult decides what happens
 * next. A granted answer moves on to the splash. A denied answer or empty result arrays finish the
 * screen without starting anything.
 */
package com.alviro.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	/**
	 * Held in an array so the same value can go both to grantPermissions and to the permissions
	 * argument of onRequestPermissionsResult.
	 */
	private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

	@Test
	public void grantedPermissionGoesToTheSplash() {
		// The grant has to come before buildActivity, because the assertions below show the
		// decision is already made during the lifecycle calls that setup drives.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();

		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(NotaBeneActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void startButtonAsksAndTheAnswerDecides() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		intro.findViewById(R.id.btn_start).performClick();
		ShadowActivity.PermissionsRequest asked = shadowOf(intro).getLastRequestedPermission();
		assertEquals(0, asked.requestCode);
		assertEquals(PHONE[0], asked.requestedPermissions[0]);

		// Request code 0 matches the code the start button used, as the assertion above shows.
		intro.onRequestPermissionsResult(0, PHONE, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(NotaBeneActivity.class.getName(),
				shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());

		// Drains the started intents, so the null checks below only see what the refused and
		// interrupted screens start.
		shadowOf(intro).clearNextStartedActivities();
		Intro refused = Robolectric.buildActivity(Intro.class).setup().get();
		refused.onRequestPermissionsResult(0, PHONE, new int[] {PackageManager.PERMISSION_DENIED});
		assertNull(shadowOf(refused).getNextStartedActivity());
		assertTrue(refused.isFinishing());

		Intro interrupted = Robolectric.buildActivity(Intro.class).setup().get();
		// Empty arrays are what the platform delivers when a permission request is interrupted,
		// and this case must finish just as a refusal does.
		interrupted.onRequestPermissionsResult(0, new String[0], new int[0]);
		assertNull(shadowOf(interrupted).getNextStartedActivity());
		assertTrue(interrupted.isFinishing());
	}
}
