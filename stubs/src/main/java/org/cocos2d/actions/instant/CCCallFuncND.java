// Stand-in for the cocos2d-android engine: calls `selector(Object sender, Object data)` on `target`, the sender being the node running it.
package org.cocos2d.actions.instant;

import org.cocos2d.nodes.CCNode;

public class CCCallFuncND extends CCCallFunc {
	private final Object data;

	public static CCCallFuncND action(Object target, String selector, Object d) {
		return new CCCallFuncND(target, selector, d);
	}

	protected CCCallFuncND(Object target, String selector, Object d) {
		super(target, selector);
		data = d;
	}

	@Override
	public float step(float dt) {
		CCNode.perform(obj, sel, new Class<?>[] { Object.class, Object.class }, target, data);
		return dt;
	}
}
