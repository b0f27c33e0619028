// Stand-in for the cocos2d-android engine: calls the public no-arg method `selector` of `target` when reached.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
	protected final Object obj;
	protected final String sel;

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	protected CCCallFunc(Object target, String selector) {
		obj = target;
		sel = selector;
	}

	@Override
	public float step(float dt) {
		CCNode.perform(obj, sel, new Class<?>[0]);
		return dt;
	}
}
