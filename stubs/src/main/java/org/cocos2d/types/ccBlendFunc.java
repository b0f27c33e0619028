// Stand-in for the cocos2d-android engine: a blend function, only passed around (nothing is drawn).
package org.cocos2d.types;

public class ccBlendFunc {
}
