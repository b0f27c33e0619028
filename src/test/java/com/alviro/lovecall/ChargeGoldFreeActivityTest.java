/*
 * Tests the heart shop, ChargeGoldFreeActivity, under Robolectric: the balance label, the two
 * offerwall buttons, the close and back prompt, and the in-app packs. Before each test, setUp runs
 * GameDriver.host, resets the offerwall shadows, empties the paid helper's owned list and grants
 * the phone-state permission; open then builds the shop. Billing is either left as it is, where a
 * pack click adds nothing, or replaced by PaidIabHelper, whose static owned array feeds its
 * inventory query. Offerwall checks compare the opened walls, in order, and the gold against the
 * shadows' point constants.
 */
package com.alviro.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.ixvelio.adlibrary.db.LibPreferences;
import com.ixvelio.inapp.util.IabHelper;
import com.ixvelio.inapp.util.IabResult;
import com.ixvelio.inapp.util.Inventory;
import com.ixvelio.inapp.util.Purchase;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeGoldFreeActivityTest {
	/**
	 * Preferences are read and written through this application, and Robolectric gives each test a
	 * fresh one, so every test starts at 0 gold.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Test-only billing that is paid: purchases succeed with the sent payload, owned ones are listed. */
	@Implements(IabHelper.class)
	public static class PaidIabHelper {
		/**
		 * Static so that a test can set it before open() and the shadow of the shop's helper still
		 * sees it; setUp empties it so one test's purchase does not carry into the next.
		 */
		static Purchase[] owned = new Purchase[0];

		@Implementation
		public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, IabHelper.QueryInventoryFinishedListener listener) {
			// Answers synchronously with OK and an inventory of exactly owned, so by the time
			// open() returns the shop has already seen any purchase listed there.
			listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "ok"), new Inventory(owned));
		}

		@Implementation
		public void launchPurchaseFlow(Activity act, String sku, int requestCode, IabHelper.OnIabPurchaseFinishedListener listener, String payload) {
			// Answers synchronously with OK and a Purchase of the clicked sku, so the pack's
			// hearts are already added when performClick returns.
			listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "ok"), new Purchase(sku, "aaa"));
		}
	}

	@Before
	public void setUp() {
		// Gives sounds a duration, ends the shared director and sets HASH_MIDDLE keys 0 to 3 to
		// true before any screen is built.
		GameDriver.host();
		// Clears the offerwall record so that opened lists only the walls this test opens.
		OfferwallShadows.reset();
		PaidIabHelper.owned = new Purchase[0];
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/** Opens the heart shop as GameActivity.chargeGoldFree does. */
	private ActivityController<ChargeGoldFreeActivity> open() {
		// Cleared first, as the shop is opened with it false; GameActivityTest shows that starting
		// the shop from the game leaves it false.
		Intro.BTN_CLICK = false;
		// setup runs the activity through create, start and resume, so its views and, in the paid
		// tests, the inventory answer are ready.
		return Robolectric.buildActivity(ChargeGoldFreeActivity.class, new Intent(context, ChargeGoldFreeActivity.class)).setup();
	}

	private static String balance(Activity shop) {
		return ((TextView) shop.findViewById(R.id.text_gold)).getText().toString();
	}

	@Test
	public void theBalanceShows() {
		// Worked example: 0 + 42 gives the label "42", the bare number with no suffix.
		Preferences.setAddGold(context, 42);
		assertEquals("42", balance(open().get()));
	}

	@Test
	@Config(shadows = {OfferwallShadows.Tnk.class, OfferwallShadows.Adpopcorn.class, OfferwallShadows.AdpopcornPending.class},
			instrumentedPackages = {"com.tnkfactory.ad", "com.igaworks.adpopcorn"})
	public void offerwallsFollowTheSettingAndTheirPointsAreAdded() {
		ActivityController<ChargeGoldFreeActivity> shop = open();
		shop.get().findViewById(R.id.btn_tnk).performClick();
		// The wall's points are counted only once the shop pauses and resumes, as when the wall's
		// screen closes; the looper is then run before the label is read.
		shop.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(OfferwallShadows.TNK_POINTS, Preferences.getGold(context));
		assertEquals("" + OfferwallShadows.TNK_POINTS, balance(shop.get()));

		// Under the default setting this button opens Adpopcorn, whatever its id says.
		shop.get().findViewById(R.id.btn_tapjoy).performClick();
		shop.pause().resume();
		assertEquals(OfferwallShadows.TNK_POINTS + OfferwallShadows.ADPOPCORN_POINTS, Preferences.getGold(context));
		assertEquals(Arrays.asList("TNK", "Adpopcorn"), OfferwallShadows.opened);

		// With the setting at "Adpopcorn" the buttons swap: btn_tnk now opens Adpopcorn and
		// btn_tapjoy opens TNK, which appends Adpopcorn, TNK to the earlier list.
		LibPreferences.setOfferWallAd(context, "Adpopcorn");
		shop.get().findViewById(R.id.btn_tnk).performClick();
		shop.get().findViewById(R.id.btn_tapjoy).performClick();
		assertEquals(Arrays.asList("TNK", "Adpopcorn", "Adpopcorn", "TNK"), OfferwallShadows.opened);
	}

	@Test
	@Config(shadows = {OfferwallShadows.Tnk.class, OfferwallShadows.Adpopcorn.class, OfferwallShadows.AdpopcornPending.class},
			instrumentedPackages = {"com.tnkfactory.ad", "com.igaworks.adpopcorn"})
	public void closeAndBackAskOnceForTheFreeChargeThenFinish() {
		ChargeGoldFreeActivity shop = open().get();
		shop.findViewById(R.id.btn_close).performClick();
		// The first close does not finish; it asks whether to charge for free.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("무료 충전소에서 하트를 충전하시겠습니까?", shadowOf(ask).getMessage().toString());
		assertFalse(shop.isFinishing());
		// Yes opens the TNK wall; the next close then finishes with no second question.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("TNK"), OfferwallShadows.opened);
		shop.findViewById(R.id.btn_close).performClick();
		assertTrue(shop.isFinishing());

		// Cleared so that the check below cannot find the first shop's dialog.
		ShadowAlertDialog.reset();
		ChargeGoldFreeActivity back = open().get();
		// Back follows the same rule as close: the first press asks and the second finishes.
		back.onBackPressed();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(back.isFinishing());
		back.onBackPressed();
		assertTrue(back.isFinishing());
	}

	@Test
	public void anUnpaidPurchaseAddsNothingAndTheButtonsWorkAgain() {
		ChargeGoldFreeActivity shop = open().get();
		// With the default billing the click adds no gold, and both buttons stay clickable, so the
		// shop is not left locked.
		shop.findViewById(R.id.btn_gold1).performClick();
		assertEquals(0, Preferences.getGold(context));
		assertTrue(shop.findViewById(R.id.btn_gold1).isClickable());
		assertTrue(shop.findViewById(R.id.btn_close).isClickable());
	}

	@Test
	@Config(shadows = PaidIabHelper.class, instrumentedPackages = "com.ixvelio.inapp.util")
	public void aPaidPackAddsItsHeartsAndTheBigPacksEndAds() {
		ChargeGoldFreeActivity shop = open().get();
		// Read by reflection to show that the item info is loaded before any pack is clicked.
		assertNotNull(GameDriver.field(shop, "mItemInfos"));
		shop.findViewById(R.id.btn_gold1).performClick();
		assertEquals(Strings.INAPP_GOLD[0], Preferences.getGold(context));
		// The first pack leaves the GoldFree flag false; the fourth sets it.
		assertFalse(Preferences.getGoldFree(context));
		assertTrue(ShadowToast.getTextOfLatestToast().contains(Strings.INAPP_GOLD[0] + "하트"));

		shop.findViewById(R.id.btn_gold4).performClick();
		// Gold adds up across packs: INAPP_GOLD[0] + INAPP_GOLD[3].
		assertEquals(Strings.INAPP_GOLD[0] + Strings.INAPP_GOLD[3], Preferences.getGold(context));
		assertTrue(Preferences.getGoldFree(context));
		assertTrue(shop.findViewById(R.id.btn_gold4).isClickable());
	}

	@Test
	@Config(shadows = PaidIabHelper.class, instrumentedPackages = "com.ixvelio.inapp.util")
	public void anUnconsumedPurchaseIsGrantedOnOpening() {
		// Listed as already owned, this sku pays INAPP_GOLD[1] on opening alone, with no click.
		PaidIabHelper.owned = new Purchase[] {new Purchase("heart_2200", "aaa")};
		open();
		assertEquals(Strings.INAPP_GOLD[1], Preferences.getGold(context));
	}
}
