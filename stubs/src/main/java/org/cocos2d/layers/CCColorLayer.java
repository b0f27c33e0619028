// Stand-in for the cocos2d-android engine: a layer of one colour; fades drive its opacity (the colour's alpha).
package org.cocos2d.layers;

import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	protected CCColorLayer(ccColor4B c) {
		setColor(new ccColor3B(c.r, c.g, c.b));
		setOpacity(c.a);
	}
}
