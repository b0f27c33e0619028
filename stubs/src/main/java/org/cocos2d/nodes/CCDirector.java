// Stand-in for the cocos2d-android engine: the director, with its scene stack and a frame loop on the main looper (nothing is drawn).
package org.cocos2d.nodes;

import java.util.ArrayList;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

/**
 * Frames here run on the main looper, where the engine runs them on the GL thread of its surface
 * view.
 */
public class CCDirector {
	public interface ScreenCaptureListener {
		void onComplete(Bitmap bitmap);
	}

	private static CCDirector shared;

	private Handler handler;
	private final ArrayList<CCScene> stack = new ArrayList<CCScene>();
	private volatile CCScene running;
	private CCScene next;
	private boolean cleanupOld;
	private volatile boolean paused;
	private float interval = 1 / 60f;
	private long last;
	private double nextAt;
	private Activity activity;
	private ScreenCaptureListener capture;

	// Each run posts the next one first, so one loop runs per director.
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			nextAt += interval * 1000;
			if (nextAt <= now)
				nextAt = now + interval * 1000;
			handler.postAtTime(this, (long) Math.ceil(nextAt));
			long dt = now - last;
			last = now;
			drawScene(dt);
		}
	};

	public static synchronized CCDirector sharedDirector() {
		if (shared == null)
			shared = new CCDirector();
		return shared;
	}

	public void attachInView(CCGLSurfaceView view) {
		activity = (Activity) view.getContext();
		if (handler != null)
			handler.removeCallbacks(frame);
		handler = new Handler(Looper.getMainLooper());
		last = SystemClock.uptimeMillis();
		nextAt = last;
		handler.post(frame);
	}

	/** Stops the frame loop and the scenes. */
	public void end() {
		if (handler != null)
			handler.removeCallbacks(frame);
		CCScene s = running;
		synchronized (this) {
			stack.clear();
			running = next = null;
		}
		if (s != null) {
			s.onExit();
			s.cleanup();
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public CGSize displaySize() {
		DisplayMetrics m = activity.getResources().getDisplayMetrics();
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	public CGSize winSize() {
		return displaySize();
	}

	public void setAnimationInterval(float seconds) {
		interval = seconds;
	}

	// Scene changes apply on the next frame; the stack changes at once.
	public synchronized void runWithScene(CCScene scene) {
		pushScene(scene);
	}

	public synchronized void pushScene(CCScene scene) {
		stack.add(scene);
		next = scene;
		cleanupOld = false;
	}

	public synchronized void replaceScene(CCScene scene) {
		if (stack.isEmpty())
			stack.add(scene);
		else
			stack.set(stack.size() - 1, scene);
		next = scene;
		cleanupOld = true;
	}

	public synchronized void popScene() {
		if (stack.isEmpty())
			return;
		stack.remove(stack.size() - 1);
		// When the last scene is popped nothing else happens: the running scene stays on and the
		// loop goes on, unlike the engine's popScene, which ends the director.
		if (!stack.isEmpty()) {
			next = stack.get(stack.size() - 1);
			cleanupOld = true;
		}
	}

	public synchronized int sceneSize() {
		return stack.size();
	}

	public CCScene getRunningScene() {
		return running;
	}

	public boolean transitionIsRunning() {
		return running instanceof CCFadeTransition;
	}

	public boolean getSendCleanupToScene() {
		return cleanupOld;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void onResume() {
		paused = false;
	}

	/** Hands a blank display-sized bitmap to the listener after the next frame. */
	public synchronized void screenCapture(ScreenCaptureListener l) {
		capture = l;
	}

	private void drawScene(long dtMs) {
		CCScene s;
		boolean clean;
		synchronized (this) {
			s = next;
			clean = cleanupOld;
			next = null;
		}
		if (s != null) {
			CCScene old = running;
			if (old != null) {
				old.onExit();
				if (clean)
					old.cleanup();
			}
			running = s;
			s.onEnter();
		}
		s = running;
		if (!paused && s != null) {
			ArrayList<CCNode> nodes = new ArrayList<CCNode>();
			((CCNode) s).collect(nodes);
			for (CCNode n : nodes)
				n.tickTimers(dtMs);
			for (CCNode n : nodes)
				n.tickActions(dtMs / 1000f);
		}
		ScreenCaptureListener l;
		synchronized (this) {
			l = capture;
			capture = null;
		}
		if (l != null) {
			CGSize d = displaySize();
			l.onComplete(Bitmap.createBitmap((int) d.width, (int) d.height, Bitmap.Config.ARGB_8888));
		}
	}
}
