// Stand-in for the cocos2d-android engine: the root node of a scene; it fills the display.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCScene extends CCNode {
	public CCScene() {
		if (CCDirector.sharedDirector().getActivity() != null) {
			CGSize s = CCDirector.sharedDirector().winSize();
			setContentSize(s.width, s.height);
		}
	}
}
