// Stand-in for the cocos2d-android engine: a text node; it keeps its string, and the given dimensions are its content size.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCNode {
	public enum TextAlignment {
		LEFT, CENTER
	}

	private String string;

	public static CCLabel makeLabel(String text, CGSize dims, TextAlignment a, String font, float size) {
		CCLabel l = new CCLabel();
		l.setAnchorPoint(0.5f, 0.5f);
		l.setContentSize(dims.width, dims.height);
		l.string = text;
		return l;
	}

	public static CCLabel makeLabel(String text, CGSize dims, TextAlignment a, String font, float size, float x) {
		return makeLabel(text, dims, a, font, size);
	}

	public void setString(String s) {
		string = s;
	}

	public String getString() {
		return string;
	}
}
