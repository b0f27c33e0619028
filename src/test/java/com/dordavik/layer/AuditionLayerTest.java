/*
 * Robolectric tests of the audition scene. Three lines advance with tag 2000. An indicator popup
 * then disables that item and ignores back for about 2.6 s, and a result popup follows. Tapping
 * through the result pays a gold reward by ranking; first place also stores a special voice. Back
 * outside the judging asks through an alert whether to leave for the phone. The last two tests
 * reach the audition from the ending gallery to play a special voice recording, one long enough
 * for the clip and one not.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.field;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.item;
import static com.alviro.lovecall.GameDriver.start;
import static com.alviro.lovecall.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alviro.lovecall.GameActivity;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.AlertPopupLay;
import com.dordavik.layerpopup.AuditionIndicatorPopupLayer;
import com.dordavik.layerpopup.AuditionResultPopupLayer;
import com.dordavik.util.VoicePlayer;

import java.io.File;
import java.lang.reflect.Field;

import org.cocos2d.nodes.CCLabel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AuditionLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	// As the audition popup of the phone screen opens it: the character, no mIndex.
	private static GameActivity audition(int c) {
		// Only mCharacterIndex is put, as the phone screen's popup does; the intent carries no
		// mIndex.
		return start(Integers.SCENE.SCENE_AUDITION, new Intent().putExtra("mCharacterIndex", c));
	}

	private static String line() {
		// Reads the private labelTextMent label of the current audition layer.
		return ((CCLabel) field(find(AuditionLayer.class), "labelTextMent")).getString();
	}

	@Test
	public void theAuditionWalksItsLinesThenTheJudgingAndTheResult() {
		GameActivity activity = audition(1);
		assertEquals(Strings.AUDITION_MENT[1][0], line());
		tap(2000);
		assertEquals(Strings.AUDITION_MENT[1][1], line());
		tap(2000);
		assertEquals(Strings.AUDITION_MENT[1][2], line());
		tap(2000);
		assertNotNull(find(AuditionIndicatorPopupLayer.class));
		// During judging, item 2000 is disabled and back opens no alert.
		assertFalse(item(2000).isEnabled());
		activity.onBackPressed();
		assertNull(find(AlertPopupLay.class));
		idle(2.6);
		assertNull(find(AuditionIndicatorPopupLayer.class));
		assertNotNull(find(AuditionResultPopupLayer.class));
	}

	@Test
	public void eachPlaceGetsItsRewardThenItsScene() {
		Preferences.setItemGift(context, "2", "1");
		Preferences.setItemGift(context, "2", "3");
		boolean[] seen = new boolean[4];
		// The ranking varies between rounds, so rounds repeat, up to 100, until all four places
		// from -1 to 2 have been seen.
		for (int round = 0; round < 100 && !(seen[0] && seen[1] && seen[2] && seen[3]); round++) {
			GameActivity activity = audition(2);
			tap(2000);
			tap(2000);
			tap(2000);
			idle(2.6);
			// Two waits of 2.6 s cover the lines and the judging before the result popup is
			// tapped.
			idle(2.6);
			int gold = Preferences.getGold(context);
			tap(2000);
			int place = (Integer) field(find(AuditionResultPopupLayer.class), "mRanking");
			seen[place + 1] = true;
			// Indexed by place + 1: places -1 and 0 add nothing, 1 adds 5, 2 adds 3. With 10 gold
			// before, place 1 leaves 15.
			int[] reward = {0, 0, 5, 3};
			assertEquals(gold + reward[place + 1], Preferences.getGold(context));
			// Only place 0 stores the special voice.
			assertEquals(place == 0, Preferences.getSpecailVoice(context, "2"));
			tap(2000);
			idle(1);
			if (place == 0) {
				assertEquals(2, field(find(AuditionLayer.class), "mSpecialVoice"));
				activity.onBackPressed();
				idle(1);
				assertEquals(2, field(find(PhonMainLayer.class), "mCharacterIndex"));
				// Removes special_voice2 from the PATTERNLOCK preferences, so the next round
				// starts without the voice.
				context.getSharedPreferences("PATTERNLOCK", Context.MODE_PRIVATE).edit().remove("special_voice2").commit();
			} else {
				assertEquals(2, field(find(PhonMainLayer.class), "mCharacterIndex"));
			}
		}
		assertTrue(seen[0] && seen[1] && seen[2] && seen[3]);
	}

	@Test
	public void backAsksWhetherToLeave() {
		GameActivity activity = audition(0);
		activity.onBackPressed();
		assertNotNull(find(AlertPopupLay.class));
		// Tag 2001 on the alert stays; a second back followed by tag 2000 leaves for character 0's
		// phone.
		tap(2001);
		assertNull(find(AlertPopupLay.class));
		activity.onBackPressed();
		tap(2000);
		idle(1);
		assertEquals(0, field(find(PhonMainLayer.class), "mCharacterIndex"));
	}

	private File voiceFile() throws Exception {
		// Clears VoicePlayer's private static uniqueInstance by reflection, so getInstance builds
		// a new player for this test.
		Field instance = VoicePlayer.class.getDeclaredField("uniqueInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		AddressBookLayerTest.putVoice(0);
		Preferences.setSpecailVoice(context, "0");
		return AddressBookLayerTest.voice(0);
	}

	@Test
	public void theSpecialVoicePlaysThenReturnsToTheEndingGallery() throws Exception {
		File file = voiceFile();
		GameActivity activity = start(Integers.SCENE.SCENE_ENDING_GALLERY, null);
		// The recording is longer than the clip's end (27:34.746).
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1700000, 0));
		idle(1);
		tap(2001);
		idle(1);
		assertEquals(1, field(find(AuditionLayer.class), "mSpecialVoice"));
		idle(1);
		assertTrue(VoicePlayer.getInstance(context).playCurrentPosition() >= 1570597);
		// 85 s of looper time let the clip finish and the scene return to the gallery, with the
		// file kept.
		idle(85);
		assertNotNull(find(EndingGalleryLayer.class));
		assertTrue(file.exists());
		file.delete();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aRecordingShorterThanTheClipIsDeletedAndBackStillLeaves() throws Exception {
		File file = voiceFile();
		GameActivity activity = start(Integers.SCENE.SCENE_ENDING_GALLERY, null);
		// No media info is supplied here. Two seconds after the voice is chosen, the file is gone,
		// the audition stays, and back still returns to the gallery.
		idle(1);
		tap(2001);
		idle(2);
		assertFalse(file.exists());
		assertNotNull(find(AuditionLayer.class));
		activity.onBackPressed();
		idle(1);
		assertNotNull(find(EndingGalleryLayer.class));
	}
}
