// Stand-in for the cocos2d-android engine: a layer. A layer registered with CCTouchDispatcher.addTargetedDelegate stops being a delegate when it leaves the stage.
package org.cocos2d.layers;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode {
	public boolean isTouchEnabled_;

	public CCLayer() {
		if (CCDirector.sharedDirector().getActivity() != null) {
			CGSize s = CCDirector.sharedDirector().winSize();
			setContentSize(s.width, s.height);
		}
	}

	@Override
	public void onExit() {
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		super.onExit();
	}
}
