/*
 * Tests the story scene in its intro, style, date and ending forms. Each test starts from the
 * address book as a returning player and switches scenes the way a calling layer does. Tests
 * follow the dialogue with next() and check the text shown, the background, the music and the
 * effects. They then verify what the story writes to Preferences (gifts, scores, ending and
 * character unlocks, resets) and the scene it ends in. Ending tests also create a voice file on
 * external storage and register a share target in the package manager, to drive the photo and
 * share buttons.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.download;
import static com.alviro.lovecall.GameDriver.showing;
import static com.alviro.lovecall.GameDriver.item;
import static com.alviro.lovecall.GameDriver.field;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.start;
import static com.alviro.lovecall.GameDriver.talking;
import static com.alviro.lovecall.GameDriver.tap;
import static com.alviro.lovecall.GameDriver.voice;
import static com.dordavik.layer.PrologStoryLayerTest.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.alviro.lovecall.ChargeGoldFreeActivity;
import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Integers.SCENE;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.FailNoticePopupLayer;
import com.dordavik.layerpopup.ScorePopupLayer;

import java.io.File;

import org.cocos2d.sound.SoundEngineManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoryLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Activity started before each test; tests use it for back presses and to read the activities
	 * it started.
	 */
	private GameActivity activity;

	@Before
	public void returningPlayer() {
		// The family name and given name are stored separately, and the story shows them joined as
		// "김하나". The game-explanation flag and the voice purchase for character 2 are also set
		// before the address book starts.
		Preferences.setUserSung(context, "김");
		Preferences.setUserName(context, "하나");
		Preferences.setGameEx(context);
		Preferences.setVoiceBuy(context, "2");
		activity = start(SCENE.SCENE_ADD_RESS_BOOK, null);
		// Clearing the started activities means getNextStartedActivity returns only what a test
		// itself triggers.
		shadowOf(activity).clearNextStartedActivities();
	}

	/** Changes scene as the calling layer does, with the extras it puts. */
	static void open(SCENE scene, String storyType, int c, Integer index) {
		// mIndex is put only when index is non-null, so passing null leaves the extra absent. The
		// 0.7-second idle covers the scene transition.
		Intent it = new Intent();
		it.putExtra("mStoryType", storyType);
		it.putExtra("mCharacterIndex", c);
		if (index != null) {
			it.putExtra("mIndex", index);
		}
		find(BaseLayer.class).intentScene(scene, it);
		idle(0.7);
	}

	static void next() {
		// Taps the story layer's own next button, not a menu item found by tag.
		tap(find(StoryLayer.class).btnNext);
	}

	static String backgroundImage() {
		return find(StoryLayer.class).background.getImage();
	}

	/** An app of that package that takes a shared PNG. */
	static void install(String pkg) {
		// Registers a .Share activity with an ACTION_SEND, DEFAULT and image/png filter, so that
		// share intents resolve to this package. A malformed MIME type surfaces as a test failure
		// rather than a checked exception.
		ComponentName share = new ComponentName(pkg, pkg + ".Share");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(share);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			filter.addDataType("image/png");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new AssertionError(e);
		}
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(share, filter);
	}

	static int savedPictures() {
		// Counts the files in the loveCall folder on external storage. A folder that does not
		// exist yet counts as 0, so the count can be taken before the first save.
		String[] files = new File(Environment.getExternalStorageDirectory(), "loveCall").list();
		return files == null ? 0 : files.length;
	}

	private static File endingVoice(int c) {
		// Path of character c's ending voice, built from the Strings folder name, file name and
		// extension for that character.
		return new File(Strings.IMAGE_SDCARD_PATH + Strings.FOLDER_NAME[c] + "/" + Strings.FILE_NAME_ENDING[c] + Strings.FILE_EX);
	}

	private void putEndingVoice(int c) throws Exception {
		// Creates an empty file at that path, making the parent folders first.
		File file = endingVoice(c);
		file.getParentFile().mkdirs();
		file.createNewFile();
	}

	@Test
	public void introStoryWalksNamesBackgroundsAndMusicThenReturnsToTheBook() {
		// Item 1 of menuStoryCallBack opens character 1's intro. After the second next, the button
		// stays disabled while the background changes, and then the player's full name appears as
		// the speaker. Finishing returns to the address book with mCharacterIndexBack 1 and mIndex
		// 0.
		tap(item("menuStoryCallBack", 1));
		idle(0.8);
		assertEquals("bg_play28.png", backgroundImage());
		assertTrue(showing("복도에서 누군가와 부딪혔다."));
		assertTrue(playing(R.raw.bgm_main));

		next();
		assertTrue(showing("유성"));
		assertTrue(showing("괜찮아? 네가 하나구나."));
		next();
		assertFalse(find(StoryLayer.class).btnNext.isEnabled());
		idle(1.4);
		assertEquals("bg_play9.png", backgroundImage());
		assertTrue(showing("김하나"));
		assertTrue(showing("응, 잘 부탁해."));

		idle(1.3);
		next();
		idle(2);
		AddressBookLayer book = find(AddressBookLayer.class);
		assertEquals(1, field(book, "mCharacterIndexBack"));
		assertEquals(0, field(book, "mIndex"));
	}

	@Test
	public void introBackAsksCancelRestartsTheMusicConfirmLeaves() {
		tap(item("menuStoryCallBack", 0));
		idle(0.8);
		// Back pauses bgm_main behind the leave prompt. Item 2001 resumes the music and keeps the
		// story, and on the second prompt 2000 returns to the address book.
		activity.onBackPressed();
		idle(0.8);
		assertTrue(showing("스토리를 종료하시겠습니까?"));
		assertFalse(playing(R.raw.bgm_main));
		tap(2001);
		idle(0.1);
		assertTrue(playing(R.raw.bgm_main));
		assertNotNull(find(StoryLayer.class));

		activity.onBackPressed();
		idle(0.8);
		tap(2000);
		idle(0.7);
		assertNotNull(find(AddressBookLayer.class));
	}

	@Test
	public void styleStoryParticleGivesTheItemThenTheShop() {
		// Style story for character 2, item 1: the gift flag turns true only on the first next,
		// together with the star effect. Finishing opens the item shop for character 2.
		open(SCENE.SCENE_STORY, Strings.STORY_TYPE_STYLE, 2, 1);
		assertTrue(showing("이거 나 주는 거야?"));
		assertFalse(Preferences.getItemGift(context, "2", "1"));
		next();
		assertTrue(Preferences.getItemGift(context, "2", "1"));
		assertEquals(R.raw.star, field(SoundEngineManager.sharedEngine(), "lastEffectId"));
		assertTrue(showing("고마워, 김하나!"));
		next();
		idle(2);
		assertEquals(2, field(find(ItemShopLayer.class), "mCharacterIndex"));
	}

	@Test
	public void styleBackConfirmLeavesForTheShopWithoutTheGift() {
		open(SCENE.SCENE_STORY, Strings.STORY_TYPE_STYLE, 0, 0);
		// Confirming back from a style story goes to the shop for character 0, and the gift flag
		// for item 0 stays false.
		activity.onBackPressed();
		idle(0.8);
		assertTrue(showing("플레이를 종료하시겠습니까?"));
		tap(2000);
		idle(0.7);
		assertEquals(0, field(find(ItemShopLayer.class), "mCharacterIndex"));
		assertFalse(Preferences.getItemGift(context, "0", "0"));
	}

	@Test
	public void dateStoryShowsTheIllustGivesTheBonusOnceAndEndsInTheGallery() {
		open(SCENE.SCENE_STORY, Strings.STORY_TYPE_DATE, 3, 0);
		// The first next shows the illustration and disables next. After the first 2003 the
		// illustration still has a parent; next is enabled again only after a second 2003 and 1.7
		// seconds.
		next();
		assertNotNull(find(IllustLayer.class));
		assertFalse(find(StoryLayer.class).btnNext.isEnabled());
		tap(2003);
		assertNotNull(find(IllustLayer.class).getParent());
		idle(1.5);
		tap(2003);
		idle(1.7);
		assertTrue(showing("오늘 즐거웠어, 하나."));
		assertTrue(find(StoryLayer.class).btnNext.isEnabled());

		// Finishing shows the score popup, leaves the pull score at DATE_SCORE and marks date 0 as
		// scored. Closing the popup leads to the gallery for character 3.
		next();
		assertNotNull(find(ScorePopupLayer.class));
		assertEquals(Strings.DATE_SCORE, Preferences.getScorePull(context, "3"));
		assertTrue(Preferences.getDateScroe(context, "3", "0"));
		idle(0.8);
		tap(2000);
		idle(2);
		assertEquals(3, field(find(Gallerylayer.class), "mCharacterIndex"));

		// Replaying the same date and leaving with back shows no popup, and the pull score stays
		// at DATE_SCORE, so the bonus is paid once.
		open(SCENE.SCENE_STORY, Strings.STORY_TYPE_DATE, 3, 0);
		activity.onBackPressed();
		assertNull(find(ScorePopupLayer.class));
		idle(2);
		assertNotNull(find(Gallerylayer.class));
		assertEquals(Strings.DATE_SCORE, Preferences.getScorePull(context, "3"));
	}

	@Test
	public void liveEndingComputesTheLoverEndingResetsAndOpensTheNextCharacter() throws Exception {
		// Setup for character 0: the voice file exists and the share package is installed. The
		// pull score is SUCCESS_PULL_SCORE[0] minus ITME_SCORE[0], with item 0 purchased, and the
		// push score is SUCCESS_PUSH_SCORE[0]. Progress is advanced 21 times, play is started and
		// date 3 is scored.
		putEndingVoice(0);
		install("com.kakao.talk");
		Preferences.setScorePull(context, "0", Strings.SUCCESS_PULL_SCORE[0] - Strings.ITME_SCORE[0]);
		Preferences.setScorePush(context, "0", Strings.SUCCESS_PUSH_SCORE[0]);
		Preferences.setItemPurchase(context, "0", "0");
		for (int i = 0; i < 21; i++) {
			Preferences.setProgressOrder(context, "0");
		}
		Preferences.setPlayStart(context, "0");
		Preferences.setDateScroe(context, "0", "3");
		open(SCENE.SCENE_STORY, Strings.CALL_TYPE_ENDING, 0, 0);

		// Opening the ending unlocks ending 2 and character 1, and resets the scores, progress,
		// play-start flag and date flag set above to 0 or false.
		assertTrue(Preferences.getEndingOpen(context, "0", "2"));
		assertTrue(Preferences.getCharacterOpen(context, "1"));
		assertEquals(0, Preferences.getScorePull(context, "0"));
		assertEquals(0, Preferences.getScorePush(context, "0"));
		assertEquals(0, Preferences.getProgressOrder(context, "0"));
		assertFalse(Preferences.getPlayStart(context, "0"));
		assertFalse(Preferences.getDateScroe(context, "0", "3"));
		assertTrue(showing("김하나, 할 말이 있어."));
		// After 1.1 seconds the call timer reads 00:01, voice() is between 1000 and 3500, and
		// character 0 is shown talking.
		idle(1.1);
		assertTrue(showing("00:01"));
		assertTrue(voice() >= 1000 && voice() < 3500);
		assertTrue(talking(0));

		// Two nexts hide the next button. The ending title and the share buttons appear about 1.4
		// seconds later.
		next();
		next();
		assertFalse(find(StoryLayer.class).btnNext.isShown());
		idle(1.4);
		assertTrue(showing("<남사친하다 남친이 되고 그러는 거지♥>"));
		assertTrue(find(StoryLayer.class).btnKatalk.isShown());

		// Saving the photo adds one file and shows a toast. Sharing sends an intent to the
		// installed package with an EXTRA_STREAM. Choosing the app that is not installed gives a
		// toast. None of these taps changes gold.
		int gold = Preferences.getGold(context);
		int pictures = savedPictures();
		tap(find(StoryLayer.class).btnPhoto);
		idle(0.1);
		assertEquals(pictures + 1, savedPictures());
		assertEquals("사진이 저장되었습니다.", ShadowToast.getTextOfLatestToast());
		tap(find(StoryLayer.class).btnKatalk);
		idle(0.1);
		Intent shared = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.kakao.talk", shared.getPackage());
		assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
		tap(find(StoryLayer.class).btnKas);
		idle(0.1);
		assertEquals("카카오스토리가 설치되어있지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(gold, Preferences.getGold(context));

		idle(1.3);
		// Leaving opens the address book at mIndex 2 on character 1 and announces that the
		// character is unlocked.
		next();
		idle(2);
		AddressBookLayer book = find(AddressBookLayer.class);
		assertEquals(2, field(book, "mIndex"));
		assertEquals(1, field(book, "mCharacterIndex"));
		assertTrue(showing("차유성이 오픈되었어요!"));
	}

	@Test
	public void liveSoloEndingWithoutTheVoiceFileShowsTheFailNoticeInTheBook() throws Exception {
		// Character 1's voice file is deleted before the ending opens. After download(), the
		// latest dialog is no longer showing, ending 0 is unlocked and character 2 stays locked.
		endingVoice(1).delete();
		open(SCENE.SCENE_STORY, Strings.CALL_TYPE_ENDING, 1, 0);
		download();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(Preferences.getEndingOpen(context, "1", "0"));
		assertFalse(Preferences.getCharacterOpen(context, "2"));
		next();
		next();
		idle(2.7);
		assertTrue(showing("우리는 각자의 길을 가기로 했다."));
		// The ending returns to the address book at mIndex 3 with the fail notice. Closing it
		// starts ChargeGoldFreeActivity, and a pause and resume brings the notice back.
		next();
		idle(2);
		assertEquals(3, field(find(AddressBookLayer.class), "mIndex"));
		assertNotNull(find(FailNoticePopupLayer.class));

		tap(2000);
		assertNull(find(FailNoticePopupLayer.class));
		assertEquals(ChargeGoldFreeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onPause();
		activity.onResume();
		idle(0.1);
		assertNotNull(find(FailNoticePopupLayer.class));
	}

	@Test
	public void endingReplayKeepsTheScoresAndEndsInTheEndingGallery() throws Exception {
		// Opening with index 2 replays ending 2 of character 2. The preset pull score of 7 is
		// kept, ending 1 is not unlocked, and the story ends in the ending gallery.
		putEndingVoice(2);
		Preferences.setScorePull(context, "2", 7);
		open(SCENE.SCENE_STORY, Strings.CALL_TYPE_ENDING, 2, 2);
		next();
		next();
		idle(2.7);
		assertTrue(showing("<내 좋은 여사친으로 남아줘>"));
		assertEquals(7, Preferences.getScorePull(context, "2"));
		assertFalse(Preferences.getEndingOpen(context, "2", "1"));
		next();
		idle(2);
		assertNotNull(find(EndingGalleryLayer.class));
	}

	@Test
	public void endingIsFriendWithFewItemsAndSoloWhenOneScoreFallsShort() throws Exception {
		// For character 1, the same item-adjusted pull score with a full push score gives
		// mEndingIndex 1 and unlocks character 2. A full pull score with a push score one short
		// gives ending 0.
		putEndingVoice(1);
		Preferences.setItemPurchase(context, "1", "0");
		Preferences.setScorePull(context, "1", Strings.SUCCESS_PULL_SCORE[1] - Strings.ITME_SCORE[0]);
		Preferences.setScorePush(context, "1", Strings.SUCCESS_PUSH_SCORE[1]);
		open(SCENE.SCENE_STORY, Strings.CALL_TYPE_ENDING, 1, 0);
		assertEquals(1, field(find(StoryLayer.class), "mEndingIndex"));
		assertTrue(Preferences.getEndingOpen(context, "1", "1"));
		assertTrue(Preferences.getCharacterOpen(context, "2"));

		Preferences.setScorePull(context, "1", Strings.SUCCESS_PULL_SCORE[1]);
		Preferences.setScorePush(context, "1", Strings.SUCCESS_PUSH_SCORE[1] - 1);
		open(SCENE.SCENE_STORY, Strings.CALL_TYPE_ENDING, 1, 0);
		assertEquals(0, field(find(StoryLayer.class), "mEndingIndex"));
		assertTrue(Preferences.getEndingOpen(context, "1", "0"));
	}
}
