/*
 * Walks the player through three explanation images, one step at a time. loadImages places all
 * three, animates only the first and hides the rest along with all buttons. Each animation's end
 * callback shows the next button; pressing it disables it, then reveals and animates the next
 * image. The last button records through Preferences.setGameEx that the explanation was seen and
 * removes the layer. The sprite and button fields are shared between loadImages, menuCallBack and
 * the three end callbacks.
 */
package com.dordavik.layerpopup;

import com.alviro.lovecall.R;
import com.dordavik.data.Preferences;
import com.dordavik.layer.BaseLayer;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

//게임 설명 레이어 클래스
public class GameExPopupLayer extends BaseLayer {

	/**
	 * Public fields that the button callback and the animation end callbacks reach after
	 * loadImages returns.
	 */
	public CCMenuItemImage btnNext1;
	public CCMenuItemImage btnNext2;
	public CCMenuItemImage btnIden;
	public CCSprite spriteGameEx1;
	public CCSprite spriteGameEx2;
	public CCSprite spriteGameEx3;
	
	public GameExPopupLayer(){
    }
	
	@Override
	public void onEnter() {
		super.onEnter();
		isTouchEnabled_ = true;
		//터치큐를 온,트루로 하면서 레이어를 등록한다.(제일앞쪽()으로 등록)
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, Integer.MIN_VALUE + 1, true);
		
		loadImages();
		
		effectSound(R.raw.popup_all);
		
	}
	
	void loadImages(){
		
		// Clears children without cleanup so a second call rebuilds instead of stacking
		// duplicates.
		removeAllChildren(false);
		
		//레이어 배경 검은색바탕
		CCSprite gackground = CCSprite.sprite("bg_0_black.png");
		gackground.setAnchorPoint(0, 0);
		gackground.setPosition(0, 0);
		addChild(gackground);
		
		spriteGameEx1 = CCSprite.sprite("bg_0_intro1.png");
		spriteGameEx2 = CCSprite.sprite("bg_0_intro2.png");
		spriteGameEx3 = CCSprite.sprite("bg_0_intro3.png");
		
		//설명 이미지 배치
		createImg(gackground,spriteGameEx1,9,602);
		
		// The negative x offset places the second image partly left of the background's edge
		// before it slides 20 units right.
		createImg(gackground,spriteGameEx2,-11,400);
		
		createImg(gackground,spriteGameEx3,29,210);
		
		// Fades the first image in over 0.7 s while it slides 20 units down over 0.8 s, then calls
		// onAnimationEnd1 to show the first button.
		CCAction action = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.7f),CCMoveBy.action(0.8f, CGPoint.ccp(0,-20))),CCCallFunc.action(this, "onAnimationEnd1"));
		spriteGameEx1.runAction(action);
		
		// Later images stay hidden until their page's button is pressed.
		spriteGameEx2.setVisible(false);
		spriteGameEx3.setVisible(false);
 	
		  //버튼 이미지 생성
	     btnNext1 = CCMenuItemImage.item("bg_0_intro_btn.png","bg_0_intro_btn_on.png",this, "menuCallBack");
	     btnNext2 = CCMenuItemImage.item("bg_0_intro_btn.png","bg_0_intro_btn_on.png",this, "menuCallBack");
	     btnIden = CCMenuItemImage.item("btn_1.png","btn_1_on.png",this, "menuCallBack");
	     
	     
	     //버튼 위치 지정
	     createBtn(gackground, btnNext1, 211, 522, 2000);
	     createBtn(gackground, btnNext2, 211, 335, 2001);
	     createBtn(gackground, btnIden, 156, 125, 2002);
	     
	   //버튼은 메소드가 끝나고 액션이 끝나고 생겨야함
	     btnNext1.setVisible(false);
	     btnNext2.setVisible(false);
	     // Each button stays hidden until the end callback of the image above it fires.
	     btnIden.setVisible(false);
	     
	     //버튼 추가
	    CCMenu menu = CCMenu.menu(btnNext1,btnNext2,btnIden);
	    menu.setAnchorPoint(0, 0);
	    menu.setPosition(0, 0);
		addChild(menu);
		
	}
	
	//버튼 콜백함수
	public void menuCallBack(Object sender){
		
		effectSound(R.raw.button);
		CCMenuItemImage button = (CCMenuItemImage)sender;
	   
		//1페이지에서 2페이지로 
		if(button.getTag() == 2000){
			// Disabling the button stops a repeated tap from restarting page two's animation.
			btnNext1.setIsEnabled(false);
			spriteGameEx2.setVisible(true);
		    // The second image fades in while sliding 20 units right, then onAnimationEnd2 shows
		    // the next button.
		    CCAction action = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.7f),CCMoveBy.action(0.8f, CGPoint.ccp(20,0))),CCCallFunc.action(this, "onAnimationEnd2"));
		    spriteGameEx2.runAction(action);
		    
			//2페이지에서 3페이지로 
		}else if(button.getTag() == 2001){
			
			btnNext2.setIsEnabled(false);
			spriteGameEx3.setVisible(true);
			// The third image slides 20 units left as it fades in, then onAnimationEnd3 shows the
			// final button.
			CCAction action = CCSequence.actions(CCSpawn.actions(CCFadeIn.action(0.7f),CCMoveBy.action(0.8f, CGPoint.ccp(-20,0))),CCCallFunc.action(this, "onAnimationEnd3"));
			spriteGameEx3.runAction(action);
			
			//3페이지에서 끝내기 
		}else if(button.getTag() == 2002){
			
			//게임설명 했다는 표시
			Preferences.setGameEx(mContext);
			
			// Disabled before removal so a second tap cannot record the flag again.
			btnIden.setIsEnabled(false);
			removeFromParentAndCleanup(true);
			
		}
	}
	
	//설명 이미지 액션 완료 후 다음 버튼 표시
	public void onAnimationEnd1(){
		// CCCallFunc finds these methods by their name strings, so renaming one breaks the chain
		// that reveals the buttons.
		btnNext1.setVisible(true);
	}
	public void onAnimationEnd2(){
		btnNext2.setVisible(true);
	}
	public void onAnimationEnd3(){
		btnIden.setVisible(true);
	}
}
