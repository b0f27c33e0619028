/*
 * Process-wide holder, reached through getInstance, for the Android Context, a back-press flag
 * that starts true, and a GameManagerListener. Scene and exit requests are forwarded to the
 * listener. Until setGameManagerListener is called they are silently dropped, and getContext
 * returns null until setContext runs.
 */
package com.dordavik.manager;

import android.content.Context;
import android.content.Intent;

import com.dordavik.data.Integers;
import com.dordavik.listener.GameManagerListener;

public class GameManager { 
	
	private volatile static GameManager uniqueInstance = null;
			
	Context mContext; 
	GameManagerListener mGMListener;
	
	boolean mBackpressEnable = true;
		
	/**
	 * Double-checked locking: the volatile field lets the second null check inside the lock see a
	 * fully built instance, so only one GameManager is created.
	 */
	public static GameManager getInstance() {
		if (uniqueInstance == null) { 
			synchronized (GameManager.class) { 
				if (uniqueInstance == null) { 
					uniqueInstance = new GameManager();
				}
				 
			}
		}
	 return uniqueInstance;
	}
	
	public boolean getBackPressEnable(){
		
		return mBackpressEnable;
	}
	
	public void setBackPressEnable(boolean enable){
		
		mBackpressEnable = enable;
	}
	
	public void setContext(Context context){
		
		mContext = context;
	}
	
	public Context getContext(){
		
		return mContext;
	}
	
	public void setGameManagerListener(GameManagerListener listener){
		mGMListener = listener;
	}
	public void replaceScene(Integers.SCENE type, Intent it){
		
		if(mGMListener != null)
			mGMListener.onReplaceScene(type, it);
	}

	public void layerScene(){
		
		if(mGMListener != null)
			mGMListener.onLayerScene();
	}
	
	public void layerSceneCancle(){
		
		if(mGMListener != null)
			mGMListener.onLayerSceneCancle();
	}
	
	public void exit(){
		
		if(mGMListener != null)
			mGMListener.onExit();
	}
}
