/*
 * Robolectric tests of NameSetActivity, where the player types a surname and a given name. An
 * empty field only raises a toast. A full pair opens a confirmation popup quoting the joined name.
 * Its confirm button stores both parts, starts GameActivity on the prologue scene and finishes;
 * its cancel button hides the popup again. The last test checks that destroying the screen clears
 * the window background and empties its view groups.
 */
package com.alviro.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NameSetActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private NameSetActivity name;

	@Before
	public void setUp() {
		GameDriver.host();
		// MainActivity's play button starts it with no extras.
		name = Robolectric.buildActivity(NameSetActivity.class, new Intent(context, NameSetActivity.class)).setup().get();
	}

	/**
	 * Fills both fields and taps btn_iden. The first argument goes to edit_name1 and is the part
	 * read back through getUserSung.
	 */
	private void enter(String sung, String given) {
		((EditText) name.findViewById(R.id.edit_name1)).setText(sung);
		((EditText) name.findViewById(R.id.edit_name2)).setText(given);
		name.findViewById(R.id.btn_iden).performClick();
	}

	private int popup() {
		return name.findViewById(R.id.layout_popup).getVisibility();
	}

	@Test
	public void anEmptySurnameOrGivenNameOnlyToasts() {
		enter("", "하늘");
		assertEquals("성을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		// Checked as "not VISIBLE", so either hidden state passes as long as no popup appeared.
		assertTrue(popup() != View.VISIBLE);

		enter("김", "");
		assertEquals("이름을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		assertTrue(popup() != View.VISIBLE);
		// Neither empty case starts a screen or stores a name.
		assertNull(shadowOf(name).getNextStartedActivity());
		assertEquals("", Preferences.getUserName(context));
	}

	@Test
	public void confirmingStoresTheNameAndStartsThePrologue() {
		enter("김", "하늘");
		assertEquals(View.VISIBLE, popup());
		// Only the start of the message is compared: "'김하늘' 으로", the two parts joined with no
		// space.
		assertTrue(((TextView) name.findViewById(R.id.text_ment)).getText().toString().startsWith("'김하늘' 으로"));

		// Confirming from the popup is what stores both parts and moves on; the first button alone
		// only opened the popup.
		name.findViewById(R.id.btn_popup_iden).performClick();
		assertEquals("김", Preferences.getUserSung(context));
		assertEquals("하늘", Preferences.getUserName(context));
		Intent next = shadowOf(name).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Integers.SCENE.SCENE_PROLOG, next.getSerializableExtra("scene"));
		assertTrue(name.isFinishing());
	}

	@Test
	public void cancelHidesThePopup() {
		enter("김", "하늘");
		name.findViewById(R.id.btn_popup_cancle).performClick();
		// Cancel sets the popup INVISIBLE, not GONE, and starts nothing.
		assertEquals(View.INVISIBLE, popup());
		assertNull(shadowOf(name).getNextStartedActivity());
	}

	@Test
	public void aDestroyedScreenLetsGoOfItsViewsAndDrawables() {
		// Built without an intent, unlike setUp; destroy must still work.
		ActivityController<NameSetActivity> screen = Robolectric.buildActivity(NameSetActivity.class).setup();
		View root = screen.get().getWindow().getDecorView();
		// A background is set first, so the null check afterwards shows that destroy removed it.
		root.setBackgroundColor(0xFF000000);
		ViewGroup popup = screen.get().findViewById(R.id.layout_popup);
		screen.pause().stop().destroy();
		assertNull(root.getBackground());
		// Both the root and the popup group end up with no children.
		assertEquals(0, ((ViewGroup) root).getChildCount());
		assertEquals(0, popup.getChildCount());
	}
}
