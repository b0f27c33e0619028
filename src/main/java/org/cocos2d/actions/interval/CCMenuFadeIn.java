package org.cocos2d.actions.interval;

import org.cocos2d.menus.CCMenu;

/**
 * Fades In an object that implements the CCMenu protocol. It modifies the opacity from 0 to 255.
 * The "reverse" of this action is FadeOut
 *
 */
public class CCMenuFadeIn extends CCIntervalAction {

	/** creates the action with duration */
	public static CCMenuFadeIn action(float d) {
		// The duration is only stored; each update gets the elapsed fraction t from 0 to 1.
		return new CCMenuFadeIn(d);
	}

	protected CCMenuFadeIn(float d) {
		super(d);
	}

	@Override
	public CCMenuFadeIn copy() {
		// Only the duration is carried over to the copy.
		return new CCMenuFadeIn(duration);
	}

	/**
	 * Sets the menu opacity proportionally to the elapsed fraction.
	 * At t = 0.5 the menu gets opacity (int) 127.5 = 127, and 255 at t = 1.
	 */
	@Override
	public void update(float t) {
		((CCMenu) target).setOpacity((int) (255 * t));
	}

	@Override
	public CCFadeOut reverse() {
		return new CCFadeOut(duration);
	}
}
