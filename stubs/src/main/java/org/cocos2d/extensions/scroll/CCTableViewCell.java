// Stand-in for the cocos2d-android engine: a table cell node.
package org.cocos2d.extensions.scroll;

import org.cocos2d.nodes.CCNode;

public class CCTableViewCell extends CCNode {
}
