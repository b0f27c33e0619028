/*
 * Checks the prologue scene in three ways: stepping through it with item 2001, the skip item that
 * exists once the prologue has been marked finished, and the back-key prompt that pauses and
 * resumes the prologue music. Finishing or leaving records Preferences.setPrologSkip. In each test
 * the exit ends on the address book after about 1.5 seconds of transition.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.showing;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.item;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.start;
import static com.alviro.lovecall.GameDriver.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.GameDriver;
import com.alviro.lovecall.R;

import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;

import org.cocos2d.sound.SoundEngineManager;
import org.cocos2d.utils.collections.IntMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrologStoryLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void nextWalksThePrologueThenTheAddressBookOpens() {
		// On a first run there is no item 2000. Four taps of 2001 walk the prologue, and only the
		// fourth sets the prologue-skip flag, before the address book replaces the prologue.
		start(Integers.SCENE.SCENE_PROLOG, null);
		assertNotNull(find(PrologStoryLayer.class));
		assertTrue(showing("낯선 번호"));
		assertNull(item(2000));

		tap(2001);
		assertTrue(showing("오디션 매니저"));
		tap(2001);
		tap(2001);
		assertTrue(showing("전화를 기다리면"));
		assertFalse(Preferences.getPrologSkip(context));

		tap(2001);
		assertTrue(Preferences.getPrologSkip(context));
		idle(1.5);
		assertNull(find(PrologStoryLayer.class));
		assertNotNull(find(AddressBookLayer.class));
	}

	@Test
	public void skipShowsOnceThePrologueWasFinished() {
		// Once the flag is set before the scene starts, tapping 2000 leaves the prologue for the
		// address book.
		Preferences.setPrologSkip(context);
		start(Integers.SCENE.SCENE_PROLOG, null);
		tap(2000);
		idle(1.5);
		assertNotNull(find(AddressBookLayer.class));
	}

	@SuppressWarnings("unchecked")
	static boolean playing(int raw) {
		MediaPlayer player = ((IntMap<MediaPlayer>) GameDriver.field(SoundEngineManager.sharedEngine(), "soundsMap")).get(raw);
		return player != null && player.isPlaying();
	}

	@Test
	public void backAsksToLeaveCancelStaysWithMusicConfirmLeavesAsSkip() {
		GameActivity activity = start(Integers.SCENE.SCENE_PROLOG, null);
		assertTrue(playing(R.raw.bgm_prolog));

		// Back opens the leave prompt and pauses bgm_prolog. Item 2001 closes the prompt and
		// restarts the music while the prologue stays. On the second prompt, 2000 leaves and sets
		// the skip flag.
		activity.onBackPressed();
		idle(0.8);
		assertTrue(showing("프롤로그를 종료하시겠습니까?"));
		assertFalse(playing(R.raw.bgm_prolog));
		tap(2001);
		idle(0.2);
		assertFalse(showing("프롤로그를 종료하시겠습니까?"));
		assertTrue(playing(R.raw.bgm_prolog));
		assertNotNull(find(PrologStoryLayer.class));

		activity.onBackPressed();
		idle(0.8);
		tap(2000);
		assertTrue(Preferences.getPrologSkip(context));
		idle(1.5);
		assertNotNull(find(AddressBookLayer.class));
	}
}
