/*
 * Builds the gallery screen for one character: four story boxes, each showing an unlocked
 * thumbnail, a date-story lock, or a some-story lock with its gold price, each covered by a tap
 * button. The constructor runs onInstall, which reads the character's saved progress order to
 * learn the play mode, reports a first visit to the current story, then draws everything through
 * loadImages. In story mode only the box at the current progress number flashes and accepts taps.
 * Taps go to menuCallBack, which either opens the story scene through intent or shows a gold
 * popup; mAlertPopupListener unlocks the story on confirmation and then calls intent.
 */
package com.dordavik.layer;

import android.content.Intent;

import com.alviro.lovecall.GameActivity;
import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.layerpopup.SomeStoryPopupLayer;
import com.dordavik.listener.AlertPopupListener;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Gallerylayer extends BaseLayer{
	
	private int mCharacterIndex = 0;
	// story type per character and slot; 2 is a date story
	private int[][] arStoryType = {{2,0,1,2},
			   					   {2,2,0,1},
			   					   {2,2,0,1},
			   					   {2,0,2,1},};
	
	/**
	 * Parallel lists filled in slot order: entry i of arStoryBox is slot i's box and entry i of
	 * arAnimation is the overlay that flashes for it.
	 */
	private ArrayList<CCSprite> arStoryBox,arAnimation;
	/**
	 * Slot of the last tapped box; menuCallBack sets it, and intent and mAlertPopupListener read
	 * it, so a popup confirmation acts on the box that opened it.
	 */
	private int mIndex = 0;
	private String mPlayType;
	
	 	
    public Gallerylayer(int characterIndex){
    	mCharacterIndex = characterIndex;
    	
    	onInstall();
    }
    
    @Override
    public void onEnter() {
           super.onEnter();
    }
    
    public void onInstall(){
    	// The saved progress order index picks the mode here and, in story mode, the slot number
    	// from PROGRESS_ORDER_NUMBER.
    	mPlayType = Strings.PROGRESS_ORDER[Preferences.getProgressOrder(mContext, ""+mCharacterIndex)];
    	
    	if(mPlayType.equals(Strings.CALL_TYPE_STORY)){
    		String[] arName = mContext.getResources().getStringArray(R.array.character_name);
    		int number = Strings.PROGRESS_ORDER_NUMBER[Preferences.getProgressOrder(mContext, ""+mCharacterIndex)];
			// The statistics flag is keyed by character name, "_story_" and slot number, so each
			// story is reported at most once.
			if(!Preferences.getStoryStatistics(mContext,arName[mCharacterIndex]+"_story_"+number)){
				Preferences.setStoryStatistics(mContext,arName[mCharacterIndex]+"_story_"+number);
				GameActivity gameActivity = (GameActivity) CCDirector.sharedDirector().getActivity();
				gameActivity.onAdbrixStory(Strings.ADBRIX_STORY_NAME, arName[mCharacterIndex]+"_story_"+number);
    		}
    	}
    	
    	loadImages();
    }

	void loadImages(){
		removeAllChildren(false);
		
		CCSprite background = CCSprite.sprite("bg_0.png");
		background.setAnchorPoint(0,0);
		background.setPosition(0,0);
		addChild(background);
		
		CCSprite spriteAddViewBox = CCSprite.sprite("bg_all.png");
		createImg(background,spriteAddViewBox, 0, 0);
		
		onFirstBar("first_bar_4.png",false);
		
		CCSprite spriteNameTac = CCSprite.sprite(Datas.FORDER_NAME_TAC[mCharacterIndex]);
		createImg(null,spriteNameTac, 345, 756);
		
		
		
		arStoryBox = new ArrayList<CCSprite>();
		arAnimation = new ArrayList<CCSprite>();
		
		for(int i=0;i<Datas.FORDER_NAME_TAC.length;i++){
			int[][] arPosition = {{15,396},{243,396},{15,92},{245,92}};
			
			CCSprite spritemBox = CCSprite.sprite("bg_8.png");
			createImg(background,spritemBox, arPosition[i][0], arPosition[i][1]);
			arStoryBox.add(spritemBox);
			
			// A basic-open story shows its thumbnail; a closed date story (type 2) shows a plain
			// lock; a closed some story shows bg_8_3_1 if its gold unlock was bought, otherwise
			// bg_8_3 with the gold price drawn on it.
			if(Preferences.getBasicStoryOpen(mContext, ""+mCharacterIndex, ""+i)){
				CCSprite spritemGalleryList = CCSprite.sprite(Datas.IMG_GALLERY_LIST[mCharacterIndex][i]);
				createImg(spritemBox, spritemGalleryList, 9, 42);
			}else{
				int storyType =arStoryType[mCharacterIndex][i];
				
				if(storyType == 2){
					CCSprite spritemLock = CCSprite.sprite("bg_8_2.png");
					createImg(spritemBox, spritemLock, 9, 42);
				}else{
					if(Preferences.getSumeStoryOpen(mContext, ""+mCharacterIndex, ""+i)){
						CCSprite spritemLock = CCSprite.sprite("bg_8_3_1.png");
						createImg(spritemBox, spritemLock, 9, 42);
					}else{
						CCSprite spritemLock = CCSprite.sprite( "bg_8_3.png");
						createImg(spritemBox, spritemLock, 9, 42);
						
						CCLabel labelTextGold = CCLabel.makeLabel(""+Strings.SOME_STORY_OPEN_GOLD[storyType], CGSize.make(50,20), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 17F, 0.2f);
	         	 		createText(spritemLock, labelTextGold, 75,116,ccColor3B.ccWHITE);
					}
				}
			}
			
			if(arStoryType[mCharacterIndex][i] == 2){
				CCLabel labelTextTitle = CCLabel.makeLabel("Date Story\u2661", CGSize.make(150,30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20F, 0.2f);
         	 	createText(spritemBox, labelTextTitle, 47,9,ccColor3B.ccBLACK);
			}else{
				CCLabel labelTextTitle = CCLabel.makeLabel("Some story\u2665", CGSize.make(150,30), CCLabel.TextAlignment.CENTER, "a_medium.ttf", 20F, 0.2f);
	         	createText(spritemBox, labelTextTitle, 47,9,ccColor3B.ccBLACK);
			}
			
			CCSprite spritemAni = CCSprite.sprite("bg_8_b4_5_alpha.png");
			createImg(spritemBox, spritemAni, 9, 42);
			arAnimation.add(spritemAni);
		}
		
		for(int i=0;i<arStoryBox.size();i++){
			// Each box gets its own menu with one transparent button carrying the slot index i,
			// which menuCallBack reads back through getTag.
			CCMenuItemImage btnStory = CCMenuItemImage.item("bg_8_b4_5_alpha.png", "bg_8_b4_5_alpha.png",this,"menuCallBack");
			createBtn(arStoryBox.get(i), btnStory, 9, 42,i);
			
			CCMenu menu= CCMenu.menu(btnStory);
			menu.setAnchorPoint(0,0);
			menu.setPosition(0,0);
			arStoryBox.get(i).addChild(menu);
		}
		
		// Only the box at the current progress number flashes, e.g. number 2 flashes
		// arAnimation.get(2).
		if(mPlayType.equals(Strings.CALL_TYPE_STORY)){
			int number = Strings.PROGRESS_ORDER_NUMBER[Preferences.getProgressOrder(mContext, ""+mCharacterIndex)];
			
			flashAnimation(arAnimation.get(number));
		}
	}
	
	/**
	 * Alternates the two frames over 0.7 seconds, plays them reversed, and repeats that pair
	 * forever; the zero delay adds no pause.
	 */
	public void flashAnimation(CCSprite animImg) {
		CCAnimation animation = CCAnimation.animation("ani1");
		animation.addFrame("bg_8_b4_5.png");
		animation.addFrame("bg_8_b4_5_alpha.png");
		
		CCAnimate ani = CCAnimate.action(0.7F, animation, false);
		
		CCAnimate action_back = ani.reverse();
		
		CCRepeatForever repeatAction = CCRepeatForever.action(CCSequence.actions(CCDelayTime.action(0),ani,action_back));
		
		animImg.runAction(repeatAction);
	}
	
	public void menuCallBack(Object sender){
		CCMenuItemImage button = (CCMenuItemImage)sender;
		
		mIndex = button.getTag();
		
		//플레이 할 스토리의 번호
		if(mPlayType.equals(Strings.CALL_TYPE_STORY)){
			int number = Strings.PROGRESS_ORDER_NUMBER[Preferences.getProgressOrder(mContext, ""+mCharacterIndex)];
			// In story mode, taps on any box other than the current progress slot are ignored.
			if(mIndex != number){
				return ;
			}
		}
		
		// Boxes whose basic story is not open do nothing, not even play a sound.
		if(Preferences.getBasicStoryOpen(mContext, ""+mCharacterIndex, ""+mIndex)){
			effectSound(R.raw.button);
			
			int mDateType = arStoryType[mCharacterIndex][button.getTag()];
			
			// Date stories open at once; some stories open at once only if already bought,
			// otherwise a popup asks for the gold price of this slot's type.
			if(mDateType == 2){
				intent();
			}else{
				if(Preferences.getSumeStoryOpen(mContext, ""+mCharacterIndex, ""+mIndex)){
					intent();
				}else{
					SomeStoryPopupLayer someStoryPopupLayer = new SomeStoryPopupLayer(mCharacterIndex,Strings.SOME_STORY_OPEN_GOLD[mDateType],mAlertPopupListener);
	         	 	someStoryPopupLayer.setPosition(0,0);
	         	 	someStoryPopupLayer.setAnchorPoint(0,0);
	         	 	addChild(someStoryPopupLayer);
				}
			}
		}
	}
	
	public void intent(){
		// In story mode onProgressOrder runs before leaving, so saved progress moves on once the
		// current story starts.
		if(mPlayType.equals(Strings.CALL_TYPE_STORY)){
			onProgressOrder(mCharacterIndex);
		}
		
		Intent it = new Intent();
		it.putExtra("mStoryType", Strings.STORY_TYPE_DATE);
		it.putExtra("mCharacterIndex", mCharacterIndex);
		it.putExtra("mIndex", mIndex);
		intentScene(Integers.SCENE.SCENE_STORY,it);
	}
	
	/**
	 * Confirmation records the purchase for this character and mIndex, reports it, then opens the
	 * story; cancel does nothing.
	 */
	AlertPopupListener mAlertPopupListener = new AlertPopupListener(){

		@Override
		public void onIden() {
			Preferences.setSumeStoryOpen(mContext, ""+mCharacterIndex, ""+mIndex);
			
			int i = arStoryType[mCharacterIndex][mIndex];
			
			String[] arName = mContext.getResources().getStringArray(R.array.character_name);
			GameActivity gameActivity = (GameActivity) CCDirector.sharedDirector().getActivity();
			gameActivity.onAdbrix(Strings.ADBRIX_STORY_NAME, arName[mCharacterIndex]+"_"+mIndex);
			
	    	intent();
		}

		@Override
		public void onCancle() {
		}
	};
	
	@Override
    public void onBack(){
    	Intent it = new Intent();
        it.putExtra("mCharacterIndex",mCharacterIndex);
        intentScene(Integers.SCENE.SCENE_PHON_MAIN,it);
    }
}
