/*
 * Builds a cocos2d scene that holds one full-screen game layer, chosen by a scene type and
 * configured from extras on an Intent. The constructor copies the extras into fields before
 * calling loadLayer. loadLayer picks the layer, scales it and offsets it by the screen margins.
 * onRefresh and onBack pass those events on to each child descended from BaseLayer.
 */
package com.dordavik.scene;

import android.content.Context;
import android.content.Intent;

import com.dordavik.data.Integers;
import com.dordavik.layer.AddressBookLayer;
import com.dordavik.layer.AuditionLayer;
import com.dordavik.layer.BaseLayer;
import com.dordavik.layer.CallStoryLayer;
import com.dordavik.layer.EndingGalleryLayer;
import com.dordavik.layer.Gallerylayer;
import com.dordavik.layer.ItemShopLayer;
import com.dordavik.layer.MesListLayer;
import com.dordavik.layer.PhonMainLayer;
import com.dordavik.layer.PhoneReceiceLayer;
import com.dordavik.layer.PrologStoryLayer;
import com.dordavik.layer.SetUpLayer;
import com.dordavik.layer.StoryLayer;
import com.dordavik.manager.GameManager;
import com.dordavik.util.ScreenUtil;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;

public class SceneBase extends CCScene {
	//----------------------------------------------------------------------------
	
	Context mContext;

	private String mStoryType = "";
	private int mCharacterIndex = 0;// 캐릭터 
	private int mDateType = 0;
	private int mIndex = 0;
	private String mCallType = "";	
	
	/**
	 * The fields must be filled before loadLayer runs, because the layer constructors take them as
	 * arguments. getStringExtra returns null for a missing key, so an Intent without mStoryType or
	 * mCallType replaces the empty-string defaults with null. Missing int extras fall back to 0.
	 */
	protected SceneBase(Integers.SCENE type, Intent it) {		
			
		mContext = GameManager.getInstance().getContext();
		
		if(it != null ){

			mStoryType = it.getStringExtra("mStoryType");
			mCharacterIndex = it.getIntExtra("mCharacterIndex", 0);
			mIndex = it.getIntExtra("mIndex", 0);
			mDateType = it.getIntExtra("mDateType", 0);
			mCallType = it.getStringExtra("mCallType");

		}
		
		loadLayer(type);
	}

	public static SceneBase node(Integers.SCENE type, Intent it) {

		return new SceneBase(type, it);

	}

	public void onEnter() {

		super.onEnter();
	}

	//-----------------------------------------------------------
	public void loadLayer(Integers.SCENE type){
		
		// Drops any earlier layer, so a second call leaves only the new one.
		removeAllChildren(false);

		CCLayer aLayer = null;
		
		if(type.equals(Integers.SCENE.SCENE_PROLOG)){
			
			aLayer = (new PrologStoryLayer());
		}
		else if(type.equals(Integers.SCENE.SCENE_RECEICE)){
			
			aLayer = (new PhoneReceiceLayer(mIndex, mCharacterIndex, mCallType));
		}
		else if(type.equals(Integers.SCENE.SCENE_ADD_RESS_BOOK )){
			
			aLayer = (new AddressBookLayer(mCharacterIndex, mIndex));
		}
		else if(type.equals(Integers.SCENE.SCENE_PHON_MAIN)){
			
			aLayer = (new PhonMainLayer(mCharacterIndex, mCallType));
		}
		else if(type.equals(Integers.SCENE.SCENE_CALL_STORY)){
			
			aLayer = (new CallStoryLayer(mCharacterIndex, mCallType));
		}
		else if(type.equals(Integers.SCENE.SCENE_MES_LIST)){
			
			aLayer = (new MesListLayer(mCharacterIndex, mCallType));
		}
		else if(type.equals(Integers.SCENE.SCENE_GALLERY )){
			
			aLayer = (new Gallerylayer(mCharacterIndex));
		}
		else if(type.equals(Integers.SCENE.SCENE_ILLUST )){
			// no layer for this scene
		}
		else if(type.equals(Integers.SCENE.SCENE_ENDING_GALLERY )){
			
			aLayer = (new EndingGalleryLayer());
		}
		else if(type.equals(Integers.SCENE.SCENE_ITEM_SHOP )){
			
			aLayer = (new ItemShopLayer(mCharacterIndex, mIndex));
		}
		else if(type.equals(Integers.SCENE.SCENE_STORY )){
			
			aLayer = (new StoryLayer(mStoryType, mCharacterIndex, mIndex));
		}
		else if(type.equals(Integers.SCENE.SCENE_SET_UP )){
			
			aLayer = (new SetUpLayer(mCharacterIndex, mIndex ));
		}
		else if(type.equals(Integers.SCENE.SCENE_AUDITION )){
			
			aLayer = (new AuditionLayer(mCharacterIndex, mIndex ));
		}
		
		// aLayer stays null for SCENE_ILLUST and for any type not listed, and in that case the
		// scene is left empty.
		if(aLayer != null)
		{
			// The layer keeps the game's design size, is scaled by ScreenUtil.scale and is
			// anchored at its lower-left corner, so that corner sits at (marginX, marginY).
			aLayer.setContentSize(ScreenUtil.GAME_DISPLAY_WIDTH, ScreenUtil.GAME_DISPLAY_HEIGHT);
			aLayer.setScale(ScreenUtil.scale);
			aLayer.setAnchorPoint( 0f, 0f);
		
			aLayer.setPosition(ScreenUtil.marginX, ScreenUtil.marginY);
		
			addChild(aLayer);
		}
	}
	
	// onRefresh
	public void onRefresh(){
		
		List<CCNode> childrens = getChildren();
		
		for(int i = 0 ; i < childrens.size(); i++){
			
			CCNode node = childrens.get(i);
			
			// Walks the class chain from the node's own class up to Object. A match on BaseLayer
			// means the node is a BaseLayer or a subclass of it, so the cast holds, and the break
			// limits the call to one onRefresh per child. Nodes of other classes are skipped once
			// getSuperclass returns null.
			Class<?> superClass = node.getClass();
			
			do{
				if(BaseLayer.class.equals(superClass)){
					
					BaseLayer baseLayer = (BaseLayer)node;
					
					baseLayer.onRefresh();
					break;
				}
								
			} while ((superClass = superClass.getSuperclass()) != null);
		}
		
	}
	
	// onBack
	public void onBack(){
		
		List<CCNode> childrens = getChildren();
		
		for(int i = 0 ; i < childrens.size(); i++){
			
			CCNode node = childrens.get(i);
			
			// Uses the same class-chain test as onRefresh, so onBack reaches each child descended
			// from BaseLayer once.
			Class<?> superClass = node.getClass();
			
			do{
				if(BaseLayer.class.equals(superClass)){
					
					BaseLayer baseLayer = (BaseLayer)node;
					baseLayer.onBack();
					break;
				}
								
			} while ((superClass = superClass.getSuperclass()) != null);
		}
				
	}
	
}
