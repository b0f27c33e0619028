// Stand-in for the cocos2d-android engine: a named list of frame images (asset file names).
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
	private final ArrayList<String> frames = new ArrayList<String>();

	public static CCAnimation animation(String name) {
		return new CCAnimation();
	}

	public void addFrame(String file) {
		frames.add(file);
	}

	public ArrayList<String> frames() {
		return frames;
	}
}
