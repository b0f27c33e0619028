/*
 * Tests the item shop as the phone screen and the address book open it: buying gift items and a
 * voice patch, giving a bought item, the event and heart buttons, and where back leads. shop()
 * sets the character's score-guide flag, starts the phone scene with the character as an extra,
 * taps that scene's shop button and waits a second for the shop. Menu items come from
 * GameDriver.item by menu name and index, and fixed tags reach popup and screen buttons. Hearts,
 * purchase flags and files on the image path are checked after each step.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.download;
import static com.alviro.lovecall.GameDriver.item;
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

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.alviro.lovecall.ChargeGoldFreeActivity;
import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.Intro;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.AlertPopupLay;
import com.dordavik.layerpopup.VoiceFileDownPopupLayer;
import com.ixvelio.adlibrary.db.LibPreferences;

import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemShopLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	// As the phone screen's gift-shop button (tag 2001) opens it.
	private GameActivity shop(int c) {
		// The flag is stored before the scene starts, so the phone screen reads it on arrival.
		Preferences.setGameScoreExPopup(context, "" + c);
		GameActivity activity = start(Integers.SCENE.SCENE_PHON_MAIN, new Intent().putExtra("mCharacterIndex", c));
		tap(item("menuCallBack", 2001));
		idle(1);
		assertNotNull(find(ItemShopLayer.class));
		return activity;
	}

	@Test
	public void buyingAnItemStoresItAndTakesItsPrice() {
		Preferences.setAddGold(context, 15);
		shop(1);
		// Item 0 costs 10: tap(2000) on its popup takes 15 hearts down to 5 and stores the
		// purchase, and a second popup follows that tap(2002) closes.
		tap(item("menuCallBackItem", 0));
		assertNotNull(find(AlertPopupLay.class));
		tap(2000);
		assertEquals(5, Preferences.getGold(context));
		assertTrue(Preferences.getItemPurchase(context, "1", "0"));
		assertNotNull(find(AlertPopupLay.class));
		tap(2002);
		assertNull(find(AlertPopupLay.class));

		// With 5 hearts left, item 1 shows a system dialog instead of a popup and buys nothing.
		tap(item("menuCallBackItem", 1));
		idle(0.1);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(find(AlertPopupLay.class));
		assertFalse(Preferences.getItemPurchase(context, "1", "1"));
		assertEquals(5, Preferences.getGold(context));
	}

	@Test
	public void givingABoughtItemOpensItsStyleStory() {
		// An item already bought is given on the tap, so character 3's style story with index 2
		// plays.
		Preferences.setItemPurchase(context, "3", "2");
		shop(3);
		tap(item("menuCallBackItem", 2));
		idle(1);
		StoryLayer story = find(StoryLayer.class);
		assertNotNull(story);
		assertEquals(Strings.STORY_TYPE_STYLE, field(story, "mStoryType"));
		assertEquals(3, field(story, "mCharacterIndex"));
		assertEquals(2, field(story, "mIndex"));
	}

	@Test
	public void theVoicePatchIsBoughtThenItsDownloadFailsOffline() throws Exception {
		Preferences.setAddGold(context, 30);
		shop(0);
		// tap(2001) then tap(2000) brings the download popup without charging; its own tap(2000)
		// takes 25 of the 30 hearts and marks the voice bought.
		tap(2001);
		tap(2000);
		assertNotNull(find(VoiceFileDownPopupLayer.class));
		assertEquals(30, Preferences.getGold(context));
		tap(2000);
		assertEquals(5, Preferences.getGold(context));
		assertTrue(Preferences.getVoiceBuy(context, "0"));

		// The progress dialog is shown while downloading; after download() it is gone, no patch
		// file exists, and the shop stays up.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		download();
		assertFalse(progress.isShowing());
		assertFalse(new File(Strings.IMAGE_SDCARD_PATH + "geuru/geuru_call_patch.mp3").exists());
		assertNotNull(find(ItemShopLayer.class));
	}

	@Test
	public void theVoicePatchNeedsItsPriceAndIsNotFetchedTwice() throws Exception {
		// 10 hearts are short of the 25 price, so a system dialog shows, no download popup opens
		// and the voice stays unbought.
		Preferences.setAddGold(context, 10);
		shop(2);
		tap(2001);
		tap(2000);
		idle(0.1);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(find(VoiceFileDownPopupLayer.class));
		assertFalse(Preferences.getVoiceBuy(context, "2"));

		// With the voice bought and its file on the image path, tap(2001) only toasts and takes no
		// hearts.
		Preferences.setVoiceBuy(context, "2");
		File file = new File(Strings.IMAGE_SDCARD_PATH + "hyunho/hyunho_call_patch.mp3");
		file.getParentFile().mkdirs();
		file.createNewFile();
		tap(2001);
		idle(0.1);
		assertEquals("이미 구매된 목소리입니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(10, Preferences.getGold(context));
		// The empty file is removed so it does not stay on the image path.
		file.delete();
	}

	@Test
	public void theEventAndHeartButtonsOpenTheOfferWallsAndTheShop() {
		GameActivity activity = shop(0);
		// Event item 0 sets tnkOnOff under the default offer wall; after the stored wall changes,
		// the shop is reopened and event item 1 sets it too.
		tap(item("menuChoiceCallBackEvent", 0));
		assertTrue((Boolean) field(activity, "tnkOnOff"));
		LibPreferences.setOfferWallAd(context, "ADPOPCORN");
		activity = shop(0);
		tap(item("menuChoiceCallBackEvent", 1));
		assertTrue((Boolean) field(activity, "tnkOnOff"));

		// tap(2000) starts the heart shop activity; after pause and resume the layer shows the 7
		// hearts added meanwhile.
		tap(2000);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChargeGoldFreeActivity.class.getName(), next.getComponent().getClassName());
		Preferences.setAddGold(context, 7);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		assertTrue(texts().contains("7"));
	}

	@Test
	public void backGoesToThePhoneOrTheAddressBook() {
		shop(1).onBackPressed();
		idle(1);
		PhonMainLayer phone = find(PhonMainLayer.class);
		assertNotNull(phone);
		assertEquals(1, field(phone, "mCharacterIndex"));

		// From the voice-pack popup of the address book: character 2, mIndex 1.
		Preferences.setGameEx(context);
		// Character 2 is opened and Intro.PACH_POPUP set to 0 before the address book starts; its
		// tap(2000) then opens the shop for character 2.
		Preferences.setCharacterOpen(context, "2");
		Intro.PACH_POPUP = 0;
		GameActivity activity = start(Integers.SCENE.SCENE_ADD_RESS_BOOK, null);
		tap(2000);
		idle(1);
		ItemShopLayer shop = find(ItemShopLayer.class);
		assertEquals(2, field(shop, "mCharacterIndex"));
		// Back from a shop opened this way returns to the address book, at mIndex 0 rather than
		// the phone screen.
		activity.onBackPressed();
		idle(1);
		AddressBookLayer book = find(AddressBookLayer.class);
		assertNotNull(book);
		assertEquals(0, field(book, "mIndex"));
	}
}
