/*
 * Robolectric test of the NotaBeneActivity splash, which waits on a real background thread and
 * then starts MainActivity with AppsList and AlertData extras before finishing. Because that wait
 * runs in wall-clock time, the test alternates between idling the main looper and sleeping the
 * test thread.
 */
package com.alviro.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotaBeneActivityTest {

	@Test
	public void theSplashHandsOnToTheHomeScreenWithTheAdDataAndFinishes() throws InterruptedException {
		GameDriver.host();
		NotaBeneActivity splash = Robolectric.buildActivity(NotaBeneActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NotaBeneActivity.class)).setup().get();
		// The 1.5 s wait sleeps on a real thread, which then starts MainActivity and finishes:
		// idle the looper while real time passes, until both have happened.
		Intent next = null;
		// At most 50 rounds of 100 ms, about five seconds of real time. The loop stops once an
		// intent has been captured and the splash is finishing.
		for (int i = 0; i < 50 && (next == null || !splash.isFinishing()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			// Read only until found, because each getNextStartedActivity call removes the intent
			// it returns.
			if (next == null) {
				next = shadowOf(splash).getNextStartedActivity();
			}
		}
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// hasExtra only checks that the keys were put, whatever values the ad data holds.
		assertTrue(next.hasExtra("AppsList"));
		assertTrue(next.hasExtra("AlertData"));
		assertTrue(splash.isFinishing());
	}
}
