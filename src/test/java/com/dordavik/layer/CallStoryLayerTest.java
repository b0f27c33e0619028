/*
 * Robolectric tests of the call story scene, reached through GameDriver.phone with a character, a
 * step and a third argument. They follow a received call through its lines to a scored choice,
 * checking the voice position of each line. They buy the hint popup with hearts, or reach it
 * through the free-charge screen. A hang-up during a line brings a follow-up call, and a
 * dispatched call sets a recharge timer and shows the score popup. Tests that finish a call check
 * that PhonMainLayer returns with mCallType null.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.showing;
import static com.alviro.lovecall.GameDriver.phone;
import static com.alviro.lovecall.GameDriver.field;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.talking;
import static com.alviro.lovecall.GameDriver.tap;
import static com.alviro.lovecall.GameDriver.voice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.alviro.lovecall.ChargeGoldFreeActivity;
import com.alviro.lovecall.GameActivity;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.AlertPopupLay;
import com.dordavik.layerpopup.HintItemPopupLayer;
import com.dordavik.layerpopup.ScorePopupLayer;
import com.dordavik.scene.SceneBase;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CallStoryLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** The incoming call of that step, answered. */
	private CallStoryLayer answered(int ci, int step) {
		// Waits 1.7 s for the incoming screen, answers with tag 2001, then gives the transition
		// 0.7 s.
		phone(ci, step, 1);
		idle(1.7);
		tap(2001);
		idle(0.7);
		return find(CallStoryLayer.class);
	}

	private SceneBase arrived(Class<?> layer, double seconds) {
		idle(seconds);
		assertNotNull(layer.getSimpleName(), find(layer));
		// Returns the running scene as SceneBase so its fields, such as mCallType, can be read.
		return (SceneBase) CCDirector.sharedDirector().getRunningScene();
	}

	@Test
	public void receiveCallWalksItsScriptAndScoresThePickWithTheVoice() throws Exception {
		AddressBookLayerTest.putVoice(1);
		// A "$" in the name must appear literally in the spoken line.
		Preferences.setUserName(context, "하늘$");
		CallStoryLayer call = answered(1, 3);
		assertTrue(showing("하늘$, 나야. (3)"));
		assertTrue(talking(1));
		// The voice position is checked against windows: 1000 to 3500 for the first line and 13000
		// to 15500 for the reply, so each line plays its own part of the recording.
		assertTrue(voice() >= 1000 && voice() < 3500);
		// Answering step 3 already records refusal story order 1 for character 1.
		assertEquals(1, Preferences.getRefusalStoryOrder(context, "1"));

		tap(2000);
		assertTrue(showing("주말에 뭐 해?"));
		idle(0.9);
		assertTrue(showing("너랑 놀래"));
		assertTrue(call.btnHint.isVisible());
		tap(call.btnChoice3);
		idle(1.1);
		assertTrue(showing("싱겁긴."));
		assertTrue(voice() >= 13000 && voice() < 15500);
		// The third choice scores 3 for character 1.
		assertEquals(3, Preferences.getScorePull(context, "1"));

		tap(2000);
		idle(1.4);
		SceneBase scene = arrived(PhonMainLayer.class, 0.6);
		assertNull(field(scene, "mCallType"));
	}

	@Test
	public void hintShowsTheBestReplyElseOffersTheMagnifier() {
		CallStoryLayer call = answered(3, 0);
		tap(2000);
		idle(0.9);
		// Tag 2002 opens the hint popup and tag 2000 closes it.
		tap(2002);
		assertNotNull(find(HintItemPopupLayer.class));
		tap(2000);
		assertNull(find(HintItemPopupLayer.class));

		tap(2002);
		// Without hearts, buying with 2001 shows the "하트가 부족합니다" alert, closes the popup and
		// stores no hint.
		tap(2001);
		idle(0.1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("하트가 부족합니다"));
		assertNull(find(HintItemPopupLayer.class));
		assertFalse(Preferences.getHintItem(context, "3"));

		GameActivity activity = (GameActivity) CCDirector.sharedDirector().getActivity();
		tap(2002);
		// The second 2002 on the reopened popup starts ChargeGoldFreeActivity.
		tap(2002);
		assertEquals(ChargeGoldFreeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Preferences.setAddGold(context, 25);
		// After 25 gold is added, onRefresh brings the popup back, and buying leaves 5 gold.
		activity.onRefresh();
		assertNotNull(find(HintItemPopupLayer.class));
		tap(2001);
		assertEquals(5, Preferences.getGold(context));
		assertTrue(Preferences.getHintItem(context, "3"));
		assertNotNull(find(AlertPopupLay.class));
		tap(2002);
		assertNull(find(AlertPopupLay.class));

		// Once bought, the hint button is disabled and 2002 opens no popup; choice 3 still scores
		// 3.
		tap(2002);
		assertFalse(call.btnHint.isEnabled());
		assertNull(find(HintItemPopupLayer.class));
		tap(call.btnChoice3);
		idle(1.1);
		assertEquals(3, Preferences.getScorePull(context, "3"));
	}

	@Test
	public void hangUpWhileTheLineSpeaksReturnsToThePhoneThenTheHangUpStoryFollows() throws Exception {
		AddressBookLayerTest.putVoice(1);
		answered(1, 0);
		idle(0.6);
		assertTrue(voice() >= 1000);
		tap(2001);
		// Hanging up mid-line stores bg_play28 as the hang-up background.
		assertEquals("bg_play28", Preferences.getHangupBG(context));
		SceneBase scene = arrived(PhonMainLayer.class, 2.7);
		// The phone screen and then the incoming screen both carry "종료" as mCallType until the
		// follow-up call is answered with 2003.
		assertEquals("종료", field(scene, "mCallType"));
		scene = arrived(PhoneReceiceLayer.class, 1.7);
		assertEquals("종료", field(scene, "mCallType"));
		tap(2003);
		arrived(CallStoryLayer.class, 0.7);
		CallStoryLayer call = find(CallStoryLayer.class);
		assertTrue(showing("갑자기 끊으면 어떡해"));
		// The follow-up call hides its close button.
		assertFalse(call.btnClose.isVisible());
		tap(2000);
		idle(1.4);
		assertNull(field(arrived(PhonMainLayer.class, 0.6), "mCallType"));
	}

	@Test
	public void dispatchCallSetsTheRechargeTimerAndShowsThePullScore() {
		Preferences.setVoiceBuy(context, "0");
		// Voice type 1 switches the call file to FILE_NAME_CALL[1][0] under "geuru/".
		Preferences.setVoiceType(context, "0", 1);
		phone(0, 0, 100);
		tap(2003);
		arrived(CallStoryLayer.class, 6);
		CallStoryLayer call = find(CallStoryLayer.class);
		assertEquals("geuru/" + Strings.FILE_NAME_CALL[1][0], field(call, "mFileName"));
		assertTrue(showing("웬일이야? (1)"));
		// The dispatched call records dispatch story order 1 for character 0.
		assertEquals(1, Preferences.getDispatchStoryOrder(context, "0"));

		tap(2000);
		idle(0.9);
		tap(call.btnChoice1);
		idle(1.1);
		assertTrue(showing("보고 싶어서"));
		tap(2000);
		tap(2000);
		long now = System.currentTimeMillis();
		assertNotNull(find(ScorePopupLayer.class));
		assertEquals(5, Preferences.getScorePull(context, "0"));
		// The heal timer must be more than nine minutes (540000 ms) past the time read right after
		// the last tap.
		assertTrue(Preferences.getDispatchHealTimer(context, "0") > now + 9 * 60000);
		tap(2000);
		idle(1.4);
		assertNull(field(arrived(PhonMainLayer.class, 0.6), "mCallType"));
	}
}
