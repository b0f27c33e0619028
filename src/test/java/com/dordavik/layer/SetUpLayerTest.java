/*
 * Exercises the settings scene. Each setting tap writes a new value to Preferences and rebuilds
 * the affected button array or volume-bar image. The tests detect this by comparing field
 * identities or sprite image names read by reflection. The back key finishes the activity when
 * settings was started directly, but returns to the phone main screen, with the same character,
 * when settings was opened from there.
 */
package com.dordavik.layer;

import static com.alviro.lovecall.GameDriver.item;
import static com.alviro.lovecall.GameDriver.field;
import static com.alviro.lovecall.GameDriver.find;
import static com.alviro.lovecall.GameDriver.idle;
import static com.alviro.lovecall.GameDriver.start;
import static com.alviro.lovecall.GameDriver.tap;
import static com.alviro.lovecall.GameDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alviro.lovecall.GameActivity;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.layerpopup.VoicePeoplePopupLayer;

import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetUpLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	// As MainActivity's btn_main1 starts it.
	private static GameActivity settings() {
		return start(Integers.SCENE.SCENE_SET_UP, null);
	}

	@Test
	public void theCallWaitIsStoredAndRedrawn() {
		settings();
		// Keeping the old array reference lets assertNotSame prove the array was replaced. Item 2
		// of menuCallBackTime stores a wait of 15, which the screen then shows as "15초".
		Object before = field(find(SetUpLayer.class), "arBtnTime");
		tap(item("menuCallBackTime", 2));
		assertEquals(15, Preferences.getCallTime(context));
		assertNotSame(before, field(find(SetUpLayer.class), "arBtnTime"));
		assertTrue(texts().contains("15초"));
	}

	@Test
	public void theAlarmTypeIsStoredAndRedrawn() {
		settings();
		// Same replacement check for the alarm buttons: item 1 of menuCallBackAlram stores alarm
		// type 1.
		Object before = field(find(SetUpLayer.class), "arBtnAlram");
		tap(item("menuCallBackAlram", 1));
		assertEquals(1, Preferences.getAlarmType(context));
		assertNotSame(before, field(find(SetUpLayer.class), "arBtnAlram"));
	}

	@Test
	public void theVolumesMoveInTenthsWithinZeroAndOne() {
		settings();
		// Volumes move in steps of 0.1 and stay within 0 to 1. The voice volume is 1 after 2000,
		// so 2000 cannot raise it past 1. Two taps of 2001 give 0.8, shown as IMG_VOLUM[8]. After
		// 2002 the BGM volume is 0.7, and eight taps of 2003 are one more than the seven needed to
		// reach 0, so the last tap checks the lower bound. The BGM taps leave the voice volume and
		// its bar at 0.9 and index 9.
		tap(2000);
		assertEquals(1f, Preferences.getVoiceVolume(context), 0.001f);
		tap(2001);
		tap(2001);
		assertEquals(0.8f, Preferences.getVoiceVolume(context), 0.001f);
		assertEquals(Datas.IMG_VOLUM[8], bar("mSpriteImgVoiceVolum"));
		tap(2000);
		assertEquals(0.9f, Preferences.getVoiceVolume(context), 0.001f);
		tap(2002);
		assertEquals(0.7f, Preferences.getBGMVolume(context), 0.001f);
		for (int i = 0; i < 8; i++) {
			tap(2003);
		}
		assertEquals(0f, Preferences.getBGMVolume(context), 0.001f);
		assertEquals(Datas.IMG_VOLUM[0], bar("mSpriteImgBgmVolum"));
		assertEquals(0.9f, Preferences.getVoiceVolume(context), 0.001f);
		assertEquals(Datas.IMG_VOLUM[9], bar("mSpriteImgVoiceVolum"));
	}

	/** The image a volume bar shows now. */
	private static String bar(String name) {
		// Bar images are compared with Datas.IMG_VOLUM, whose index is the volume in tenths: 0.8
		// maps to index 8.
		return ((CCSprite) field(find(SetUpLayer.class), name)).getImage();
	}

	@Test
	public void theDubbingCreditsOpenAndClose() {
		settings();
		// Item 0 of menuCallBack opens the dubbing credits popup; 2000 closes it and the settings
		// layer remains.
		tap(item("menuCallBack", 0));
		assertNotNull(find(VoicePeoplePopupLayer.class));
		tap(2000);
		assertNull(find(VoicePeoplePopupLayer.class));
		assertNotNull(find(SetUpLayer.class));
	}

	@Test
	public void backFinishesWhenOpenedFromTheHome() {
		GameActivity activity = settings();
		// When settings was started directly, back finishes the activity at once, with no idle
		// needed.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backReturnsToThePhoneWhenOpenedFromIt() {
		// setGameScoreExPopup is called for character 3 before the phone main screen starts with
		// mCharacterIndex 3. Item 2000 of menuCallBack then opens settings, and back returns to
		// that phone screen with character 3, without finishing the activity.
		Preferences.setGameScoreExPopup(context, "3");
		GameActivity activity = start(Integers.SCENE.SCENE_PHON_MAIN, new Intent().putExtra("mCharacterIndex", 3));
		tap(item("menuCallBack", 2000));
		idle(1);
		assertNotNull(find(SetUpLayer.class));
		activity.onBackPressed();
		idle(1);
		PhonMainLayer phone = find(PhonMainLayer.class);
		assertNotNull(phone);
		assertEquals(3, field(phone, "mCharacterIndex"));
		assertTrue(!activity.isFinishing());
	}
}
