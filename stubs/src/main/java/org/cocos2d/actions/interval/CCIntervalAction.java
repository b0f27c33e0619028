// Stand-in for the cocos2d-android engine: an action spread over `duration` seconds; update(t) gets the elapsed fraction 0..1.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCIntervalAction extends CCAction {
	public float duration;
	protected float elapsed;

	protected CCIntervalAction(float d) {
		duration = d;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		elapsed = 0;
	}

	@Override
	public float step(float dt) {
		// Counts the first step's dt; the engine's first step leaves elapsed at zero.
		elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
		return elapsed >= duration ? elapsed - duration : -1;
	}

	public void update(float t) {
	}

	public CCIntervalAction copy() {
		try {
			return (CCIntervalAction) clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	public CCIntervalAction reverse() {
		return copy();
	}
}
