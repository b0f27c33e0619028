/*
 * Shares one voice player through a lazily created singleton. It loads clips from a raw resource,
 * a Uri or a file in the storage path. start seeks and plays. release frees the MediaPlayer and
 * nulls it, and start and pause check for null, so they do nothing until the next load.
 */
package com.dordavik.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.listener.FileDeleteInterface;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Wraps one MediaPlayer for voice clips; loading a clip from a resource, a Uri or a file releases
 * the previous player first.
 */
public class VoicePlayer 
{
	private static volatile VoicePlayer uniqueInstance = null;
	
	private FileDeleteInterface mFileDeleteInterface = null;
	
	public boolean mIsRunning = false;
	
	MediaPlayer mVoicePlayer;
	
	Context mContext;
	
	int mSeekTo;
	
	int mreleaseTo;
	
	boolean isLoading;
	
    public VoicePlayer(Context context ) 
	{
		mContext = context;
	}
    
	/**
	 * Double-checked locking on a volatile field; only the context from the first call is kept,
	 * although the file overload of voiceFileLoad replaces it later.
	 */
	public static VoicePlayer getInstance(Context context)
	{
		if ( uniqueInstance == null ) 
		{
			synchronized (VoicePlayer.class) 
			{
			if ( uniqueInstance == null ) 
			{
				uniqueInstance = new VoicePlayer( context );
				}
			}
		}
		return uniqueInstance;
	}
	
	public void voiceFileLoad( int resource )
	{
		if ( mVoicePlayer != null ) 
		{
			release();
		}
		
		// MediaPlayer.create returns a player that is already prepared, so start can follow
		// directly.
		mVoicePlayer = MediaPlayer.create( mContext , resource );
		
		mVoicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
		{
			@Override
			public void onPrepared(MediaPlayer arg0) 
			{
				isLoading = true;
			}
		});
	}
	
	public void voiceFileLoad( Uri file  , FileDeleteInterface listener )
	{
		if ( mVoicePlayer != null ) 
		{
			release();
		}
		
		mVoicePlayer = MediaPlayer.create( mContext , file );
		
		// create returns null when the Uri can't be played; in that case the listener's
		// onFileDelete is called and no player is kept.
		if ( mVoicePlayer == null ) 
		{
			mFileDeleteInterface = listener;
			mFileDeleteInterface.onFileDelete();
			
		}else{
			// The stored voice volume is applied equally to the left and right channels.
			float voiceVolume = Preferences.getVoiceVolume(mContext);
			
			mVoicePlayer.setVolume( voiceVolume , voiceVolume);
			
			mVoicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
			{
				@Override
				public void onPrepared(MediaPlayer arg0) 
				{
					isLoading = true;
				}
			});
	
			mVoicePlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() 
			{ 
				@Override
				public void onVideoSizeChanged(MediaPlayer arg0, int arg1, int arg2) {
					
				}
			});
		}
	}
	
	/**
	 * This overload also replaces the stored context with the one passed in.
	 */
	public void voiceFileLoad( Context context , String file)
	{
		mContext = context;
		
		try 
		{
			if ( mVoicePlayer != null ) 
			{
				release();
			}
			
			mVoicePlayer = new MediaPlayer();
			
			// The path is the storage path, then the name, then the extension, which is the same
			// scheme DownLoadFileManager writes to.
			FileInputStream oImage = new FileInputStream( Strings.IMAGE_SDCARD_PATH +file +Strings.FILE_EX );
			FileDescriptor fd = oImage.getFD();
			mVoicePlayer.setDataSource(fd);
			// The player keeps its own copy of the descriptor.
			oImage.close();
			// A synchronous prepare, so the player is ready to start when this method returns.
			mVoicePlayer.prepare();
			mVoicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
			{
				@Override
				public void onPrepared(MediaPlayer arg0) 
				{
					isLoading = true;
				}
			});
	
			mVoicePlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() 
			{ 
				@Override
				public void onVideoSizeChanged(MediaPlayer arg0, int arg1, int arg2) {
					
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// No unprepared player is kept, so start does nothing.
			release();
		}
	}
	
	public void start( int seekTo , FileDeleteInterface fileDeleteInterface )
	{
		if ( mVoicePlayer != null ) 
		{
			// A clip that is already playing is paused, then seeks to the new position and starts
			// again from there.
			if ( mVoicePlayer.isPlaying() ) 
			{
				pause();
				
			}
			
			mSeekTo = seekTo;
			
			mVoicePlayer.seekTo( seekTo );
			mVoicePlayer.start();
			
			mFileDeleteInterface = fileDeleteInterface;
		}
	}

	public int playDuratio()
	{
		return mVoicePlayer.getDuration();
	}
	
	public int playCurrentPosition()
	{
		return mVoicePlayer.getCurrentPosition();
	}
	
	/**
	 * Freeing the player and nulling the field is what the null checks in the load methods, start
	 * and pause rely on.
	 */
	public void release()
	{
		if ( mVoicePlayer != null) 
		{
			mIsRunning = false;
			mVoicePlayer.release();
			mVoicePlayer = null;
			
		}
	}
	
	public void pause()
	{
		if ( mVoicePlayer != null) 
		{
			mVoicePlayer.pause();
		}
	}
}
