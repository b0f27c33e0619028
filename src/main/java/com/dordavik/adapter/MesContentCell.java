/*
 * Holds the sprites and labels that make up one message row of a cocos2d table view.
 */
package com.dordavik.adapter;

import org.cocos2d.extensions.scroll.CCTableViewCell;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;

public class MesContentCell extends CCTableViewCell {

	public CCSprite mes_box_left;
	public CCSprite mes_box_right;

	public CCSprite icon;
	public CCSprite list_bg;
	public CCLabel mes_left;
	public CCLabel mes_right;
}
