/*
 * Robolectric tests of MesContentActivity playing message 0 of character 0. The first line shows
 * the stored surname and name, Next reveals the choice buttons, and a choice is stored and echoed
 * as the player's line. The reply follows, and the closing line fades the screen out and finishes
 * it. A media info provider set in setUp records every sound source prepared and reports each as
 * ten minutes long, so the tests can count sounds and no clip ends by itself. Chat rows are read
 * back as text through the list adapter, with the player's own rows prefixed "나:".
 */
package com.alviro.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavik.data.Preferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** geuru_mes_1: a line, a choice, the chosen reply, the reply's answer by tag, the end. */
@RunWith(RobolectricTestRunner.class)
public class MesContentActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * One list per test instance, filled by the provider installed in setUp with one entry per
	 * prepared data source.
	 */
	private final List<String> sounds = new ArrayList<String>();

	@Before
	public void setUp() {
		GameDriver.host();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
			sounds.add(source.toString());
			// 600000 ms is ten minutes, far longer than any idle in these tests.
			return new ShadowMediaPlayer.MediaInfo(600000, 0);
		});
		// The opening line shows surname and name joined with no space: "김" and "하늘" appear as
		// "김하늘".
		Preferences.setUserSung(context, "김");
		Preferences.setUserName(context, "하늘");
	}

	/** Opens message 0 of character 0 as MesListLayer does. */
	private MesContentActivity open() {
		Intent it = new Intent(context, MesContentActivity.class);
		it.putExtra("mCharacterIndex", 0);
		it.putExtra("mMesIndex", 0);
		MesContentActivity activity = Robolectric.buildActivity(MesContentActivity.class, it).setup().get();
		// Runs the main looper 0.1 s so that work posted during setup and due by then runs before
		// a test reads the list.
		idle(0.1);
		return activity;
	}

	private static void idle(double seconds) {
		// Converts seconds to whole milliseconds, so 1.5 becomes 1500, and advances the looper
		// clock by that much, running everything due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private static List<String> lines(MesContentActivity activity) {
		ListView list = activity.findViewById(R.id.list_view);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds a fresh row for each position, so the text comes from the adapter's data and
			// not from which rows the list has laid out.
			View row = list.getAdapter().getView(i, null, list);
			TextView you = row.findViewById(R.id.text_you_mes);
			TextView my = row.findViewById(R.id.text_my_mes);
			// A row counts as the player's when layout_my is VISIBLE; otherwise the other side's
			// text is taken.
			boolean mine = row.findViewById(R.id.layout_my).getVisibility() == View.VISIBLE;
			lines.add(mine ? "나:" + my.getText() : "" + you.getText());
		}
		return lines;
	}

	private static int shown(MesContentActivity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	/** A player without gold_free sees the banners below the chat, and the list and Next above them. */
	@Test
	public void openShowsTheFirstLineWithTheFullNameAboveTheBanners() {
		MesContentActivity activity = open();
		assertEquals("[김하늘 뭐 해? (1)]", lines(activity).toString());
		// Banner children in layout_adview, together with non-zero heights for the list and Next,
		// show that the chat still gets room above the ads.
		assertTrue(((ViewGroup) activity.findViewById(R.id.layout_adview)).getChildCount() > 0);
		assertTrue(activity.findViewById(R.id.list_view).getHeight() > 0);
		assertTrue(activity.findViewById(R.id.btn_next).getHeight() > 0);
		assertEquals(View.VISIBLE, shown(activity, R.id.layout_next));
		assertEquals(View.GONE, shown(activity, R.id.layout_btn));

		activity.findViewById(R.id.btn_next).performClick();
		idle(0.1);
		// After Next, the choice row is shown and laid out with a real height.
		assertEquals(View.VISIBLE, shown(activity, R.id.layout_btn));
		assertTrue(activity.findViewById(R.id.btn_choice1).getHeight() > 0);

		// A "$" in the stored name must come out literally, giving "김하늘$ 뭐 해? (1)" when the
		// message is opened again.
		Preferences.setUserName(context, "하늘$");
		assertEquals("[김하늘$ 뭐 해? (1)]", lines(open()).toString());
	}

	@Test
	public void nextAndAChoiceShowTheReplyAndStoreThePosition() {
		MesContentActivity activity = open();
		activity.findViewById(R.id.btn_next).performClick();
		assertEquals(View.VISIBLE, shown(activity, R.id.layout_btn));
		assertEquals(View.GONE, shown(activity, R.id.layout_next));
		assertEquals("학교야", ((TextView) activity.findViewById(R.id.btn_choice2)).getText().toString());

		activity.findViewById(R.id.btn_choice2).performClick();
		// Two seconds let the echoed choice appear and Next come back.
		idle(2);
		// The second button is stored as 1, so choice numbers count from zero.
		assertEquals(1, Preferences.getMesChoiceNum(context, "0", "0"));
		assertEquals("[김하늘 뭐 해? (1), 나:학교야]", lines(activity).toString());
		assertEquals(View.VISIBLE, shown(activity, R.id.layout_next));

		activity.findViewById(R.id.btn_next).performClick();
		assertEquals("힘내!", lines(activity).get(2));
		// Three lines shown leave the stored position at 3.
		assertEquals(3, Preferences.getMesPosition(context, "0", "0"));
		// Exactly two sounds were prepared over this exchange of lines.
		assertEquals(2, sounds.size());
	}

	@Test
	public void reopenReplaysSilentlyAndTheEndLineCloses() {
		// Seeds a finished conversation. Choice 2 is the third button, and setMesPosition takes no
		// value, so three calls bring the position to 3, as the check after opening confirms.
		Preferences.setMesChoiceNum(context, "0", "0", 2);
		for (int i = 0; i < 3; i++) {
			Preferences.setMesPosition(context, "0", "0");
		}
		MesContentActivity activity = open();
		// All stored lines are replayed at once, including the chosen reply, while the position
		// stays at 3.
		assertEquals("[김하늘 뭐 해? (1), 나:비밀~, 치사해, 하늘.]", lines(activity).toString());
		assertEquals(3, Preferences.getMesPosition(context, "0", "0"));
		// No sound source is prepared for replayed lines.
		assertTrue(sounds.isEmpty());

		activity.findViewById(R.id.btn_next).performClick();
		// Next on the last line does not finish at once. After 1.5 s, layout_main is INVISIBLE and
		// the activity is finishing.
		assertFalse(activity.isFinishing());
		idle(1.5);
		assertEquals(View.INVISIBLE, shown(activity, R.id.layout_main));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFadesOutOnceAndFinishes() {
		MesContentActivity activity = open();
		// A second back during the fade still ends in a finished activity, with the chat left at
		// its single line.
		activity.onBackPressed();
		activity.onBackPressed();
		idle(1.5);
		assertTrue(activity.isFinishing());
		assertEquals(1, lines(activity).size());
	}
}
