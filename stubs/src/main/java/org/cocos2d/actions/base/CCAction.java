// Stand-in for the cocos2d-android engine: the base of actions, stepped by their node every frame.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCAction implements Cloneable {
	/** The node running the action; null once stopped. */
	protected CCNode target;

	public void start(CCNode node) {
		target = node;
	}

	/** Advances by dt seconds; returns the time left over once done, or -1 while not done. */
	public float step(float dt) {
		return dt;
	}

	public void stop() {
		target = null;
	}
}
