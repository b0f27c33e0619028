/*
 * Provides a black, semi-transparent color layer laid over the running scene and sized to the game
 * display area, used for fades that finish by calling a method by name. addLayer creates and
 * attaches it. fadeIn and fadeOut run one fade and then the callback. fadeInOut fades in, calls
 * back, fades out, and then removes the layer through end.
 */
package com.dordavik.layer;

import android.content.Context;

import com.dordavik.manager.GameManager;
import com.dordavik.util.ScreenUtil;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.ccColor4B;

public class AnimationLayer extends CCColorLayer {
	/**
	 * The context is read from GameManager once, when the layer is created.
	 */
	Context mContext = GameManager.getInstance().getContext();

	protected AnimationLayer(ccColor4B color) {
		super(color);
	}
	
	// 아무 동작도 하지 않는 콜백
	public void onNull() {
	}
	
	// 종료
	public void end() {
		// Detaches the layer and stops its actions; fadeInOut calls this by name when it finishes.
		removeFromParentAndCleanup(true);
	}
	
	// delegate계열 호출시 필요한 정보 인수
	public void fadeIn(Object target, float aniTime, String selector) {
		// CCCallFunc calls the selector by name on the target after the fade, so the target needs
		// a public no-argument method of that name; onNull serves as a do-nothing choice.
		runAction(CCSequence.actions(CCFadeIn.action(aniTime), CCCallFunc.action(target, selector)));
	}
	
	public void fadeOut(Object target, float aniTime, String selector) {
		runAction(CCSequence.actions(CCFadeOut.action(aniTime), CCCallFunc.action(target, selector)));
	}
	
	public void fadeInOut(Object target, String selector) {
		// Each fade lasts 1.3 s, and the final "end" call removes the layer, so callers need not
		// remove it themselves.
		runAction(CCSequence.actions(CCFadeIn.action(1.3f), CCCallFunc.action(target, selector),
				CCFadeOut.action(1.3f), CCCallFunc.action(this, "end")));
	}
	
	/**
	 * 애니메이션 레이어 추가
	 * 
	 * @param nAlpha 레이어 알파값
	 * @return 추가된 레이어
	 */
	public static AnimationLayer addLayer(int nAlpha) {
		// 현재 실행되고 있는 Scene에 translucentLayer를 추가한다.
		CCScene parentsScene = CCDirector.sharedDirector().getRunningScene();
		// nAlpha is the black overlay's alpha, from 0 to 255.
		AnimationLayer transLayer = new AnimationLayer(ccColor4B.ccc4(0, 0, 0, nAlpha));
		// Sized to the design resolution, then scaled and offset by the screen margins to match
		// the visible game area.
		transLayer.setContentSize(ScreenUtil.GAME_DISPLAY_WIDTH, ScreenUtil.GAME_DISPLAY_HEIGHT);
		transLayer.setScale(ScreenUtil.scale);
		transLayer.setAnchorPoint(0, 0);
		transLayer.setPosition(ScreenUtil.marginX, ScreenUtil.marginY);
		parentsScene.addChild(transLayer);	
		
		return transLayer;
	}
}
