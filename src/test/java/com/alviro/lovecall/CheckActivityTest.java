/*
 * Checks that CheckActivity only reports the day's reward: its text shows CHECK_GOLD and the
 * stored balance, and its button closes it without changing gold.
 */
package com.alviro.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {

	@Test
	public void showsTheRewardAndTheBalanceAndCloses() {
		Context context = RuntimeEnvironment.getApplication();
		// AddressBookLayer has added the reward before it starts the notice.
		Preferences.setAddGold(context, 7 + Strings.CHECK_GOLD);
		CheckActivity check = Robolectric.buildActivity(CheckActivity.class, new Intent(context, CheckActivity.class)).setup().get();
		String text = ((TextView) check.findViewById(R.id.text_check)).getText().toString();
		assertTrue(text, text.contains("하트 " + Strings.CHECK_GOLD + "개"));
		assertTrue(text, text.contains("보유 하트: " + (7 + Strings.CHECK_GOLD)));

		check.findViewById(R.id.btn_close).performClick();
		assertTrue(check.isFinishing());
		// Unchanged after closing, so the screen itself adds nothing.
		assertEquals(7 + Strings.CHECK_GOLD, Preferences.getGold(context));
	}
}
