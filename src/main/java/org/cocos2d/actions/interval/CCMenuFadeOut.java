package org.cocos2d.actions.interval;

import org.cocos2d.menus.CCMenu;

/**
 * Fades Out an object that implements the CCMenu protocol. It modifies the opacity from 255 to 0.
 * The "reverse" of this action is FadeIn
 *
 */
public class CCMenuFadeOut extends CCIntervalAction {

	/** Creates the action with duration*/
	public static CCMenuFadeOut action(float d) {
		// The duration is only stored; update then runs the fraction t from 0 to 1.
		return new CCMenuFadeOut(d);
	}

	protected CCMenuFadeOut(float d) {
		super(d);
	}

	@Override
	public CCMenuFadeOut copy() {
		// Only the duration is carried over to the copy.
		return new CCMenuFadeOut(duration);
	}

	/**
	 * Sets the menu opacity inversely to the elapsed fraction.
	 * At t = 0.25 the menu gets opacity (int) (255 * 0.75) = 191, and 0 at t = 1.
	 */
	@Override
	public void update(float t) {
		((CCMenu) target).setOpacity((int) (255 * (1 - t)));
	}

	@Override
	public CCFadeIn reverse() {
		return new CCFadeIn(duration);
	}
}
