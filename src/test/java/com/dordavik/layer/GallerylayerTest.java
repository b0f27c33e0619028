/*
 * Checks the date-story gallery opened for one character: the character index arrives as an Intent
 * extra, and Preferences set beforehand decide which slots are open, bought or tied to the current
 * progress step. Taps by slot number or popup tag lead to a StoryLayer, a purchase popup, a system
 * dialog or back to the phone screen. assertStory() reads the StoryLayer's fields by reflection to
 * confirm which date story plays.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.field;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.start;
import static com.alviro.lovecall.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.SomeStoryPopupLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GallerylayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The gallery scene takes its character from the mCharacterIndex extra.
	 */
	private static Intent character(int c) {
		return new Intent().putExtra("mCharacterIndex", c);
	}

	private static void assertStory(int c, int slot) {
		StoryLayer story = find(StoryLayer.class);
		assertNotNull(story);
		assertEquals(Strings.STORY_TYPE_DATE, field(story, "mStoryType"));
		assertEquals(c, field(story, "mCharacterIndex"));
		assertEquals(slot, field(story, "mIndex"));
	}

	/**
	 * Each setProgressOrder call moves the character's step on by one, so six calls leave
	 * character 2 at step 6.
	 */
	private void advanceTo(int c, int progress) {
		for (int i = 0; i < progress; i++) {
			Preferences.setProgressOrder(context, "" + c);
		}
	}

	@Test
	public void anOpenDateSlotPlaysItsStory() {
		Preferences.setBasicStoryOpen(context, "1", "1");
		start(Integers.SCENE.SCENE_GALLERY, character(1));
		tap(1);
		idle(1);
		assertStory(1, 1);
	}

	@Test
	public void atAStoryStepOnlyTheCurrentSlotPlaysAndAdvancesTheProgress() {
		Preferences.setBasicStoryOpen(context, "2", "0");
		Preferences.setBasicStoryOpen(context, "2", "1");
		advanceTo(2, 6); // 스토리, story number 1
		start(Integers.SCENE.SCENE_GALLERY, character(2));
		// At step 6 slot 0, though open, neither plays nor moves the step; the gallery stays up.
		tap(0);
		idle(1);
		assertNotNull(find(Gallerylayer.class));
		assertEquals(6, Preferences.getProgressOrder(context, "2"));

		tap(1);
		idle(1);
		assertStory(2, 1);
		// Playing the step's own story moves the progress from 6 to 7.
		assertEquals(7, Preferences.getProgressOrder(context, "2"));
	}

	@Test
	public void aLockedSomeStoryIsBoughtThenPlayed() {
		Preferences.setBasicStoryOpen(context, "0", "2");
		Preferences.setAddGold(context, 15);
		start(Integers.SCENE.SCENE_GALLERY, character(0));
		// Slot 2 is basic-open but not bought, so tapping it brings up the purchase popup.
		tap(2);
		assertNotNull(find(SomeStoryPopupLayer.class));
		// At 15 hearts tap(2001) takes nothing, shows a system dialog and leaves the popup up.
		tap(2001);
		idle(1);
		assertEquals(15, Preferences.getGold(context));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNotNull(find(SomeStoryPopupLayer.class));

		// With 5 more, 20 in all, the same tap takes all 20, marks slot 2 bought and plays it.
		Preferences.setAddGold(context, 5);
		tap(2001);
		idle(1);
		assertEquals(0, Preferences.getGold(context));
		assertTrue(Preferences.getSumeStoryOpen(context, "0", "2"));
		assertStory(0, 2);
	}

	@Test
	public void closingThePurchaseReturnsToThePhone() {
		Preferences.setBasicStoryOpen(context, "0", "1");
		start(Integers.SCENE.SCENE_GALLERY, character(0));
		tap(1);
		// tap(2000) on the purchase popup leaves the gallery for the phone screen and buys
		// nothing.
		tap(2000);
		idle(1);
		assertNull(find(Gallerylayer.class));
		assertNotNull(find(PhonMainLayer.class));
		assertFalse(Preferences.getSumeStoryOpen(context, "0", "1"));
	}

	@Test
	public void backReturnsToThePhone() {
		// Back hands the phone screen the same character index 3 the gallery was opened with.
		start(Integers.SCENE.SCENE_GALLERY, character(3)).onBackPressed();
		idle(1);
		PhonMainLayer phone = find(PhonMainLayer.class);
		assertNotNull(phone);
		assertEquals(3, field(phone, "mCharacterIndex"));
	}
}
