/*
 * Drives the incoming-call screen through Robolectric and the GameDriver helpers. Each test opens
 * the phone scene for a character and a progress step, then lets simulated time pass until a
 * PhoneReceiceLayer is shown. It then taps menu items by tag and checks the stored Preferences and
 * the fields of the next scene, read by reflection. The helpers ringing and arrived wrap the
 * wait-then-assert pattern, so a missing scene fails at the transition rather than later as a
 * null. Preferences written early in a test, such as alarm type, scores and progress, decide what
 * later calls in the same test do, so the order of steps inside each test matters.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.cover;
import static com.alviro.lovecall.GameDriver.download;
import static com.alviro.lovecall.GameDriver.phone;
import static com.alviro.lovecall.GameDriver.field;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.item;
import static com.alviro.lovecall.GameDriver.tap;
import static com.alviro.lovecall.GameDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Preferences;
import com.dordavik.layerpopup.ScorePopupLayer;
import com.dordavik.scene.SceneBase;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngineManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneReceiceLayerTest {
	/**
	 * Application context used to write the settings a test needs and to read back the values the
	 * game stored.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** The call the phone screen rings after its call time. */
	private GameActivity ringing(int ci, int step) {
		// Opens the phone scene for character ci at progress step, with the third argument 1, and
		// then waits 1.7 seconds of simulated time; a call that never rings fails at the assertion
		// below.
		GameActivity activity = phone(ci, step, 1);
		idle(1.7);
		assertNotNull(find(PhoneReceiceLayer.class));
		return activity;
	}

	private SceneBase arrived(Class<?> layer, double seconds) {
		// Advances simulated time and asserts that a layer of the given class is on screen, using
		// its simple name as the failure message. It returns the running scene so callers can read
		// fields such as mCallType.
		idle(seconds);
		assertNotNull(layer.getSimpleName(), find(layer));
		return (SceneBase) CCDirector.sharedDirector().getRunningScene();
	}

	@Test
	public void ringsByTheAlarmSetting() {
		// Purging the shared engine first means lastSndId can only reflect the ringtone of this
		// call; with the default alarm setting the phone both vibrates and plays the ringtone.
		SoundEngineManager.purgeSharedEngine();
		GameActivity activity = ringing(1, 0);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(R.raw.cellphone_ringtone, field(SoundEngineManager.sharedEngine(), "lastSndId"));

		SoundEngineManager.purgeSharedEngine();
		// With alarm type 2 there is no vibration, and lastSndId stays -1 on the freshly purged
		// engine, so no sound was started.
		Preferences.setAlarmType(context, 2);
		activity = ringing(3, 0);
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(-1, field(SoundEngineManager.sharedEngine(), "lastSndId"));

		// With alarm type 1 the phone vibrates, and the engine is not purged again, so a lastSndId
		// still at -1 shows that no sound played since the previous check.
		Preferences.setAlarmType(context, 1);
		activity = ringing(2, 0);
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(-1, field(SoundEngineManager.sharedEngine(), "lastSndId"));
	}

	@Test
	public void answeringOpensTheCallStory() {
		// Character 1 at step 3: the tap on 2001 advances progress order from 3 to 4 before the
		// scene changes, and the call story receives the call type and the character index.
		ringing(1, 3);
		tap(2001);
		assertEquals(4, Preferences.getProgressOrder(context, "1"));
		SceneBase scene = arrived(CallStoryLayer.class, 0.7);
		assertEquals("수신", field(scene, "mCallType"));
		assertEquals(1, field(scene, "mCharacterIndex"));
	}

	@Test
	public void decliningAddsThePushScoreAndTheCallComesBack() {
		ringing(1, 0);
		// Declining at step 0 shows the end-of-call text at once. About 1.1 seconds later the
		// score popup is up, and character 1's push score reads 10.
		tap(2000);
		assertTrue(texts().contains("통화가 종료되었습니다."));
		idle(1.1);
		assertNotNull(find(ScorePopupLayer.class));
		assertEquals(10, Preferences.getScorePush(context, "1"));
		// Closing the popup returns to the phone main screen marked with the decline call type.
		// The refusal story order is now 1 and the call button is disabled.
		tap(2000);
		SceneBase scene = arrived(PhonMainLayer.class, 0.1);
		assertEquals("거절", field(scene, "mCallType"));
		assertEquals(1, Preferences.getRefusalStoryOrder(context, "1"));
		assertFalse(find(PhonMainLayer.class).btnCall.isEnabled());
		((GameActivity) CCDirector.sharedDirector().getActivity()).onBackPressed();
		assertFalse(CCDirector.sharedDirector().getActivity().isFinishing());

		// About 1.7 seconds later the declined call rings again. Answering it opens the declined
		// call story with its numbered line, and resets progress order to 0.
		scene = arrived(PhoneReceiceLayer.class, 1.7);
		assertEquals("거절", field(scene, "mCallType"));
		tap(2003);
		assertEquals("거절", field(arrived(CallStoryLayer.class, 0.7), "mCallType"));
		assertTrue(texts().contains("왜 안 받았어? (2)"));
		assertEquals(0, Preferences.getProgressOrder(context, "1"));
		// Ending that story returns to the phone main screen, where mCallType is null.
		tap(2000);
		idle(1.4);
		assertNull(field(arrived(PhonMainLayer.class, 0.6), "mCallType"));
	}

	@Test
	public void decliningAtTheSuccessScoreReturnsWithoutScore() {
		// With character 3's push score preset to 70, declining shows no popup, leaves the score
		// at 70 and goes straight back to the phone main screen.
		Preferences.setScorePush(context, "3", 70);
		ringing(3, 0);
		tap(2000);
		idle(1.1);
		assertNull(find(ScorePopupLayer.class));
		assertEquals(70, Preferences.getScorePush(context, "3"));
		assertEquals("거절", field(arrived(PhonMainLayer.class, 0.1), "mCallType"));
	}

	@Test
	public void videoCallShowsTheVideoOrIsDeclined() throws ClassNotFoundException {
		// Step 8 of character 1 rings as a video-ad call. Answering alone leaves gold at 0. Only
		// after cover(game) does progress move to 9 and gold go from 0 to 5, and the main screen
		// then has no call type set.
		GameActivity game = ringing(1, 8);
		assertEquals("비디오광고", field(find(PhoneReceiceLayer.class), "mCallType"));
		tap(2001);
		assertEquals(0, Preferences.getGold(context));
		cover(game);
		assertEquals(9, Preferences.getProgressOrder(context, "1"));
		assertEquals(5, Preferences.getGold(context));
		SceneBase scene = arrived(PhonMainLayer.class, 0.2);
		assertNull(field(scene, "mCallType"));
		// The phone screen runs on: its audition, given up, leads to the next call.
		tap(2000);
		idle(0.9);
		tap(2001);
		tap(2000);
		// After that sequence, a normal incoming call rings within 2.5 seconds.
		assertEquals("수신", field(arrived(PhoneReceiceLayer.class, 2.5), "mCallType"));

		// Declining character 2's video call still advances progress to 9, but gold stays at the 5
		// earned above, so declining pays nothing.
		ringing(2, 8);
		tap(2000);
		assertEquals(9, Preferences.getProgressOrder(context, "2"));
		assertEquals(5, Preferences.getGold(context));
		arrived(PhonMainLayer.class, 0.7);
	}

	@Test
	public void outgoingCallGoesToItsStoryByItself() {
		// With third argument 100 the phone does not ring. Tapping 2003 places a call whose screen
		// has none of the items 2000, 2001 or 2003. It reaches the call story without input: not
		// within 3.5 seconds, but within 1.7 seconds more.
		phone(1, 0, 100);
		tap(2003);
		SceneBase scene = arrived(PhoneReceiceLayer.class, 0.7);
		assertEquals("발신", field(scene, "mCallType"));
		assertFalse(item(2000) != null || item(2001) != null || item(2003) != null);
		idle(3.5);
		assertNull(find(CallStoryLayer.class));
		assertEquals("발신", field(arrived(CallStoryLayer.class, 1.7), "mCallType"));
	}

	@Test
	public void endingCallOpensTheEndingStory() throws InterruptedException {
		// At step 21, tapping 2000 and waiting 10.1 seconds brings a call of the ending type.
		// Answering it opens StoryLayer with story type ending, index 0 and character 1.
		phone(1, 21, 1);
		tap(2000);
		idle(10.1);
		assertEquals("엔딩", field(arrived(PhoneReceiceLayer.class, 0.7), "mCallType"));
		tap(2003);
		SceneBase scene = arrived(StoryLayer.class, 0.7);
		assertEquals("엔딩", field(scene, "mStoryType"));
		assertEquals(0, field(scene, "mIndex"));
		assertEquals(1, field(scene, "mCharacterIndex"));
		download();
	}
}
