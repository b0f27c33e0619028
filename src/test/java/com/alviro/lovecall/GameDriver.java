package com.alviro.lovecall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.util.VoicePlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Drives the game as the host and a player do: starts GameActivity as its callers start it, runs
 * the main looper's clock, and taps nodes through the engine's touch path.
 */
public final class GameDriver {
	private GameDriver() {
	}

	/** The host's part before any screen: sounds play, and the app's start has run. */
	public static void host() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		CCDirector.sharedDirector().end();
		for (int i = 0; i < 4; i++) {
			Intro.HASH_MIDDLE.put(i, true);
		}
	}

	/** Starts GameActivity with the scene extra and the caller's extras, and shows its first scene. */
	public static GameActivity start(Integers.SCENE scene, Intent extras) {
		host();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.putExtra("scene", scene);
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		idle(0.1);
		return controller.get();
	}

	public static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Every node of the running scene, parents before children. */
	public static List<CCNode> nodes() {
		List<CCNode> all = new ArrayList<CCNode>();
		collect(CCDirector.sharedDirector().getRunningScene(), all);
		return all;
	}

	private static void collect(CCNode node, List<CCNode> all) {
		if (node == null) {
			return;
		}
		all.add(node);
		for (CCNode child : new ArrayList<CCNode>(node.getChildren())) {
			collect(child, all);
		}
	}

	/** The first node of the running scene of that type, or null. */
	public static <T> T find(Class<T> type) {
		for (CCNode node : nodes()) {
			if (type.isInstance(node)) {
				return type.cast(node);
			}
		}
		return null;
	}

	/** The last shown menu item with that tag: the topmost one. */
	public static CCMenuItemImage item(int tag) {
		CCMenuItemImage found = null;
		for (CCNode node : nodes()) {
			if (node instanceof CCMenuItemImage && node.getTag() == tag && node.isShown()) {
				found = (CCMenuItemImage) node;
			}
		}
		return found;
	}

	/** Taps the middle of the node on the game's surface view, as a finger would. */
	public static void tap(CCNode node) {
		CGPoint p = node.convertToWorldSpace(node.getContentSize().width / 2, node.getContentSize().height / 2);
		View view = surface(CCDirector.sharedDirector().getActivity().getWindow().getDecorView());
		float height = view.getHeight() > 0 ? view.getHeight() : CCDirector.sharedDirector().displaySize().height;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, height - p.y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, height - p.y, 0));
		idle(0.05);
	}

	/** Taps the topmost shown menu item with that tag. */
	public static void tap(int tag) {
		tap(item(tag));
	}

	private static View surface(View view) {
		if (view instanceof CCGLSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = surface(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The strings of the shown labels of the running scene. */
	public static List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (CCNode node : nodes()) {
			if (node instanceof CCLabel && node.isShown()) {
				texts.add(((CCLabel) node).getString());
			}
		}
		return texts;
	}

	/** A field of the object or its superclasses, read as the test's check needs it. */
	public static Object field(Object object, String name) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(object);
			} catch (NoSuchFieldException e) {
				// look further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Whether a shown label holds that text. */
	public static boolean showing(String text) {
		for (String shown : texts()) {
			if (shown.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Whether character ci's mouth moves: within 0.4 s its sprite shows the open mouth and the shut one. */
	public static boolean talking(int ci) {
		boolean open = false;
		boolean shut = false;
		for (int i = 0; i < 4; i++) {
			for (CCNode node : nodes()) {
				if (node instanceof CCSprite && node.isShown()) {
					open |= ("b" + (ci + 1) + "_talk.png").equals(((CCSprite) node).getImage());
					shut |= "talk_alpha.png".equals(((CCSprite) node).getImage());
				}
			}
			idle(0.1);
		}
		return open && shut;
	}

	/** Where the voice player is in its file, in ms, while it plays; -1 while it is silent. */
	public static int voice() {
		MediaPlayer player = (MediaPlayer) field(VoicePlayer.getInstance(RuntimeEnvironment.getApplication()), "mVoicePlayer");
		return player != null && player.isPlaying() ? player.getCurrentPosition() : -1;
	}

	/** The shown menu item of that tag that calls that selector (groups of items share tags), or null. */
	public static CCMenuItemImage item(String selector, int tag) {
		for (CCNode node : nodes()) {
			if (node instanceof CCMenuItemImage && node.getTag() == tag && node.isShown()
					&& selector.equals(field(node, "selector"))) {
				return (CCMenuItemImage) node;
			}
		}
		return null;
	}

	/** The phone screen of character ci at a progress step, as the address book opens it. */
	public static GameActivity phone(int ci, int step) {
		Context context = RuntimeEnvironment.getApplication();
		for (int i = 0; i < step; i++) {
			Preferences.setProgressOrder(context, "" + ci);
		}
		Intent extras = new Intent();
		extras.putExtra("mCharacterIndex", ci);
		return start(Integers.SCENE.SCENE_PHON_MAIN, extras);
	}

	/** The same once its score guide was seen; at a receive step its call comes after callTime seconds. */
	public static GameActivity phone(int ci, int step, int callTime) {
		Context context = RuntimeEnvironment.getApplication();
		Preferences.setGameScoreExPopup(context, "" + ci);
		Preferences.setCallTime(context, callTime);
		return phone(ci, step);
	}

	/** Runs the screen that game started, as the host does: game pauses while it shows and resumes when it closes. */
	@SuppressWarnings("unchecked")
	public static Activity cover(Activity game) throws ClassNotFoundException {
		Intent intent = shadowOf(game).getNextStartedActivity();
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(game);
		Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(game);
		return shown;
	}

	/** Waits, with the looper running, until the voice download's dialog closes: the download runs on a real background thread. */
	public static void download() throws InterruptedException {
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(50);
			idle(0.1);
		}
	}
}
