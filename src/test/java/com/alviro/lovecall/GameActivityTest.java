/*
 * Drives GameActivity through GameDriver, tapping menu items by tag on the engine's touch path.
 * The scene extra selects the first layer, and back from the setup layer quits. The free-charge
 * item starts the heart shop. Offerwall points and the video reward add to gold and refresh the
 * shown labels.
 */
package com.alviro.lovecall;

import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.start;
import static com.alviro.lovecall.GameDriver.tap;
import static com.alviro.lovecall.GameDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layer.EndingGalleryLayer;
import com.dordavik.layer.SetUpLayer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theSceneExtraPicksTheFirstSceneAndBackGoesToItsLayer() {
		// start passes the scene extra and runs the looper for 0.1 s so the first scene is
		// showing.
		GameActivity game = start(Integers.SCENE.SCENE_SET_UP, null);
		assertNotNull(find(SetUpLayer.class));
		assertFalse(game.isFinishing());

		// SetUpLayer's back with mIndex 0 quits the game.
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void theFreeChargeButtonOpensTheHeartShop() {
		// Set true first; the assertion after the tap shows that starting the shop clears it.
		Intro.BTN_CLICK = true;
		GameActivity game = start(Integers.SCENE.SCENE_ENDING_GALLERY, null);
		// One second lets the gallery layer show before the topmost shown item with tag 2000 is
		// tapped.
		idle(1);
		tap(2000);
		Intent shop = shadowOf(game).getNextStartedActivity();
		assertEquals(ChargeGoldFreeActivity.class.getName(), shop.getComponent().getClassName());
		assertFalse(Intro.BTN_CLICK);
	}

	@Test
	@Config(shadows = {OfferwallShadows.Tnk.class, OfferwallShadows.Adpopcorn.class, OfferwallShadows.AdpopcornPending.class},
			instrumentedPackages = {"com.tnkfactory.ad", "com.igaworks.adpopcorn"})
	public void offerwallPointsAndTheVideoRewardAreAddedAndTheLayerRefreshes() throws ClassNotFoundException {
		// Built by hand rather than with start(), which returns only the activity, to keep the
		// controller for pause and resume.
		OfferwallShadows.reset();
		GameDriver.host();
		Intent it = new Intent(context, GameActivity.class);
		it.putExtra("scene", Integers.SCENE.SCENE_ENDING_GALLERY);
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, it).setup();
		idle(1);
		assertNotNull(find(EndingGalleryLayer.class));

		// Tag 2002 opens the TNK wall; pause and resume stand for its screen closing, after which
		// both the stored gold and a shown label hold the new total.
		tap(2002);
		game.pause().resume();
		idle(0.1);
		int gold = OfferwallShadows.TNK_POINTS;
		assertEquals(gold, Preferences.getGold(context));
		assertTrue(texts().contains("" + gold));

		// Tag 2003 opens Adpopcorn, and its points add to the TNK points already held.
		tap(2003);
		game.pause().resume();
		idle(0.1);
		gold += OfferwallShadows.ADPOPCORN_POINTS;
		assertEquals(Arrays.asList("TNK", "Adpopcorn"), OfferwallShadows.opened);
		assertEquals(gold, Preferences.getGold(context));
		assertTrue(texts().contains("" + gold));

		// Starting the video adds nothing; gold rises by VIDEO_GOLD only once cover has run the
		// started screen with the game paused, and that screen has finished.
		game.get().showUnityAd();
		assertEquals(gold, Preferences.getGold(context));
		assertTrue(GameDriver.cover(game.get()).isFinishing());
		gold += Strings.VIDEO_GOLD;
		assertEquals(gold, Preferences.getGold(context));
		assertTrue(texts().contains("" + gold));
	}
}
