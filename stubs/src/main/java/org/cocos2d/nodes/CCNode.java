// Stand-in for the cocos2d-android engine: the node tree, with per-node timers and actions (nothing is drawn).
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	// Children in insertion order (every caller adds at z 0); copy-on-write lists let the
	// tree, actions and timers change while they are being walked.
	private final CopyOnWriteArrayList<CCNode> children = new CopyOnWriteArrayList<CCNode>();
	private final CopyOnWriteArrayList<CCAction> actions = new CopyOnWriteArrayList<CCAction>();
	private final CopyOnWriteArrayList<Timer> timers = new CopyOnWriteArrayList<Timer>();
	private CCNode parent;
	private boolean running, visible = true;
	private int tag, opacity = 255;
	private ccColor3B color = ccColor3B.ccWHITE;
	private CGPoint position = CGPoint.zero(), anchor = CGPoint.zero();
	private CGSize size = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1;

	private static class Timer {
		String sel;
		long every, acc;
	}

	public void addChild(CCNode child) {
		// A node that already has a parent moves to this one.
		if (child.parent != null)
			child.parent.removeChild(child, false);
		children.add(child);
		child.parent = this;
		if (running && !child.running)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (!children.remove(child))
			return;
		if (child.running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode c : children)
			removeChild(c, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public boolean isRunning() {
		return running;
	}

	public void onEnter() {
		running = true;
		for (CCNode c : children)
			if (!c.running)
				c.onEnter();
	}

	public void onExit() {
		for (CCNode c : children)
			if (c.running)
				c.onExit();
		running = false;
	}

	/** Stops this subtree's actions and timers for good. */
	public void cleanup() {
		for (CCAction a : actions)
			a.stop();
		actions.clear();
		timers.clear();
		for (CCNode c : children)
			c.cleanup();
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAction(CCAction action) {
		if (actions.remove(action))
			action.stop();
	}

	/** Calls the public method {@code name(float)} every {@code interval} seconds while running. */
	public void schedule(String sel, float interval) {
		for (Timer t : timers)
			if (t.sel.equals(sel)) {
				t.every = Math.round(interval * 1000);
				return;
			}
		Timer t = new Timer();
		t.sel = sel;
		t.every = Math.round(interval * 1000);
		timers.add(t);
	}

	public void unschedule(String sel) {
		for (Timer t : timers)
			if (t.sel.equals(sel))
				timers.remove(t);
	}

	public void scheduleUpdate() {
		schedule("update", 0);
	}

	public void unscheduleUpdate() {
		unschedule("update");
	}

	// One frame of this node's timers: at most one call per timer, no catch-up.
	void tickTimers(long dtMs) {
		for (Timer t : timers) {
			if (!running || !timers.contains(t))
				continue;
			t.acc += dtMs;
			if (t.acc < t.every)
				continue;
			float dt = t.acc / 1000f;
			t.acc = t.every > 0 ? t.acc % t.every : 0;
			perform(this, t.sel, new Class<?>[] { float.class }, dt);
		}
	}

	void tickActions(float dt) {
		for (CCAction a : actions)
			if (running && actions.contains(a) && a.step(dt) >= 0)
				actions.remove(a);
	}

	// This node and its subtree, parents first.
	void collect(List<CCNode> out) {
		out.add(this);
		for (CCNode c : children)
			c.collect(out);
	}

	/** Calls the public method {@code sel} (own or inherited) on {@code target}. */
	public static void perform(Object target, String sel, Class<?>[] types, Object... args) {
		try {
			Method m = target.getClass().getMethod(sel, types);
			m.setAccessible(true);
			m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			if (c instanceof Error)
				throw (Error) c;
			throw new RuntimeException(c);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchor = CGPoint.ccp(x, y);
	}

	public void setContentSize(float w, float h) {
		size = CGSize.make(w, h);
	}

	public CGSize getContentSize() {
		return CGSize.make(size.width, size.height);
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Running, and visible together with every ancestor. */
	public boolean isShown() {
		return running && visible && (parent == null || parent.isShown());
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public void setColor(ccColor3B c) {
		color = c;
	}

	// The position places the anchor point (a fraction of the content size); scaling is about
	// the anchor.
	public CGPoint convertToWorldSpace(float x, float y) {
		CGPoint p = CGPoint.ccp(position.x + (x - anchor.x * size.width) * scaleX,
				position.y + (y - anchor.y * size.height) * scaleY);
		return parent == null ? p : parent.convertToWorldSpace(p.x, p.y);
	}

	public CGPoint convertToNodeSpace(float x, float y) {
		CGPoint p = parent == null ? CGPoint.ccp(x, y) : parent.convertToNodeSpace(x, y);
		return CGPoint.ccp((p.x - position.x) / scaleX + anchor.x * size.width,
				(p.y - position.y) / scaleY + anchor.y * size.height);
	}
}
