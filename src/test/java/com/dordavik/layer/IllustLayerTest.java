/*
 * Plays one date story through to its illustration, then tests the illustration's save and share
 * buttons and what follows closing it, reusing StoryLayerTest's helpers to install packages, open
 * the story and step it. Gold and the saved-picture count are read before the taps so each save or
 * share is checked as a difference. The story is played twice: the first close scores the date,
 * shows the score popup and leads to the gallery; the second, already scored, skips the popup and
 * goes to the phone screen.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.field;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.start;
import static com.alviro.lovecall.GameDriver.tap;
import static com.dordavik.layer.StoryLayerTest.install;
import static com.dordavik.layer.StoryLayerTest.next;
import static com.dordavik.layer.StoryLayerTest.open;
import static com.dordavik.layer.StoryLayerTest.savedPictures;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.alviro.lovecall.GameActivity;
import com.dordavik.data.Integers.SCENE;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.ScorePopupLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IllustLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void dateIllustSavesPaysEachShareOnceGivesTheBonusThenTheGallery() {
		// Setup buys character 2's voice and installs one share package, so only the first share
		// target exists at first.
		Preferences.setGameEx(context);
		Preferences.setVoiceBuy(context, "2");
		install("com.kakao.talk");
		GameActivity activity = start(SCENE.SCENE_ADD_RESS_BOOK, null);
		// Activities started so far are cleared so getNextStartedActivity later returns the share
		// intent.
		shadowOf(activity).clearNextStartedActivities();
		open(SCENE.SCENE_STORY, Strings.STORY_TYPE_DATE, 0, 1);
		next();
		assertNotNull(find(IllustLayer.class));
		idle(1.5);
		tap(2003);
		idle(0.7);
		assertNotNull(find(IllustLayer.class));
		int gold = Preferences.getGold(context);
		int pictures = savedPictures();

		// tap(2000) saves the illustration, adding exactly one picture.
		tap(2000);
		assertEquals(pictures + 1, savedPictures());
		// The first tap(2001) pays ILLUST_SHARE_GOLD and sends to the installed package; a repeat
		// pays nothing more.
		tap(2001);
		assertEquals(gold + Strings.ILLUST_SHARE_GOLD, Preferences.getGold(context));
		assertEquals("com.kakao.talk", shadowOf(activity).getNextStartedActivity().getPackage());
		tap(2001);
		assertEquals(gold + Strings.ILLUST_SHARE_GOLD, Preferences.getGold(context));
		// Without the second package tap(2002) only toasts, records no share and pays nothing.
		tap(2002);
		assertEquals("카카오스토리가 설치되어있지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(Preferences.getIllustKas(context, "illust_1"));
		assertEquals(gold + Strings.ILLUST_SHARE_GOLD, Preferences.getGold(context));

		// Closing marks date 1 of character 0 as scored and adds DATE_SCORE to that character's
		// score.
		tap(2003);
		idle(1.7);
		assertTrue(Preferences.getDateScroe(context, "0", "1"));
		assertEquals(Strings.DATE_SCORE, Preferences.getScorePull(context, "0"));
		idle(0.8);
		// tap(2000) on the score popup leads to character 0's gallery.
		tap(2000);
		idle(0.7);
		assertEquals(0, field(find(Gallerylayer.class), "mCharacterIndex"));

		// Once the second package is installed, tap(2002) records illust_1 and pays a second
		// bonus, so gold is up by 2 * ILLUST_SHARE_GOLD.
		install("com.kakao.story");
		open(SCENE.SCENE_STORY, Strings.STORY_TYPE_DATE, 0, 1);
		next();
		idle(2.2);
		tap(2002);
		assertTrue(Preferences.getIllustKas(context, "illust_1"));
		assertEquals(gold + 2 * Strings.ILLUST_SHARE_GOLD, Preferences.getGold(context));
		tap(2003);
		idle(1.7);
		// The date is already scored, so closing shows no score popup, goes to the phone screen
		// and leaves the score at one DATE_SCORE.
		assertNull(find(ScorePopupLayer.class));
		idle(0.7);
		assertNotNull(find(PhonMainLayer.class));
		assertEquals(Strings.DATE_SCORE, Preferences.getScorePull(context, "0"));
	}
}
