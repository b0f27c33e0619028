// Stand-in for the cocos2d-android engine: a menu of items. On the stage it is a touch delegate that claims a touch only when it begins on one of its visible, enabled items, and activates that item when the touch ends on it.
package org.cocos2d.menus;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCNode {
	private CCMenuItemImage selected;

	/** Items keep the positions they were given. */
	public static CCMenu menu(CCMenuItemImage... items) {
		CCMenu m = new CCMenu();
		for (CCMenuItemImage i : items)
			m.addChild(i);
		return m;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -128, true);
	}

	@Override
	public void onExit() {
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		super.onExit();
	}

	/** x, y: display pixels, origin at the bottom-left. */
	public boolean touchBegan(float x, float y) {
		selected = itemAt(x, y);
		return selected != null;
	}

	public void touchEnded(float x, float y) {
		CCMenuItemImage i = selected;
		selected = null;
		if (i != null && isShown() && itemAt(x, y) == i)
			i.activate();
	}

	// The topmost visible, enabled item whose box (after every ancestor's transform) holds the point.
	private CCMenuItemImage itemAt(float x, float y) {
		for (int k = getChildren().size() - 1; k >= 0; k--) {
			CCNode c = getChildren().get(k);
			if (!(c instanceof CCMenuItemImage) || !((CCMenuItemImage) c).isEnabled() || !c.isShown())
				continue;
			CGPoint p = c.convertToNodeSpace(x, y);
			CGSize s = c.getContentSize();
			if (p.x >= 0 && p.y >= 0 && p.x < s.width && p.y < s.height)
				return (CCMenuItemImage) c;
		}
		return null;
	}
}
