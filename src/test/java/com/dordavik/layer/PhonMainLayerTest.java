/*
 * Tests the phone main screen reached through phone() with a character, a progress step and in
 * most tests a third number: what each step raises on arrival, the incoming call after the call
 * time, the call button's heal-timer check and heart recharge, the voice choice, and the buttons
 * that open other scenes. arrived() waits 0.7 s for the fade and returns the running scene so the
 * extras handed to the next layer can be read by reflection. Preferences set before phone() decide
 * popups and timing, and a test may call phone() again to restart the screen.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.phone;
import static com.alviro.lovecall.GameDriver.field;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.alviro.lovecall.ChargeGoldFreeActivity;
import com.alviro.lovecall.GameActivity;
import com.dordavik.data.Preferences;
import com.dordavik.layerpopup.AlertPopupLay;
import com.dordavik.layerpopup.AuditionPopupLayer;
import com.dordavik.layerpopup.DispatchHealPopupLayer;
import com.dordavik.layerpopup.EndingPopupLayer;
import com.dordavik.layerpopup.GameScoreExPopupLayer;
import com.dordavik.layerpopup.HealIdenPopupLayer;
import com.dordavik.layerpopup.ItemShopMentPopupLayer;
import com.dordavik.layerpopup.MesNoticePopupLayer;
import com.dordavik.scene.SceneBase;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhonMainLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** After the fade: the layer now showing, and the scene's extras read from it. */
	private SceneBase arrived(Class<?> layer) {
		idle(0.7);
		assertNotNull(layer.getSimpleName(), find(layer));
		return (SceneBase) CCDirector.sharedDirector().getRunningScene();
	}

	@Test
	public void scoreGuideFirstThenTheCallComesAfterCallTime() {
		// With call time 2 the score-guide popup comes first and stores itself as shown; while it
		// is up no call arrives even after 3 s.
		Preferences.setCallTime(context, 2);
		phone(1, 0);
		assertNotNull(find(GameScoreExPopupLayer.class));
		assertTrue(Preferences.getGameScoreExPopup(context, "1"));
		idle(3);
		assertNull(find(PhoneReceiceLayer.class));

		// The guide needs two tap(2000)s 0.8 s apart to close.
		tap(2000);
		assertNotNull(find(GameScoreExPopupLayer.class));
		idle(0.8);
		tap(2000);
		assertNull(find(GameScoreExPopupLayer.class));
		// No call after 1.5 s, but one arrives by 3 s plus the fade, as an incoming call for
		// character 1.
		idle(1.5);
		assertNull(find(PhoneReceiceLayer.class));
		idle(1.5);
		SceneBase scene = arrived(PhoneReceiceLayer.class);
		assertEquals("수신", field(scene, "mCallType"));
		assertEquals(1, field(scene, "mCharacterIndex"));
	}

	@Test
	public void videoStepRingsAsVideoCall() {
		// The guide flag is set beforehand, so at step 8 nothing delays the call, which rings with
		// the video call type.
		Preferences.setGameScoreExPopup(context, "3");
		Preferences.setCallTime(context, 1);
		phone(3, 8);
		idle(1.2);
		assertEquals("비디오광고", field(arrived(PhoneReceiceLayer.class), "mCallType"));
	}

	@Test
	public void callButtonPlacesACallOrOpensTheRecharge() {
		// A heal timer ten minutes ahead blocks calling: tap(2003) shows the heal popup and
		// tap(2000) closes it.
		Preferences.setDispatchHealTimer(context, "1", System.currentTimeMillis() + 600000);
		Preferences.setAddGold(context, 2);
		phone(1, 0, 100);
		tap(2003);
		assertNotNull(find(DispatchHealPopupLayer.class));
		tap(2000);
		assertNull(find(DispatchHealPopupLayer.class));

		// 3 hearts cover the recharge: tap(2001) takes all 3, clears the timer to 0 and confirms
		// with another popup, and the next tap(2003) places an outgoing call.
		Preferences.setAddGold(context, 1);
		tap(2003);
		tap(2001);
		assertEquals(0, Preferences.getGold(context));
		assertEquals(0L, Preferences.getDispatchHealTimer(context, "1"));
		assertNotNull(find(HealIdenPopupLayer.class));
		tap(2000);
		assertNull(find(DispatchHealPopupLayer.class));
		tap(2003);
		SceneBase scene = arrived(PhoneReceiceLayer.class);
		assertEquals("발신", field(scene, "mCallType"));
	}

	@Test
	public void tooFewHeartsForTheRechargeLeaveTheCallToCome() {
		Preferences.setDispatchHealTimer(context, "1", System.currentTimeMillis() + 600000);
		Preferences.setAddGold(context, 2);
		// 2 hearts are short, so a system dialog shows; its negative button keeps the hearts, and
		// the incoming call still comes after the call time.
		phone(1, 0, 3);
		tap(2003);
		tap(2001);
		idle(0.1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("하트가 부족합니다"));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(2, Preferences.getGold(context));
		assertNull(find(DispatchHealPopupLayer.class));
		idle(3.5);
		assertEquals("수신", field(arrived(PhoneReceiceLayer.class), "mCallType"));
	}

	@Test
	public void buttonsOpenTheirScenesWithTheirExtras() {
		// The settings scene gets both the character and mIndex 1.
		phone(1, 0, 100);
		tap(2000);
		SceneBase scene = arrived(SetUpLayer.class);
		assertEquals(1, field(scene, "mIndex"));
		assertEquals(1, field(scene, "mCharacterIndex"));

		phone(1, 0, 100);
		tap(2006);
		assertEquals(1, field(arrived(AddressBookLayer.class), "mIndex"));

		phone(1, 0, 100);
		tap(2001);
		// The shop opened from here receives no call type.
		assertNull(field(arrived(ItemShopLayer.class), "mCallType"));

		phone(1, 0, 100);
		tap(2005);
		assertEquals(1, field(arrived(Gallerylayer.class), "mCharacterIndex"));

		GameActivity activity = phone(1, 0, 100);
		tap(2004);
		// The message list receives the incoming call type from step 0.
		assertEquals("수신", field(arrived(MesListLayer.class), "mCallType"));

		activity = phone(1, 0, 100);
		tap(2002);
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChargeGoldFreeActivity.class.getName(), shop.getComponent().getClassName());
		Preferences.setAddGold(context, 7);
		// The director is resumed before onRefresh, and the gold label must then match the stored
		// total.
		CCDirector.sharedDirector().resume();
		activity.onRefresh();
		assertEquals(Preferences.getGold(context) + "", find(PhonMainLayer.class).labelTextGold.getString());
	}

	@Test
	public void messageStepNoticesTheNewMessage() {
		// Step 11 stores message 2, shows the notice, clears the notice flag and disables the call
		// button; the message list then gets the message call type.
		phone(2, 11, 100);
		assertEquals(2, Preferences.getMesNumber(context, "2"));
		assertNotNull(find(MesNoticePopupLayer.class));
		assertFalse(Preferences.getMesNoticePopup(context));
		tap(2000);
		assertNull(find(MesNoticePopupLayer.class));
		assertFalse(find(PhonMainLayer.class).btnCall.isEnabled());
		tap(2004);
		assertEquals("메시지", field(arrived(MesListLayer.class), "mCallType"));
	}

	@Test
	public void storyStepUnlocksTheStory() {
		// Step 6 opens basic story 1 of the character and disables the message button, leaving the
		// gallery reachable.
		phone(1, 6, 100);
		assertTrue(Preferences.getBasicStoryOpen(context, "1", "1"));
		assertFalse(find(PhonMainLayer.class).btnMes.isEnabled());
		tap(2005);
		arrived(Gallerylayer.class);
	}

	@Test
	public void itemShopStepSendsToTheShopUnlessAllBought() {
		// Step 16 offers the shop; tap(2001) goes there and the step moves to 17.
		phone(1, 16, 100);
		assertNotNull(find(ItemShopMentPopupLayer.class));
		tap(2001);
		arrived(ItemShopLayer.class);
		assertEquals(17, Preferences.getProgressOrder(context, "1"));

		// With all four items bought for character 3 the offer is skipped, but the step still
		// moves to 17.
		for (int i = 0; i < 4; i++) {
			Preferences.setItemPurchase(context, "3", "" + i);
		}
		phone(3, 16, 100);
		assertNull(find(ItemShopMentPopupLayer.class));
		assertEquals(17, Preferences.getProgressOrder(context, "3"));
	}

	@Test
	public void auditionPopupOffersItsThreeChoices() {
		// At step 9 tap(2002) on the audition popup goes to the shop and the step stays 9, so
		// reopening at step 9 shows the popup again.
		phone(1, 9, 100);
		tap(2000);
		idle(0.9);
		tap(2002);
		arrived(ItemShopLayer.class);
		assertEquals(9, Preferences.getProgressOrder(context, "1"));

		// tap(2001) with no gift raises an alert whose tap(2000) returns to the phone and moves
		// the step to 10.
		phone(1, 0, 100);
		assertNotNull(find(AuditionPopupLayer.class));
		tap(2000);
		idle(0.9);
		tap(2001);
		assertNotNull(find(AlertPopupLay.class));
		tap(2000);
		arrived(PhonMainLayer.class);
		assertEquals(10, Preferences.getProgressOrder(context, "1"));

		// With character 3's gift stored, tap(2001) opens the audition scene for character 3 and
		// moves the step to 10.
		Preferences.setItemGift(context, "3", "2");
		phone(3, 9, 100);
		tap(2000);
		idle(0.9);
		tap(2001);
		assertEquals(3, field(arrived(AuditionLayer.class), "mCharacterIndex"));
		assertEquals(10, Preferences.getProgressOrder(context, "3"));
	}

	@Test
	public void reviewStepAsksOnceAndOpensTheStore() {
		// Step 12 moves to 13 on arrival; tap(2000) stores the review answer and opens the store
		// page for this package.
		GameActivity activity = phone(1, 12, 100);
		assertEquals(13, Preferences.getProgressOrder(context, "1"));
		tap(2000);
		idle(0.1);
		assertTrue(Preferences.getRiview(context));
		assertEquals("market://details?id=com.alviro.lovecall",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// With the answer stored, character 3 at step 12 also moves to 13 but gets no popup.
		phone(3, 12, 100);
		assertEquals(13, Preferences.getProgressOrder(context, "3"));
		assertNull(find(AlertPopupLay.class));
	}

	@Test
	public void endingStepCallsTenSecondsAfterThePopup() {
		// At step 21 the call button is disabled until the ending popup is closed.
		phone(1, 21, 100);
		assertFalse(find(PhonMainLayer.class).btnCall.isEnabled());
		tap(2000);
		assertNull(find(EndingPopupLayer.class));
		// The ending call comes between 9.5 s and 10.1 s after the popup closes, with mIndex 0.
		idle(9.5);
		assertNull(find(PhoneReceiceLayer.class));
		idle(0.6);
		SceneBase scene = arrived(PhoneReceiceLayer.class);
		assertEquals("엔딩", field(scene, "mCallType"));
		assertEquals(0, field(scene, "mIndex"));
	}

	@Test
	public void voiceChoiceTakesTheBoughtVoiceElseOffersIt() {
		// Character 0 stored with voice type 1 but no voice bought: tap(2000) sets type 0,
		// tap(2001) keeps 0 and offers the voice, tap(2001) declines, and tap(2001) then tap(2000)
		// accepts and goes to character 0's shop.
		Preferences.setVoiceType(context, "0", 1);
		phone(0, 0, 100);
		tap(2000);
		assertEquals(0, Preferences.getVoiceType(context, "0"));
		tap(2001);
		assertEquals(0, Preferences.getVoiceType(context, "0"));
		assertNotNull(find(AlertPopupLay.class));
		tap(2001);
		assertNull(find(AlertPopupLay.class));
		tap(2001);
		tap(2000);
		assertEquals(0, field(arrived(ItemShopLayer.class), "mCharacterIndex"));

		// With character 2's voice bought, tap(2001) takes voice type 1 directly.
		Preferences.setVoiceBuy(context, "2");
		phone(2, 0, 100);
		tap(2001);
		assertEquals(1, Preferences.getVoiceType(context, "2"));
	}

	@Test
	public void backFinishesTheGame() {
		// Back on the phone screen finishes the activity.
		GameActivity activity = phone(1, 0, 100);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
