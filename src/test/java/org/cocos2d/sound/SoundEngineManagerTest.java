/*
 * Tests SoundEngineManager's media players directly, through its soundsMap and effectsMap. Playing
 * a track again after another one makes it the one playing, and unmute restores full volume when
 * no volume was set. setUp hosts the game with GameDriver and purges the shared engine, so each
 * test gets a fresh shared engine.
 */
package org.cocos2d.sound;

import static com.alviro.lovecall.GameDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.alviro.lovecall.GameDriver;
import com.alviro.lovecall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundEngineManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private SoundEngineManager engine;

	@Before
	public void setUp() {
		GameDriver.host();
		SoundEngineManager.purgeSharedEngine();
		engine = SoundEngineManager.sharedEngine();
	}

	@Test
	public void aSoundOrEffectPlayedAgainAfterAnotherPlaysOnceMore() {
		// bgm_main, then bgm_prolog, then bgm_main again must leave bgm_main playing and
		// bgm_prolog stopped. The same sequence for effects, button then star then button, must
		// leave button playing.
		engine.playSound(context, R.raw.bgm_main, true);
		engine.playSound(context, R.raw.bgm_prolog, true);
		engine.playSound(context, R.raw.bgm_main, true);
		idle(0.1);
		assertTrue(engine.soundsMap.get(R.raw.bgm_main).isPlaying());
		assertFalse(engine.soundsMap.get(R.raw.bgm_prolog).isPlaying());

		engine.playEffect(context, R.raw.button);
		engine.playEffect(context, R.raw.star);
		engine.playEffect(context, R.raw.button);
		idle(0.1);
		assertTrue(engine.effectsMap.get(R.raw.button).isPlaying());
	}

	@Test
	public void unmuteWithoutASetVolumeBringsTheSoundBackToFull() {
		engine.playSound(context, R.raw.bgm_main, true);
		// mute sets the player's left volume to 0. unmute, with no volume ever set, brings it to
		// 1.
		engine.mute();
		assertEquals(0f, shadowOf(engine.soundsMap.get(R.raw.bgm_main)).getLeftVolume(), 0);
		engine.unmute();
		assertEquals(1f, shadowOf(engine.soundsMap.get(R.raw.bgm_main)).getLeftVolume(), 0);
	}
}
