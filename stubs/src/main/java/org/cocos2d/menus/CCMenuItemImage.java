// Stand-in for the cocos2d-android engine: a button image; activate() calls `selector(Object sender)` on its target with the item.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCSprite {
	private final Object target;
	private final String selector;
	private boolean enabled = true;

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return new CCMenuItemImage(normal, target, selector);
	}

	public static CCMenuItemImage item(String normal, String selected) {
		return new CCMenuItemImage(normal, null, null);
	}

	protected CCMenuItemImage(String normal, Object t, String sel) {
		super(normal);
		target = t;
		selector = sel;
	}

	/** Shows the picture of another item or sprite. */
	public void setNormalImage(CCSprite image) {
		setImage(image.getImage());
	}

	public void setIsEnabled(boolean e) {
		enabled = e;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void activate() {
		if (target != null)
			CCNode.perform(target, selector, new Class<?>[] { Object.class }, this);
	}
}
