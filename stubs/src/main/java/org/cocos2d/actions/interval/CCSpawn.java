// Stand-in for the cocos2d-android engine: runs its actions together; it lasts as long as the longest.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCIntervalAction {
	private final CCAction[] parts;
	private boolean[] done;

	public static CCSpawn actions(CCAction... a) {
		return new CCSpawn(a);
	}

	protected CCSpawn(CCAction[] a) {
		// Passes 0 as the duration, where the engine's CCSpawn takes the longest part's duration
		// as its own.
		super(0);
		parts = a;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		done = new boolean[parts.length];
		for (CCAction a : parts)
			a.start(node);
	}

	@Override
	public float step(float dt) {
		float left = dt;
		boolean all = true;
		for (int k = 0; k < parts.length; k++) {
			if (done[k])
				continue;
			float r = parts[k].step(dt);
			if (target == null)
				return -1;
			if (r >= 0) {
				done[k] = true;
				left = Math.min(left, r);
			} else
				all = false;
		}
		return all ? left : -1;
	}

	@Override
	public void stop() {
		super.stop();
		for (CCAction a : parts)
			a.stop();
	}
}
