// Stand-in for the cocos2d-android engine: a scene that runs for its duration, then replaces itself with the next scene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCFadeTransition extends CCScene {
	private final float duration;
	private final CCScene scene;

	public static CCFadeTransition transition(float t, CCScene s) {
		return new CCFadeTransition(t, s);
	}

	protected CCFadeTransition(float t, CCScene s) {
		duration = t;
		scene = s;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		schedule("finish", duration);
	}

	public void finish(float dt) {
		unschedule("finish");
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
