// Stand-in for the cocos2d-android engine: a gauge over an image; it keeps its type and percentage (nothing is drawn).
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;

public class CCProgressTimer extends CCSprite {
	private int type;
	private float percentage;

	public static CCProgressTimer progress(String image) {
		return new CCProgressTimer(image);
	}

	protected CCProgressTimer(String image) {
		super(image);
	}

	public void setType(int t) {
		type = t;
	}

	public void setPercentage(float p) {
		percentage = p;
	}
}
