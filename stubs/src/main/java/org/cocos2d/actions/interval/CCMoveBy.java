// Stand-in for the cocos2d-android engine: moves its node by a relative offset.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	private final CGPoint delta;
	private CGPoint from;

	public static CCMoveBy action(float d, CGPoint p) {
		return new CCMoveBy(d, p);
	}

	protected CCMoveBy(float d, CGPoint p) {
		super(d);
		delta = p;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = node.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(from.x + delta.x * t, from.y + delta.y * t);
	}
}
