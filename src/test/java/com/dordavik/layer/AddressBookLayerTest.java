/*
 * Robolectric tests of GameActivity's address-book scene, driven through GameDriver helpers that
 * start a scene, tap menu items by callback name or by tag, idle the looper and find layers. Most
 * tests first mark the guide as read and voice pack "2" as bought. They cover the daily heart
 * bonus with its CheckActivity, the intro story that must come before a character's phone, and the
 * voice download dialog. They also cover unlocking a character for hearts, the prologue replay,
 * back navigation, and the guide followed by the voice-pack notice.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.download;
import static com.alviro.lovecall.GameDriver.showing;
import static com.alviro.lovecall.GameDriver.item;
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;

import com.alviro.lovecall.CheckActivity;
import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.Intro;
import com.dordavik.data.Integers.SCENE;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.GameExPopupLayer;
import com.dordavik.layerpopup.VoicePachPopupLayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressBookLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** A returning player: guide read, voice pack owned, so no notice covers the cards. */
	private void returning() {
		Preferences.setGameEx(context);
		Preferences.setVoiceBuy(context, "2");
	}

	/**
	 * Character c's first call file: the image path, the character's folder, FILE_NAME_CALL[0][c]
	 * and FILE_EX.
	 */
	static File voice(int c) {
		return new File(Strings.IMAGE_SDCARD_PATH + Strings.FOLDER_NAME[c] + "/" + Strings.FILE_NAME_CALL[0][c] + Strings.FILE_EX);
	}

	static void putVoice(int c) throws Exception {
		File file = voice(c);
		// Parent folders are created first so createNewFile can succeed. An empty file is enough
		// for the start tap below to skip the download dialog.
		file.getParentFile().mkdirs();
		file.createNewFile();
	}

	@Test
	public void firstVisitOfTheDayGivesHeartsOnce() {
		returning();
		GameActivity activity = start(SCENE.SCENE_ADD_RESS_BOOK, null);
		// The day key is yyyyMMdd in Locale.US, so it stays in ASCII digits whatever the default
		// locale is.
		String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
		assertTrue(Preferences.getBoolean(context, today));
		// After the first start of the day, gold equals CHECK_GOLD. A second start that day adds
		// nothing and opens no CheckActivity.
		assertEquals(Strings.CHECK_GOLD, Preferences.getGold(context));
		assertEquals(CheckActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity = start(SCENE.SCENE_ADD_RESS_BOOK, null);
		assertEquals(Strings.CHECK_GOLD, Preferences.getGold(context));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void startAsksForTheStoryFirstAndTheStoryButtonOpensIt() {
		returning();
		start(SCENE.SCENE_ADD_RESS_BOOK, null);
		// item("menuStartCallBack", 1) is character 1's start button; with no intro seen, it
		// prompts for the story instead.
		tap(item("menuStartCallBack", 1));
		idle(0.8);
		assertTrue(showing("차유성과의\n 첫 만남 스토리를 확인해보세요!"));
		// Tag 2002 dismisses the prompt, leaving the address book in place.
		tap(2002);
		assertFalse(showing("첫 만남 스토리"));
		assertNotNull(find(AddressBookLayer.class));

		// The story button records the intro as seen before the scene changes to StoryLayer.
		tap(item("menuStoryCallBack", 1));
		assertTrue(Preferences.getIntroStory(context, "1"));
		idle(0.7);
		StoryLayer story = find(StoryLayer.class);
		assertEquals(Strings.STORY_TYPE_INTRO, field(story, "mStoryType"));
		assertEquals(1, field(story, "mCharacterIndex"));
	}

	@Test
	public void startOnAnOpenCharacterTriesTheDownloadOrOpensThePhoneDirectly() throws Exception {
		returning();
		Preferences.setIntroStory(context, "0");
		// With the voice file gone, starting character 0 raises a dialog for the download.
		voice(0).delete();
		start(SCENE.SCENE_ADD_RESS_BOOK, null);
		tap(item("menuStartCallBack", 0));
		assertNotNull(ShadowDialog.getLatestDialog());
		// After GameDriver.download(), play start is recorded, the phone opens for character 0 and
		// the dialog is no longer showing.
		download();
		idle(0.7);
		assertTrue(Preferences.getPlayStart(context, "0"));
		assertEquals(0, field(find(PhonMainLayer.class), "mCharacterIndex"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		putVoice(0);
		start(SCENE.SCENE_ADD_RESS_BOOK, null);
		// The latest dialog is taken before the tap and compared after it, showing that no new
		// dialog opens once the file exists.
		Dialog progress = ShadowDialog.getLatestDialog();
		tap(item("menuStartCallBack", 0));
		assertEquals(progress, ShadowDialog.getLatestDialog());
		idle(0.7);
		assertNotNull(find(PhonMainLayer.class));
	}

	@Test
	public void lockedCharacterOpensForHeartsOnlyWhenThereAreEnough() {
		returning();
		Preferences.setIntroStory(context, "1");
		Preferences.setIntroStory(context, "2");
		start(SCENE.SCENE_ADD_RESS_BOOK, null);
		// setAddGold adds its argument, so adding 35 minus the current gold leaves exactly 35. The
		// unlock then takes that to 5.
		Preferences.setAddGold(context, 35 - Preferences.getGold(context));

		tap(item("menuStartCallBack", 1));
		idle(0.8);
		assertTrue(showing(Strings.PLAY_OPEN_GOLD + "하트를 사용하여"));
		tap(2000);
		assertEquals(5, Preferences.getGold(context));
		assertTrue(Preferences.getCharacterOpen(context, "1"));
		idle(0.8);
		assertTrue(showing("차유성이 오픈되었어요!"));
		tap(2002);

		// With 5 left, the next unlock fails: an alert shows, gold stays 5 and character 2 stays
		// closed.
		tap(item("menuStartCallBack", 2));
		idle(0.8);
		tap(2000);
		idle(0.1);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(5, Preferences.getGold(context));
		assertFalse(Preferences.getCharacterOpen(context, "2"));
	}

	@Test
	public void prologueButtonReplaysThePrologue() {
		returning();
		start(SCENE.SCENE_ADD_RESS_BOOK, null);
		tap(item("menuCallBack", 0));
		idle(0.7);
		assertNotNull(find(PrologStoryLayer.class));
	}

	@Test
	public void backGoesToThePhoneWhenOpenedFromItElseQuits() throws Exception {
		returning();
		Preferences.setCharacterOpen(context, "1");
		Preferences.setIntroStory(context, "1");
		// With character 1 open, its intro seen, the score popup marked and its voice file
		// present, the start tap goes straight to the phone.
		Preferences.setGameScoreExPopup(context, "1");
		putVoice(1);
		GameActivity activity = start(SCENE.SCENE_ADD_RESS_BOOK, null);
		tap(item("menuStartCallBack", 1));
		idle(0.7);
		// Tag 2006 on the phone opens the address book at mIndex 1, and back from there returns to
		// that phone.
		tap(2006);
		idle(0.7);
		AddressBookLayer book = find(AddressBookLayer.class);
		assertEquals(1, field(book, "mIndex"));
		activity.onBackPressed();
		idle(0.7);
		assertEquals(1, field(find(PhonMainLayer.class), "mCharacterIndex"));
		assertFalse(activity.isFinishing());

		// Started directly, the address book finishes the activity on back.
		activity = start(SCENE.SCENE_ADD_RESS_BOOK, null);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void guideOnTheFirstVisitThenTheVoicePackNoticeEveryFourthVisit() {
		// Resets the static Intro.PACH_POPUP to 0. From there the guide comes first, and in the
		// loop below the voice-pack notice shows on visits 0 and 4 only.
		Intro.PACH_POPUP = 0;
		start(SCENE.SCENE_ADD_RESS_BOOK, null);
		assertNotNull(find(GameExPopupLayer.class));
		idle(0.9);
		// Tags 2000, 2001 and 2002, each after 0.9 s, step through the guide and close it, which
		// stores it as read.
		tap(2000);
		idle(0.9);
		tap(2001);
		idle(0.9);
		tap(2002);
		assertTrue(Preferences.getGameEx(context));
		assertNull(find(GameExPopupLayer.class));

		for (int visit = 0; visit < 5; visit++) {
			start(SCENE.SCENE_ADD_RESS_BOOK, null);
			// visit % 4 == 0 holds for visits 0 and 4 and fails for 1 to 3.
			assertEquals(visit % 4 == 0, find(VoicePachPopupLayer.class) != null);
		}
		Preferences.setCharacterOpen(context, "2");
		// On the notice from visit 4, with character 2 opened just before, tag 2000 opens the item
		// shop for character 2 at mIndex 1.
		tap(2000);
		idle(0.7);
		ItemShopLayer shop = find(ItemShopLayer.class);
		assertEquals(2, field(shop, "mCharacterIndex"));
		assertEquals(1, field(shop, "mIndex"));
	}
}
