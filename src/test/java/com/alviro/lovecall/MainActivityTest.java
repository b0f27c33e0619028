/*
 * Robolectric tests of MainActivity, the home screen, started the way NotaBeneActivity starts it,
 * with null app-list and alert extras. Launching it plays music, runs the frame animation and
 * creates one folder per character under the image path. Two menu buttons start GameActivity on
 * the set-up or ending-gallery scene, and a third starts EventPopupActivity. The play button opens
 * NameSetActivity until a user name is stored, and back finishes the screen in every case tested.
 */
package com.alviro.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.ixvelio.adlibrary.data.AlertData;
import com.ixvelio.adlibrary.data.AppsData;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		GameDriver.host();
	}

	/** Starts the home screen as NotaBeneActivity does, after an ad library that answered nothing. */
	private MainActivity start() {
		Intent it = new Intent(context, MainActivity.class);
		// The casts choose a single putExtra overload for a bare null. The keys are then present
		// with null values, unlike the bare start in the back test, which has no extras at all.
		it.putExtra("AppsList", (ArrayList<AppsData>) null);
		it.putExtra("AlertData", (AlertData) null);
		return Robolectric.buildActivity(MainActivity.class, it).setup().get();
	}

	private static Intent click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		// Returns the intent the click started, or null. Each call takes one queued intent, so
		// every check clicks and reads exactly once.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void startPlaysMusicAnimatesAndMakesTheCharacterFolders() {
		MainActivity main = start();
		// The field is read directly, so music must already be playing once setup has run, with no
		// looper idling.
		assertTrue(main.mMediaPlayer.isPlaying());
		assertTrue(((AnimationDrawable) main.findViewById(R.id.img_ani).getBackground()).isRunning());
		// One directory per character name must exist under IMAGE_SDCARD_PATH once the screen has
		// started.
		for (String name : new String[] {"geuru", "yuseong", "hyunho", "haeyul"}) {
			assertTrue(name, new File(Strings.IMAGE_SDCARD_PATH + name).isDirectory());
		}
	}

	@Test
	public void settingsEventsAndEndingGalleryOpenTheirScreens() {
		MainActivity main = start();
		Intent settings = click(main, R.id.btn_main1);
		assertEquals(GameActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals(Integers.SCENE.SCENE_SET_UP, settings.getSerializableExtra("scene"));

		Intent events = click(main, R.id.btn_main2);
		assertEquals(EventPopupActivity.class.getName(), events.getComponent().getClassName());

		Intent gallery = click(main, R.id.btn_main3);
		assertEquals(GameActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(Integers.SCENE.SCENE_ENDING_GALLERY, gallery.getSerializableExtra("scene"));
	}

	@Test
	public void playAsksTheNameFirstThenOpensTheAddressBook() {
		MainActivity main = start();
		// With no user name stored yet, play goes to NameSetActivity rather than into the game.
		assertEquals(NameSetActivity.class.getName(), click(main, R.id.btn_main4).getComponent().getClassName());

		// Storing a name is the only change between the two clicks, and it switches play to the
		// address-book scene of GameActivity.
		Preferences.setUserName(context, "하늘");
		Intent play = click(main, R.id.btn_main4);
		assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(Integers.SCENE.SCENE_ADD_RESS_BOOK, play.getSerializableExtra("scene"));
	}

	@Test
	public void backGoesThroughTheAppListOrFinishesWhenGoldFree() {
		MainActivity main = start();
		// With the null extras from start(), back finishes the screen at once.
		main.onBackPressed();
		assertTrue(main.isFinishing());

		// Started without the splash's extras, there is no app list: back finishes, and so does destroy.
		ActivityController<MainActivity> bare = Robolectric.buildActivity(MainActivity.class).setup();
		bare.get().onBackPressed();
		assertTrue(bare.get().isFinishing());
		// Driving the extras-less screen through destroy checks that teardown also completes
		// without the splash's data.
		bare.pause().stop().destroy();

		// Gold-free is set before the next screen starts, so that screen hides
		// layout_adview_content from the beginning and back still finishes it.
		Preferences.setGoldFree(context);
		MainActivity free = start();
		assertEquals(View.GONE, free.findViewById(R.id.layout_adview_content).getVisibility());
		free.onBackPressed();
		assertTrue(free.isFinishing());
	}
}
