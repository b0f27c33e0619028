/*
 * Plays effects and background sound through the cocos2d sound engines, posting each call onto the
 * director activity's UI thread. Each play method first checks the stored sound on/off preference
 * and does nothing when it is off. Before each play, the stored BGM volume is applied to the
 * engine, so a changed setting takes effect on the next sound. The release methods skip the
 * preference check, so sounds are freed even when sound is off.
 */
package com.dordavik.util;

import android.content.Context;

import com.dordavik.data.Preferences;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.sound.SoundEngineManager;

public class SoundManager
{
	public static void preloadSound( Context context )
	{
	}
	
    /**
     * This goes through SoundEngine, whereas playEffect uses SoundEngineManager, so the two effect
     * methods drive different engine objects.
     */
    public static void effectSound( final Context context, final int id )
    {
    	if ( Preferences.getSoundOnOff(context))
    	{
	    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
	    	{
	            public void run() 
	            {
	        		SoundEngine.sharedEngine().setEffectsVolume(Preferences.getBGMVolume(context) );
	        		SoundEngine.sharedEngine().playEffect(context, id);
	            }
	        });
    	}
	}
    
	public static void playSound(final Context context, final int id, final boolean loop)
	{	
		if ( Preferences.getSoundOnOff(context))
    	{
	    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	            public void run() {
	        		SoundEngineManager.sharedEngine().setSoundVolume(Preferences.getBGMVolume(context));
	        		// The loop flag is passed straight to the engine, which decides whether the
	        		// sound repeats.
	        		SoundEngineManager.sharedEngine().playSound(context, id, loop);
	            }
	        });
    	}
	}

	public static void playEffect(final Context context, final int id)
	{
		if ( Preferences.getSoundOnOff(context))
    	{
	    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	            public void run() {
	            	SoundEngineManager.sharedEngine().setEffectsVolume(Preferences.getBGMVolume(context));
	            	SoundEngineManager.sharedEngine().playEffect(context, id);
	            }
	        });
    	}
	}
	
	/**
	 * This is posted to the UI thread like the play calls, so it runs in order after any play
	 * already queued.
	 */
	public static void realesBGM()
	{
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
            public void run() {
                SoundEngineManager.sharedEngine().realesSound();
            }
        });
	}
	
    public static void realesEffects()
    {
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
            public void run() {
                SoundEngineManager.sharedEngine().realesEffects();
            }
        });
	}
}
