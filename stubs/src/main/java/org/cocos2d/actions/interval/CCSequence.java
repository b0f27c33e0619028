// Stand-in for the cocos2d-android engine: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCAction[] parts;
	private int i;
	private boolean on;

	public static CCSequence actions(CCAction... a) {
		return new CCSequence(a);
	}

	protected CCSequence(CCAction[] a) {
		super(0);
		parts = a;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		i = 0;
		on = false;
	}

	@Override
	public float step(float dt) {
		while (i < parts.length) {
			if (!on) {
				parts[i].start(target);
				on = true;
			}
			dt = parts[i].step(dt);
			// Stopped by a callback (node cleaned up, action stopped), or not finished yet.
			if (dt < 0 || target == null)
				return -1;
			i++;
			on = false;
		}
		return dt;
	}

	@Override
	public void stop() {
		super.stop();
		for (CCAction a : parts)
			a.stop();
	}
}
