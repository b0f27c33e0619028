// Stand-in for the cocos2d-android engine: plays sound effects with MediaPlayer.
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();
	private Float volume;

	public static SoundEngine sharedEngine() {
		return shared;
	}

	public void setEffectsVolume(Float v) {
		volume = v;
	}

	/** A player that cannot be made (MediaPlayer.create gives null) plays nothing. */
	public void playEffect(Context context, int resId) {
		MediaPlayer mp = MediaPlayer.create(context, resId);
		if (mp == null)
			return;
		if (volume != null)
			mp.setVolume(volume, volume);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer p) {
				p.release();
			}
		});
		mp.start();
	}
}
