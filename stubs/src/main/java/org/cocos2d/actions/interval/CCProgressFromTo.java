// Stand-in for the cocos2d-android engine: moves a CCProgressTimer's percentage.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.CCProgressTimer;

public class CCProgressFromTo extends CCIntervalAction {
	private final float from, to;

	public static CCProgressFromTo action(float d, float from, float to) {
		return new CCProgressFromTo(d, from, to);
	}

	protected CCProgressFromTo(float d, float f, float t) {
		super(d);
		from = f;
		to = t;
	}

	@Override
	public void update(float t) {
		((CCProgressTimer) target).setPercentage(from + (to - from) * t);
	}
}
