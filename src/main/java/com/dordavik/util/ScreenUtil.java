package com.dordavik.util;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * スクリーンサイズ変更とかするクラス
 */
public class ScreenUtil {


	/** ゲーム画面の幅 */
	public static final float GAME_DISPLAY_WIDTH = 480;	
	/** ゲーム画面の高さ */
	public static final float GAME_DISPLAY_HEIGHT = 800;
	
	/** 現在の 拡大率　*/
	public static float scale = 1.0f;
	/** x軸の端の幅 */
	public static float marginX = 0.0f;
	/** y軸の端の幅 */
	public static float marginY = 0.0f;
	
	/**
	 * 端末のピクセルに合わせて画面比率設定
	 * */
	public static void setDefinition()
	{
	    final CGSize screenSize = CCDirector.sharedDirector().displaySize();
	    
	    float scaleX = screenSize.width/GAME_DISPLAY_WIDTH;
	    float scaleY = screenSize.height/GAME_DISPLAY_HEIGHT;
	    
	    // The smaller ratio keeps the whole 480x800 game area on screen, e.g. 1080x1920 gives
	    // scaleX 2.25, scaleY 2.4, so scale 2.25.
	    scale = Math.min(scaleX, scaleY);
	    // Horizontal leftover is split evenly between both sides.
	    marginX = (screenSize.width-scale*GAME_DISPLAY_WIDTH ) / 2;
	    // Vertical leftover is not halved, so all of it lands in marginY, e.g. 1920 - 2.25*800 =
	    // 120.
	    marginY = screenSize.height-scale*GAME_DISPLAY_HEIGHT;
	}
	
	/**
	 * 左上原点の座標をcocos2d座標系に変換
	 * 
	 * cocos2dの座標系 ： 左下が原点
	 * 変換元の座標系：　左上が原点
	 * @param x X軸
	 * @param y Y軸
	 * @param size スプライトのサイズ（基準点がスプライトの左下になるため）
	 */
	public static CGPoint convertCoordinate4To1(float x, float y,CGSize size){
		// e.g. y 100 for a 50-high sprite gives 800 - 50 - 100 = 650.
		return  
		CGPoint.ccp(
				x ,
				(GAME_DISPLAY_HEIGHT - size.height - y)
						);
	}
	/**
	 * 左上原点の座標をcocos2d座標系に変換
	 * 
	 * cocos2dの座標系 ： 左下が原点
	 * 変換元の座標系：　左上が原点
	 * @param x X軸
	 * @param y Y軸
	 * @param baseY 基準のY軸 from top
	 * @param size スプライトのサイズ（基準点がスプライトの左下になるため）
	 */
	public static CGPoint convertCoordinate4To1(float x , float y , float baseY , CGSize size ){
		return  
		CGPoint.ccp(
				x ,
				( baseY - size.height - y)
						);
	}
	
	public static void resizeSprite( CCSprite sprite , float width , float height)
	{
		// Scale is relative to the content size, so the result is width x height whatever the
		// image's own pixels.
		sprite.setScaleX( (width) / sprite.getContentSize().width );
		sprite.setScaleY( (height) / sprite.getContentSize().height );
	}
	
	public static void resizeSprite( CCMenuItemImage sprite , float width , float height)
	{
		sprite.setScaleX( (width) / sprite.getContentSize().width );
		sprite.setScaleY( (height) / sprite.getContentSize().height );
	}
}
