/*
 * Tests the message inbox as the phone screen's message button opens it, for a character at a
 * given progress step. inbox() advances the step, sets the score-guide flag, the message-notice
 * flag and a call time of 100, starts the phone scene, taps 2004 and waits for the inbox. Taps by
 * message index open messages and start the chat activity. arrived() waits out the fade and
 * returns the running scene so the next layer's extras can be checked; back leads to the shop or
 * the phone.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.MesContentActivity;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.scene.SceneBase;

import java.util.Collections;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MesListLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** The inbox of ci as the phone screen's message button opens it at that progress step. */
	private GameActivity inbox(int ci, int step) {
		// Each setProgressOrder call moves the step on by one, so step 11 takes eleven calls.
		for (int i = 0; i < step; i++) {
			Preferences.setProgressOrder(context, "" + ci);
		}
		Preferences.setGameScoreExPopup(context, "" + ci);
		Preferences.setMesNoticePopup(context, false);
		Preferences.setCallTime(context, 100);
		Intent extras = new Intent();
		extras.putExtra("mCharacterIndex", ci);
		GameActivity activity = start(Integers.SCENE.SCENE_PHON_MAIN, extras);
		tap(2004);
		idle(0.7);
		assertNotNull(find(MesListLayer.class));
		return activity;
	}

	private SceneBase arrived(Class<?> layer) {
		idle(0.7);
		assertNotNull(layer.getSimpleName(), find(layer));
		return (SceneBase) CCDirector.sharedDirector().getRunningScene();
	}

	@Test
	public void inboxShowsTheStoredMessagesReadAndUnread() {
		// Two messages stored with message 0 read: the first one's text shows, and the unread
		// label appears exactly once, for message 1.
		Preferences.setMesNumber(context, "1", 2);
		Preferences.setMesOpen(context, "1", "0");
		inbox(1, 0);
		assertTrue(texts().contains("오늘 알바비 받는 날이지???"));
		assertEquals(1, Collections.frequency(texts(), "메시지를 확인하지 않았습니다."));
	}

	@Test
	public void openingTheNewMessageAdvancesTheStepThenBackGoesToTheShop() {
		// Reaching step 11 has stored a second message before the inbox opens.
		GameActivity activity = inbox(1, 11);
		assertEquals(2, Preferences.getMesNumber(context, "1"));
		// Tapping message 0, already read, leaves the step at 11; tapping new message 1 moves it
		// to 12 and starts the chat activity with both indexes.
		tap(0);
		assertEquals(11, Preferences.getProgressOrder(context, "1"));
		tap(1);
		assertEquals(12, Preferences.getProgressOrder(context, "1"));
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(MesContentActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(1, chat.getIntExtra("mCharacterIndex", -1));
		assertEquals(1, chat.getIntExtra("mMesIndex", -1));
		assertTrue(Preferences.getMesOpen(context, "1", "1"));
		// After the refresh no message is shown as unread.
		activity.onRefresh();
		assertFalse(texts().contains("메시지를 확인하지 않았습니다."));

		// With the step done, back goes to the shop for the same character.
		activity.onBackPressed();
		assertEquals(1, field(arrived(ItemShopLayer.class), "mCharacterIndex"));
	}

	@Test
	public void backGoesToThePhoneWhenNoStepWasDone() {
		GameActivity activity = inbox(1, 0);
		activity.onBackPressed();
		assertEquals(1, field(arrived(PhonMainLayer.class), "mCharacterIndex"));

		// For character 2 at step 4, with one message and all four items bought, opening message 0
		// still leaves back on the phone screen.
		Preferences.setMesNumber(context, "2", 1);
		for (int i = 0; i < 4; i++) {
			Preferences.setItemPurchase(context, "2", "" + i);
		}
		activity = inbox(2, 4);
		tap(0);
		activity.onBackPressed();
		arrived(PhonMainLayer.class);
	}
}
