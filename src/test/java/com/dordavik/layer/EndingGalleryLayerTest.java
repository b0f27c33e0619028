/*
 * Drives the ending gallery scene under Robolectric: each test writes Preferences first, opens the
 * scene with open(), taps menu items fetched by reflection from the live EndingGalleryLayer, then
 * checks hearts, toasts, popups, stored flags and the next layer. The scene reads what was stored
 * when it starts, so every setup call must come before open(). A second open() in the same test
 * restarts the scene with whatever earlier steps stored. Tags such as 2000 to 2003 reach the
 * screen's fixed buttons and popup buttons.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.field;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.start;
import static com.alviro.lovecall.GameDriver.tap;
import static com.alviro.lovecall.GameDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.alviro.lovecall.ChargeGoldFreeActivity;
import com.alviro.lovecall.GameActivity;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.AlertPopupLay;
import com.ixvelio.adlibrary.db.LibPreferences;

import org.robolectric.shadows.ShadowInstrumentation;

import java.util.List;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EndingGalleryLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	// As MainActivity's btn_main3 starts it; taps count once the boxes have settled.
	private GameActivity open() {
		GameActivity activity = start(Integers.SCENE.SCENE_ENDING_GALLERY, null);
		idle(1);
		return activity;
	}

	@SuppressWarnings("unchecked")
	private static CCMenuItemImage button(String list, int index) {
		// The list is read off the running layer by reflection, so the scene must already be open
		// and settled.
		List<CCMenuItemImage> items = (List<CCMenuItemImage>) field(find(EndingGalleryLayer.class), list);
		// Indexes count from the fourth-from-last item of arCCBtnTap and the third-from-last of
		// any other list; with six tab items, index 2 gives item 6 - 4 + 2 = 4.
		return items.get(items.size() - (list.equals("arCCBtnTap") ? 4 : 3) + index);
	}

	@Test
	public void aTabShowsThatCharacter() {
		open();
		tap(button("arCCBtnTap", 2));
		String[] names = context.getResources().getStringArray(com.alviro.lovecall.R.array.character_name);
		assertTrue(texts().contains(names[2]));
		// The tapped tab becomes the layer's character index, the same index whose name the label
		// now shows.
		assertEquals(2, field(find(EndingGalleryLayer.class), "mCharacterIndex"));
	}

	@Test
	public void anOpenEndingReplaysThroughTheEndingCall() {
		// Ending 2 of character 1 is stored as open before the scene starts, so tab 1 then shows
		// its slot 2 as playable.
		Preferences.setEndingOpen(context, "1", "2");
		open();
		tap(button("arCCBtnTap", 1));
		idle(1);
		tap(button("arCCBtnEnding", 2));
		idle(1);
		PhoneReceiceLayer call = find(PhoneReceiceLayer.class);
		assertNotNull(call);
		assertEquals(1, field(call, "mCharacterIndex"));
		// Slot 2 starts the call with ending index 3, one more than the slot.
		assertEquals(3, field(call, "mEndingIndex"));
		assertEquals(Strings.CALL_TYPE_ENDING, field(call, "mCallType"));
	}

	@Test
	public void aLockedEndingIsBoughtOnceOneIsOpen() {
		Preferences.setAddGold(context, 170);
		open();
		// With no ending open yet the purchase is refused with a toast, and all 170 hearts stay.
		tap(button("arCCBtnEndingLock", 0));
		assertEquals("플레이를 통해 한 가지 이상의 엔딩 얻어야 구매할 수 있어요!", ShadowToast.getTextOfLatestToast());
		assertEquals(170, Preferences.getGold(context));

		Preferences.setEndingOpen(context, "0", "0");
		open();
		// With one ending open, locked slot 1 takes 70 of the 170 hearts and raises the confirm
		// popup, which hides the voice button while it is up.
		tap(button("arCCBtnEndingLock", 1));
		assertEquals(100, Preferences.getGold(context));
		CCMenuItemImage voice = (CCMenuItemImage) field(find(EndingGalleryLayer.class), "btnVoice");
		assertFalse(voice.isShown());
		// tap(2001) closes the popup and brings the voice button back without opening ending 1.
		tap(2001);
		assertNull(find(AlertPopupLay.class));
		assertTrue(voice.isShown());
		assertFalse(Preferences.getEndingOpen(context, "0", "1"));

		// Slot 2 takes the remaining 100 hearts; tap(2000) on its popup opens ending 2 and makes
		// that slot's play button visible.
		tap(button("arCCBtnEndingLock", 2));
		assertEquals(0, Preferences.getGold(context));
		assertNotNull(find(AlertPopupLay.class));
		tap(2000);
		idle(1);
		assertTrue(Preferences.getEndingOpen(context, "0", "2"));
		assertTrue(button("arCCBtnEnding", 2).isShown());

		// At 0 hearts the lock shows a system dialog within half a second instead, opening nothing
		// and leaving the gold at 0.
		tap(button("arCCBtnEndingLock", 1));
		idle(0.5);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(Preferences.getEndingOpen(context, "0", "1"));
		assertEquals(0, Preferences.getGold(context));
	}

	@Test
	public void theSpecialVoiceOpensWhenWonElseItsTip() {
		open();
		// With no special voice won, tap(2001) only shows the tip sprite and opens no audition
		// scene.
		tap(2001);
		CCSprite tip = (CCSprite) field(find(EndingGalleryLayer.class), "spriteAuditionTip");
		assertTrue(tip.isShown());
		assertNull(find(AuditionLayer.class));

		Preferences.setSpecailVoice(context, "0");
		idle(3.5);
		tap(2001);
		idle(1);
		AuditionLayer voice = find(AuditionLayer.class);
		assertNotNull(voice);
		// The audition scene is started with mSpecialVoice 1 for the special voice.
		assertEquals(1, field(voice, "mSpecialVoice"));
	}

	@Test
	public void theHeartButtonsOpenTheShopAndTheOfferWalls() {
		GameActivity activity = open();
		// tap(2000) starts the heart shop activity; the pause and resume pair then replays leaving
		// and returning, and the label must show the 7 hearts added meanwhile.
		tap(2000);
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChargeGoldFreeActivity.class.getName(), shop.getComponent().getClassName());
		Preferences.setAddGold(context, 7);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		assertTrue(texts().contains("7"));

		// With the default offer wall tap(2002) sets the activity's tnkOnOff flag; after the
		// stored wall is changed, tap(2002) and tap(2003) still leave it set.
		tap(2002);
		assertTrue((Boolean) field(activity, "tnkOnOff"));
		LibPreferences.setOfferWallAd(context, "ADPOPCORN");
		tap(2002);
		tap(2003);
		assertTrue((Boolean) field(activity, "tnkOnOff"));
	}

	@Test
	public void backFinishesTheGame() {
		GameActivity activity = open();
		// Back on this scene finishes the activity instead of moving to another layer.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
