// Stand-in for the cocos2d-android engine: repeats an action until stopped.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCAction inner;

	public static CCRepeatForever action(CCAction a) {
		return new CCRepeatForever(a);
	}

	protected CCRepeatForever(CCAction a) {
		inner = a;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		inner.start(node);
	}

	@Override
	public float step(float dt) {
		// Restarts without replaying leftover time, unlike the engine.
		if (inner.step(dt) >= 0 && target != null)
			inner.start(target);
		return -1;
	}

	@Override
	public void stop() {
		super.stop();
		inner.stop();
	}
}
