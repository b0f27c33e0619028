package com.dordavik.layer;

import android.content.Context;

import com.dordavik.data.Datas;
import com.dordavik.data.Preferences;
import com.dordavik.manager.GameManager;
import com.dordavik.util.ScreenUtil;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor4B;

/**
 * 캐릭터 - 캐릭터 레이어
 */
public class CharacterLayer extends CCColorLayer{
	/**
	 * Read once when the layer is built, so the game manager must hold a context before addLayer
	 * is called.
	 */
	Context mContext = GameManager.getInstance().getContext();
	
	/**
	 * Protected so that instances come through addLayer, which sets size, scale and position.
	 */
	protected CharacterLayer(ccColor4B color) {
		super(color);
	}

	/**
	 * 거루 캐릭터 
	 * @param ccBg
	 */
	public CharacterLayer onCharacterGeuru(CCSprite ccBg, String characterFace, boolean mouthON, boolean styleOnOFF) {
		// A missing face, including the literal text "null", falls back to the default face, so
		// the lookup below never builds a "null.png" name.
		if (characterFace == null || characterFace.length() == 0 || characterFace.equals("null")) {
			characterFace = "b1_f_0";
		}
		
		// Pass order sets the stacking order: face first, chest last.
		for (int i = 0; i < Datas.IMG_CHARACTER_STYLE[0].length; i++) { // 스타일만큼...!(얼굴, 스타일, 눈, 눈동자, 감정, 가슴)
			CCSprite spriteStyle = null;
			
			if (i == 1) { // 스타일 :: 머리 -> 그림으로 박혀 있드아!
				// The style item shows only when styleOnOFF is set, while hairpin and glasses
				// ignore that flag.
				if (Preferences.getItemGift(mContext, "0", "3") && styleOnOFF) {
					spriteStyle = CCSprite.sprite("b1_c_1.png");
				}
				else {
					spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[0][i]);
				}
			}
			else if (i == 2) { // 눈 :: 기본 눈, 윙크 눈, 노멀 눈
				// The eye choice uses contains(), but the animation below needs an exact
				// "motion_1", so a longer name gets this eye with no movement.
				if (characterFace.contains("motion_1")) { // motion_1 눈
					spriteStyle = CCSprite.sprite("b1_f_0.png");
				}
				else if (characterFace.contains("motion_2")) { // motion_2 눈
					spriteStyle = CCSprite.sprite("b1_f_1.png");
				}
				else if (characterFace.contains("눈")) { // 눈 감기 :: 감기 -> 눈다시 오픈 함수 추가로
					spriteStyle = CCSprite.sprite("b1_f_0.png");
					onEyeMotion(spriteStyle, 0);
				}
				else { // 기본 눈 :: 감정 변화 -> 기본 눈 유지
					// The face name is a sprite name without its extension.
					spriteStyle = CCSprite.sprite(characterFace + ".png");
				}
			}
			else if (i == 3) { // 눈동자 :: 있거나 / 없거나
				// Glasses and hairpin give four combinations, each drawn as one combined image.
				if (Preferences.getItemGift(mContext, "0", "2")) { // 안경 있을때
					if (Preferences.getItemGift(mContext, "0", "1")) { // 헤어핀... 있을때
						spriteStyle = CCSprite.sprite("b1_i_1.png");
					}
					else { // 헤어핀... 없고
						spriteStyle = CCSprite.sprite("b1_i_0.png");
					}
				}
				else { // 안경 없을때
					if (Preferences.getItemGift(mContext, "0", "1")) { // 헤어핀... 있을때
						spriteStyle = CCSprite.sprite("b1_h_1.png");
					}
					else { // 헤어핀... 없을때
						spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[0][i]);
					}
				}
			}
			else if (i == 4) { // 감정 :: 일단 보류
				
			}
			else if (i == 5) { // 가슴 :: 그림으로 박혀 있드아!
				if (characterFace.equals("motion_2")) { // motion_2 가슴 포즈(+옷)
					if (Preferences.getItemGift(mContext, "0", "3") && styleOnOFF) {
						spriteStyle = CCSprite.sprite("b1_c_1_1.png");
					}
					else {
						spriteStyle = CCSprite.sprite("b1_c_0_1.png");
					}
				}
				else { // 기본 가슴 포즈
					if (Preferences.getItemGift(mContext, "0", "3") && styleOnOFF) {
						spriteStyle = CCSprite.sprite("b1_c_1_0.png");
					}
					else {
						spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[0][i]);
					}
				}
			}
			else { // 그림
				spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[0][i]);
			}
			
			createImg(ccBg, spriteStyle, 68, 256);
			
			/* character motion_1 애니메이션 */
			if (characterFace.equals("motion_1")) {
				CCAnimation animation = CCAnimation.animation("receice");
				
				for (int j = 0; j < Datas.IMG_MOTION_ANIMATION_GEURU[0].length; j++) {
					if (i == 2) { // 눈 :: motion_1 눈
						animation.addFrame(Datas.IMG_MOTION_ANIMATION_GEURU[0][j]);
					}
					else if (i == 5) { // 가슴 :: mofion_1 가슴
						if (Preferences.getItemGift(mContext, "0", "3") && styleOnOFF) {
							animation.addFrame(Datas.IMG_MOTION_ANIMATION_GEURU[2][j]);
						}
						else {
							animation.addFrame(Datas.IMG_MOTION_ANIMATION_GEURU[1][j]);
						}
					}
				}
				
				if (i == 2 || i == 5) { // i = 감정 들어가면 그림으로 된 게 아니라 숫자만큼 돌려야 함! 2 = 눈 / 3 = 동공 / 4 = 감정
					// With false, the last frame stays shown, so the reversed copy plays back from
					// where the forward run ended. One cycle is 0.5 s pause + 1.0 s forward + 1.0
					// s back = 2.5 s.
					CCAnimate ani = CCAnimate.action(1.0f, animation, false);
					CCAnimate action_back = ani.reverse();
					CCRepeatForever repeatAction = CCRepeatForever.action(CCSequence.actions(
							CCDelayTime.action(0.5f), ani, action_back));
					
					spriteStyle.runAction(repeatAction);
				}
			}
		}
		
		// Any name containing "motion_" suppresses the talking mouth.
		if (mouthON && !characterFace.contains("motion_")) { // 역동적 표정들에서는 말하기 :: X
			CCSprite spriteMouth = CCSprite.sprite("b1_talk.png");
			createImg(ccBg, spriteMouth, 68, 256);
			
			CCAnimation animation = CCAnimation.animation("receice");
			animation.addFrame("talk_alpha.png");
			animation.addFrame("b1_talk.png");
			
			// Two frames in 0.4 s alternate the transparent frame and the mouth every 0.2 s, which
			// reads as talking.
			CCAnimate ani = CCAnimate.action(0.4f, animation, false);
			CCRepeatForever repeatAction = CCRepeatForever.action(ani);
			
			spriteMouth.runAction(repeatAction);
		}
		
		return this;
	}
	
	/**
	 * 유성 캐릭터
	 * @param ccBg
	 */
	public CharacterLayer onCharacterYuseong(CCSprite ccBg, String characterFace, boolean mouthON, boolean styleOnOFF) {
		if (characterFace == null || characterFace.length() == 0 || characterFace.equals("null")) {
			characterFace = "b2_f_0";
		}
		
		// The bound runs one past the style row so a final pass exists for the glasses layer; only
		// passes 1 and 2 read the style array, so the extra index is never looked up.
		for (int i = 0; i < Datas.IMG_CHARACTER_STYLE[1].length + 1; i++) { // 스타일만큼(얼굴, 눈, 머리, 가슴, 안경)
			CCSprite spriteStyle = null;
			
			if (i == 0) { // 눈(&gem;얼굴)
				if (characterFace.contains("motion_1")) { // motion_1 눈
					spriteStyle = CCSprite.sprite("b2_f_0.png");
				}
				else if (characterFace.contains("눈")) { // 눈 감기 :: 감기 -> 눈다시 오픈 함수 추가로
					spriteStyle = CCSprite.sprite("b2_f_0.png");
					onEyeMotion(spriteStyle, 1);
				}
				else { // 기본 눈 :: 감정 변화 -> 기본 눈 유지
					spriteStyle = CCSprite.sprite(characterFace + ".png");
				}
			}
			else if (i == 1) { // 머리 :: 그림으로 박혀 있드아!
				if (Preferences.getItemGift(mContext, "1", "3") && styleOnOFF) {
					spriteStyle = CCSprite.sprite("b2_c_1.png");
				}
				else {
					spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[1][i]);
				}
			}
			else if (i == 2) { // 가슴
				if (Preferences.getItemGift(mContext, "1", "1")) { // 헤어핀
					spriteStyle = CCSprite.sprite("b2_h_1.png");
				}
				else { // 헤어핀 없을때
					spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[1][i]);
				}
			}
			else if (i == 3) { // 눈동자
			}
			else if (i == 4) { // 감정 :: 일단 보류 -> 안경!
				if (Preferences.getItemGift(mContext, "1", "2")) {
					spriteStyle = CCSprite.sprite("b2_i_0.png");
				}
			}
			
			createImg(ccBg, spriteStyle, 68, 256);
			
			/* character motion_1 애니메이션 */
			if (characterFace.equals("motion_1")) {
				CCAnimation animation = CCAnimation.animation("receice");
				
				for (int j = 0; j < Datas.IMG_MOTION_ANIMATION_YUSEONG[0].length; j++) {
					if (i == 0) { // 눈 :: motion_1 눈
						animation.addFrame(Datas.IMG_MOTION_ANIMATION_YUSEONG[0][j]);
					}
					else if (i == 2) { // 가슴 :: mofion_1 가슴(헤어핀)
						if (Preferences.getItemGift(mContext, "1", "1")) {
							animation.addFrame(Datas.IMG_MOTION_ANIMATION_YUSEONG[2][j]);
						}
						else {
							animation.addFrame(Datas.IMG_MOTION_ANIMATION_YUSEONG[1][j]);
						}
					}
				}
				
				if (i == 0 || i == 2) { // i = 감정 들어가면 그림으로 된 게 아니라 숫자만큼 돌려야 함! <- 아니... 유성은 감정 따로 없눈뎅...
					CCAnimate ani = CCAnimate.action(1.0f, animation, false);
					CCAnimate action_back = ani.reverse();
					CCRepeatForever repeatAction = CCRepeatForever.action(CCSequence.actions(
							CCDelayTime.action(0.5f), ani, action_back));
					
					spriteStyle.runAction(repeatAction);
				}
			}
		}
		
		if (mouthON && !characterFace.contains("motion_")) { // 역동적 표정들에서는 말하기 :: X
			CCSprite spriteMouth = CCSprite.sprite("b2_talk.png");
			createImg(ccBg, spriteMouth, 68, 256);
			
			CCAnimation animation = CCAnimation.animation("receice");
			animation.addFrame("talk_alpha.png");
			animation.addFrame("b2_talk.png");
			
			// Two frames in 0.5 s switch every 0.25 s, a slower flap than the 0.4 s used for the
			// other characters.
			CCAnimate ani = CCAnimate.action(0.5f, animation, false);
			CCRepeatForever repeatAction = CCRepeatForever.action(ani);
			
			spriteMouth.runAction(repeatAction);
		}
		return this;
	}
	
	/**
	 * 현호 캐릭터
	 * @param ccBg
	 */
	public CharacterLayer onCharacterHyeonho(CCSprite ccBg, String characterFace, boolean mouthON, boolean styleOnOFF) {
		if (characterFace == null || characterFace.length() == 0 || characterFace.equals("null")) {
			characterFace = "b3_f_0";
		}
		
		// This exact match draws only the chest and accessory layers; face and hair are not added.
		// Other "motion_" names take the default branch, loading characterFace + ".png" as the
		// face, and still suppress the mouth.
		if (characterFace.equals("motion_1")) { // 특정 버튼 클릭 시(목, 가슴, 허리, 엉덩이)
			
			CCAnimation animation = CCAnimation.animation("receice");
			CCSprite spriteStyle;
			
			/* 가슴(그림) */
			if (Preferences.getItemGift(mContext, "2", "3") && styleOnOFF) { // 셔츠 있을때
				spriteStyle = CCSprite.sprite("b3_c_1_1.png");
				
				for (int i = 0; i < Datas.IMG_MOTION_ANIMATION_HYEONHO[1].length; i++) {
					animation.addFrame(Datas.IMG_MOTION_ANIMATION_HYEONHO[1][i]);
				}
			}
			else { // 셔츠 없을때 :: Basic
				spriteStyle = CCSprite.sprite("b3_c_0_1.png");
				
				for (int i = 0; i < Datas.IMG_MOTION_ANIMATION_HYEONHO[0].length; i++) {
					animation.addFrame(Datas.IMG_MOTION_ANIMATION_HYEONHO[0][i]);
				}
			}
			
			createImg(ccBg, spriteStyle, 68, 256);
			
			CCAnimate ani = CCAnimate.action(0.8f, animation, false);
			CCAnimate action_back = ani.reverse();
			CCRepeatForever repeatAction = CCRepeatForever.action(CCSequence.actions(
					CCDelayTime.action(0.5f), ani, action_back));
			// The chest sprite is already a child here, so reusing the variable below leaves its
			// action running.
			spriteStyle.runAction(repeatAction);
			
			/* 가슴(악세사리) */
			if (Preferences.getItemGift(mContext, "2", "2")) { // 안경
				if (Preferences.getItemGift(mContext, "2", "1")) { // 헤어핀 있음
					spriteStyle = CCSprite.sprite("b3_i_1.png");
				}
				else { // 헤어핀 없음
					spriteStyle = CCSprite.sprite("b3_i_0.png");
				}
			}
			else { // 안경 없음
				if (Preferences.getItemGift(mContext, "2", "1")) { // 헤어핀 있음
					spriteStyle = CCSprite.sprite("b3_h_1.png");
				}
				else { // 헤어핀 없음
					spriteStyle = CCSprite.sprite("b3_h_0.png");
				}
			}
			
			// Added after the chest so the accessory stays above the animated pose.
			createImg(ccBg, spriteStyle, 68, 256);
		}
		else { // 기본
			for (int i = 0; i < Datas.IMG_CHARACTER_STYLE[2].length; i++) { // 스타일만큼(얼굴, 머리, 악세사리, 눈, 가슴)
				CCSprite spriteStyle = null;
				
				if (i == 0) { // 눈(&gem;얼굴)
					if (characterFace.contains("눈")) { // 눈 감기 :: 감기 -> 눈다시 오픈 함수 추가로
						spriteStyle = CCSprite.sprite("b3_f_0.png");
						onEyeMotion(spriteStyle, 2);
					}
					else { // 기본 눈 :: 감정 변화 -> 기본 눈 유지
						spriteStyle = CCSprite.sprite(characterFace + ".png");
					}
				}
				else if (i == 1) { // 머리
					if (Preferences.getItemGift(mContext, "2", "3") && styleOnOFF) {
						spriteStyle = CCSprite.sprite("b3_c_1.png");
					}
					else {
						spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[2][i]);
					}
				}
				else if (i == 2) { // 악세사리
					if (Preferences.getItemGift(mContext, "2", "2")) { // 안경
						if (Preferences.getItemGift(mContext, "2", "1")) { // 헤어핀 있음
							spriteStyle = CCSprite.sprite("b3_i_1.png");
						}
						else { // 헤어핀 없음
							spriteStyle = CCSprite.sprite("b3_i_0.png");
						}
					}
					else { // 안경 없음
						if (Preferences.getItemGift(mContext, "2", "1")) { // 헤어핀 있음
							spriteStyle = CCSprite.sprite("b3_h_1.png");
						}
						else { // 헤어핀 없음
							spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[2][i]);
						}
					}
				}
				else if (i == 3) { // 눈동자
					// 없음~
				}
				else if (i == 4) { // 가슴
					if (Preferences.getItemGift(mContext, "2", "3") && styleOnOFF) { // 셔츠 있을때
						spriteStyle = CCSprite.sprite("b3_c_1_0.png");
					}
					else { // 셔츠 없을때 :: Basic
						spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[2][i]);
					}
				}
				
				createImg(ccBg, spriteStyle, 68, 256);
			}
		}
		
		
		if (mouthON && !characterFace.contains("motion_")) { // 역동적 표정들에서는 말하기 :: X
			CCSprite spriteMouth = CCSprite.sprite("b3_talk.png");
			createImg(ccBg, spriteMouth, 68, 256);
			
			CCAnimation animation = CCAnimation.animation("receice");
			animation.addFrame("talk_alpha.png");
			animation.addFrame("b3_talk.png");
			
			CCAnimate ani = CCAnimate.action(0.4f, animation, false);
			CCRepeatForever repeatAction = CCRepeatForever.action(ani);
			
			spriteMouth.runAction(repeatAction);
		}
		return this;
	}
	
	/**
	 * 해율 캐릭터 
	 * @param ccBg
	 */
	public CharacterLayer onCharacterHaeyul(CCSprite ccBg, String characterFace, boolean mouthON, boolean styleOnOFF) {
		if (characterFace == null || characterFace.length() == 0 || characterFace.equals("null")) {
			characterFace = "b4_f_0";
		}
		
		// The whole pose is one sprite, so a single animation covers it; 0.5 + 1.7 + 1.7 = 3.9 s
		// per cycle.
		if (characterFace.equals("motion_1")) { // 특정 버튼 클릭 시(C버튼)
			CCAnimation animation = CCAnimation.animation("receice");
			CCSprite spriteStyle;
			
			if (Preferences.getItemGift(mContext, "3", "1")) { // 무릎 토시 있을때
				spriteStyle = CCSprite.sprite("b4_m_1.png");
				createImg(ccBg, spriteStyle, 68, 256);
				
				for (int i = 0; i < Datas.IMG_MOTION_ANIMATION_HAEYUL[1].length; i++) {
					animation.addFrame(Datas.IMG_MOTION_ANIMATION_HAEYUL[1][i]);
				}
			}
			else { // 무릎 토시 없을때
				spriteStyle = CCSprite.sprite("b4_m_0.png");
				createImg(ccBg, spriteStyle, 68, 256);
				
				for (int i = 0; i < Datas.IMG_MOTION_ANIMATION_HAEYUL[0].length; i++) {
					animation.addFrame(Datas.IMG_MOTION_ANIMATION_HAEYUL[0][i]);
				}
			}
			
			CCAnimate ani = CCAnimate.action(1.7f, animation, false);
			CCAnimate action_back = ani.reverse();
			CCRepeatForever repeatAction = CCRepeatForever.action(CCSequence.actions(
					CCDelayTime.action(0.5f), ani, action_back));
			spriteStyle.runAction(repeatAction);
		}
		else { // 기본
			for (int i = 0; i < Datas.IMG_CHARACTER_STYLE[3].length; i++) { // 스타일만큼(얼굴, 머리, 악세사리, 눈, 가슴)
				CCSprite spriteStyle = null;
				
				if (i == 0) { // 눈(&gem;얼굴)
					if (characterFace.contains("눈")) { // 눈 감기 :: 감기 -> 눈다시 오픈 함수 추가로
						spriteStyle = CCSprite.sprite("b4_f_0.png");
						onEyeMotion(spriteStyle, 3);
					}
					else { // 기본 눈 :: 감정 변화 -> 기본 눈 유지
						spriteStyle = CCSprite.sprite(characterFace + ".png");
					}
				}
				else if (i == 1) { // 머리
					if (Preferences.getItemGift(mContext, "3", "3") && styleOnOFF) {
						spriteStyle = CCSprite.sprite("b4_c_1.png");
					}
					else {
						spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[3][i]);
					}
				}
				else if (i == 2) { // 악세사리
					if (Preferences.getItemGift(mContext, "3", "1")) { // 무릎토시
						spriteStyle = CCSprite.sprite("b4_h_1.png");
					}
					else { // 무릎토시 없을때
						spriteStyle = CCSprite.sprite(Datas.IMG_CHARACTER_STYLE[3][i]);
					}
				}
				else if (i == 3) { // 눈동자
					// 없음~
				}
				else if (i == 4) { // 가슴
					if (Preferences.getItemGift(mContext, "3", "2")) { // 안대
						spriteStyle = CCSprite.sprite("b4_i_0.png");
					}
				}
				
				createImg(ccBg, spriteStyle, 68, 256);
			}
		}
		
		if (mouthON && !characterFace.contains("motion_")) { // 역동적 표정들에서는 말하기 :: X
			CCSprite spriteMouth = CCSprite.sprite("b4_talk.png");
			createImg(ccBg, spriteMouth, 68, 256);
			
			CCAnimation animation = CCAnimation.animation("receice");
			animation.addFrame("talk_alpha.png");
			animation.addFrame("b4_talk.png");
			
			CCAnimate ani = CCAnimate.action(0.5f, animation, false);
			CCRepeatForever repeatAction = CCRepeatForever.action(ani);
			
			spriteMouth.runAction(repeatAction);
		}
		return this;
	}
	
	
	/**
	 * 이미지 옮김
	 */
	public void createImg(CCSprite adChild, CCSprite itemImg, int poX, int poY) {
		// Branches that choose no image leave the sprite null, and this check turns that pass into
		// a no-op instead of adding an empty child.
		if (itemImg != null) {
			// A zero anchor makes (poX, poY) the bottom-left corner, so every layer placed at
			// 68,256 lines up only if the images share one frame size.
			itemImg.setAnchorPoint(0f, 0f);
			itemImg.setPosition(poX, poY);
			// Children added with no z-order draw in insertion order, so later passes sit above
			// earlier ones and the mouth, added last, stays on top.
			adChild.addChild(itemImg);
		}

    }
	
	/**
	 * 눈 감기 모션
	 */
	public void onEyeMotion(CCSprite spriteStyle, int characterNum) {
		CCAnimation animation = CCAnimation.animation("receice");
		
		// The row is the character number, 0 to 3, in the same order as the style rows.
		for (int i = 0; i < Datas.IMG_EYE_MOTION[characterNum].length; i++) { // 눈 :: motion_(0~2) (0) 거루 / (1) 유성 / (2) 현호 / (3) 해율
			animation.addFrame(Datas.IMG_EYE_MOTION[characterNum][i]);
		}
		
		// Blink cycle: 1.5 s open, 0.4 s closing, 0.4 s reopening, 2.3 s in all.
		CCAnimate ani = CCAnimate.action(0.4f, animation, false);
		CCAnimate action_back = ani.reverse();
		CCRepeatForever repeatAction = CCRepeatForever.action(CCSequence.actions(
				CCDelayTime.action(1.5f), ani, action_back));
		
		spriteStyle.runAction(repeatAction);
	}
	

	public static CharacterLayer addLayer() {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		// Alpha 0 makes the color layer fully transparent; only its sprites show.
		CharacterLayer layer = new CharacterLayer(ccColor4B.ccc4(0, 0, 0, 0));
	 	
		// The layout is written for a 480 x 800 design size and is scaled to the screen below.
		layer.setContentSize(ScreenUtil.GAME_DISPLAY_WIDTH, ScreenUtil.GAME_DISPLAY_HEIGHT); // 가로, 세로 스케일링 구분해서 사용 중
		// One factor for both axes keeps the character's proportions; the margins absorb the
		// leftover space.
		layer.setScale(ScreenUtil.scale); // 하지만 이 놈은 정사각! 맞춰서~
		// A zero anchor makes scaling grow from the bottom-left corner, so the margin offset below
		// places that corner exactly.
		layer.setAnchorPoint(0f, 0f);
		layer.setPosition(ScreenUtil.marginX, ScreenUtil.marginY);
		scene.addChild(layer);
		
		return layer;
	}
}
