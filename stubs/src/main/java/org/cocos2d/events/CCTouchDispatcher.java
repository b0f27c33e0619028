// Stand-in for the cocos2d-android engine: hands touches to running, visible delegates by priority (lower first; among equals the newest first).
// Menus claim touches that begin on their items. A swallowing delegate that is not a menu (a
// popup layer) is modal: from then on only menus inside its own subtree get the touch.
package org.cocos2d.events;

import java.util.concurrent.CopyOnWriteArrayList;

import android.view.MotionEvent;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher shared = new CCTouchDispatcher();

	private static class Handler {
		CCNode node;
		int priority;
		boolean swallows;
	}

	private final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<Handler>();
	private CCMenu claimed;

	public static CCTouchDispatcher sharedDispatcher() {
		return shared;
	}

	public synchronized void addTargetedDelegate(CCNode d, int priority, boolean swallows) {
		removeDelegate(d);
		Handler h = new Handler();
		h.node = d;
		h.priority = priority;
		h.swallows = swallows;
		int i = 0;
		while (i < handlers.size() && handlers.get(i).priority < priority)
			i++;
		handlers.add(i, h);
	}

	public synchronized void removeDelegate(CCNode d) {
		for (Handler h : handlers)
			if (h.node == d)
				handlers.remove(h);
	}

	/** y is turned to the engine's bottom-left origin with the view's height. */
	public boolean onTouchEvent(MotionEvent e, float height) {
		return touch(e.getActionMasked(), e.getX(), height - e.getY());
	}

	private boolean touch(int action, float x, float y) {
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			claimed = null;
			CCNode modal = null;
			for (Handler h : handlers) {
				if (!h.node.isShown())
					continue;
				if (h.node instanceof CCMenu) {
					if ((modal == null || inside(h.node, modal)) && ((CCMenu) h.node).touchBegan(x, y)) {
						claimed = (CCMenu) h.node;
						break;
					}
				} else if (modal == null && h.swallows)
					modal = h.node;
			}
			break;
		case MotionEvent.ACTION_UP:
			CCMenu m = claimed;
			claimed = null;
			if (m != null)
				m.touchEnded(x, y);
			break;
		case MotionEvent.ACTION_CANCEL:
			claimed = null;
			break;
		}
		return true;
	}

	private static boolean inside(CCNode n, CCNode root) {
		for (; n != null; n = n.getParent())
			if (n == root)
				return true;
		return false;
	}
}
