// Stand-in for the cocos2d-android engine: shows an animation's frames on its sprite, spread evenly over the duration.
package org.cocos2d.actions.interval;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;
	private final boolean restore;
	private String original;

	public static CCAnimate action(float d, CCAnimation a, boolean restoreOriginalFrame) {
		return new CCAnimate(d, a, restoreOriginalFrame);
	}

	protected CCAnimate(float d, CCAnimation a, boolean r) {
		super(d);
		animation = a;
		restore = r;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		original = ((CCSprite) node).getImage();
	}

	@Override
	public void update(float t) {
		ArrayList<String> f = animation.frames();
		if (f.isEmpty())
			return;
		// The original image comes back only once t reaches 1; cocos2d restores it in stop(), so
		// an early stop restores it too.
		String img = restore && t >= 1 ? original : f.get(Math.min(f.size() - 1, (int) (t * f.size())));
		if (!img.equals(((CCSprite) target).getImage()))
			((CCSprite) target).setImage(img);
	}

	/** The same frames in reverse order. */
	@Override
	public CCAnimate reverse() {
		CCAnimation a = CCAnimation.animation("reverse");
		ArrayList<String> f = new ArrayList<String>(animation.frames());
		Collections.reverse(f);
		for (String s : f)
			a.addFrame(s);
		return new CCAnimate(duration, a, restore);
	}
}
