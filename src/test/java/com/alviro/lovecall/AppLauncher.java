package com.alviro.lovecall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as its host does: the launcher activity with the phone-state permission granted,
 * then every activity that the showing one starts, with the main looper running, until a screen
 * stays. Prints each screen and the visible texts and buttons of the last one.
 * Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity showing = null;
		while (intent != null) {
			String name = intent.getComponent().getClassName();
			Class<? extends Activity> type;
			try {
				type = Class.forName(name).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				System.out.println("Next screen " + name + " is not in the build yet: stopping here.");
				break;
			}
			System.out.println("Screen: " + type.getSimpleName());
			showing = Robolectric.buildActivity(type, intent).setup().get();
			intent = nextStarted(showing);
		}
		if (showing != null) {
			System.out.println("Showing: " + showing.getClass().getSimpleName());
			print(showing.getWindow().getDecorView());
		}
	}

	/** Runs the main looper for up to 5 s of clock and wall time, until the activity starts another. */
	private static Intent nextStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		return null;
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println((view instanceof Button ? "  button: " : "  text: ") + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
