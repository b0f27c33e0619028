/*
 * Receives GameManager's forwarded calls: scene replacement with a type and an Intent, layer
 * scene, its cancel, and exit.
 */
package com.dordavik.listener;

import android.content.Intent;

import com.dordavik.data.Integers;

public interface GameManagerListener {
	
	public void onReplaceScene(Integers.SCENE type, Intent it);
	public void onLayerScene();
	public void onLayerSceneCancle();
	
	public void onExit();

}
