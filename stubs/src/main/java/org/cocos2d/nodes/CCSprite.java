// Stand-in for the cocos2d-android engine: an image node; its content size is the asset PNG's size (0x0 when the asset is missing).
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private String image;

	public static CCSprite sprite(String file) {
		return new CCSprite(file);
	}

	protected CCSprite(String file) {
		setAnchorPoint(0.5f, 0.5f);
		setImage(file);
	}

	/** Shows another asset image (animation frames, swapped button pictures). */
	public void setImage(String file) {
		image = file;
		CGSize s = CCTextureCache.sharedTextureCache().addImage(file);
		setContentSize(s.width, s.height);
	}

	public String getImage() {
		return image;
	}
}
