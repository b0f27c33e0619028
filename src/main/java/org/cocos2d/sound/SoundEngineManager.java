/*
 * Plays Android audio through MediaPlayer, caching one player per resource id in two maps, one for
 * sounds and one for effects. Each play call pauses the last played entry of its own kind, fetches
 * or creates the player, applies the stored volume if one was set, and starts it. lastSndId and
 * lastEffectId record which entry the pause and resume methods act on. Volume setters store the
 * level and push it to every cached player of that kind, mute saves and zeroes both levels, and
 * unmute restores them. The release methods free players and drop them from the maps, so a later
 * play call creates a new player.
 */
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;

import org.cocos2d.utils.collections.IntMap;

/**
 * Class to Manage Sound and Effects using MediaPlayer.
 * Keeps one MediaPlayer instance per audio resource id in a map.
 */
public class SoundEngineManager {

	/**
	 * Created lazily by sharedEngine; purgeSharedEngine only drops the reference and releases no
	 * players.
	 */
	static SoundEngineManager _sharedEngine = null;

	IntMap<MediaPlayer> soundsMap = new IntMap<MediaPlayer>();
	IntMap<MediaPlayer> effectsMap = new IntMap<MediaPlayer>();

	/**
	 * A null volume means no level was set, and the play methods then leave the player's own
	 * volume unchanged. The prev fields hold the levels saved by mute.
	 */
	Float prevEffectsVolume = null;
	Float prevSoundsVolume = null;
	Float effectsVolume = null;
	Float soundsVolume = null;

	/**
	 * -1 means nothing has been played yet, in which case the pause and resume calls do nothing.
	 */
	int lastSndId = -1;
	int lastEffectId = -1;
	boolean mute = false;

	static public SoundEngineManager sharedEngine() {
		synchronized (SoundEngine.class) {
			if (_sharedEngine == null) {
				_sharedEngine = new SoundEngineManager();
			}
		}
		return _sharedEngine;
	}

	static public void purgeSharedEngine() {
		synchronized (SoundEngine.class) {
			_sharedEngine = null;
		}
	}

	/**
	 * The same level goes to both channels. Players created later still get it, because playEffect
	 * applies effectsVolume before starting.
	 */
	public void setEffectsVolume(Float volume) {
		if (mute == false) {
			effectsVolume = volume;
			MediaPlayer mp;
			for (IntMap.Entry<MediaPlayer> each : effectsMap) {
				mp = each.getValue();
				if (mp != null) {
					mp.setVolume(effectsVolume, effectsVolume);
				}
			}
		}
	}

	public Float getEffectsVolume() {
		return effectsVolume;
	}

	public void setSoundVolume(Float volume) {
		if (mute == false) {
			soundsVolume = volume;

			MediaPlayer mp;
			for (IntMap.Entry<MediaPlayer> each : soundsMap) {
				mp = each.getValue();
				if (mp != null)
					mp.setVolume(soundsVolume, soundsVolume);
			}
		}
	}

	public Float getSoundsVolume() {
		return soundsVolume;
	}

	public void mute() {
		if (mute == false) {
			prevEffectsVolume = effectsVolume;
			prevSoundsVolume = soundsVolume;

			// Both must run before mute becomes true, since setEffectsVolume and setSoundVolume do
			// nothing while muted.
			setEffectsVolume(0f);
			setSoundVolume(0f);

			mute = true;
		}
	}

	public void unmute() {

		if (mute == true) {

			// The flag is cleared first so the following volume calls are not ignored. A volume
			// never set comes back as the players' default, full volume.
			mute = false;
			setEffectsVolume(prevEffectsVolume != null ? prevEffectsVolume : 1f);
			setSoundVolume(prevSoundsVolume != null ? prevSoundsVolume : 1f);
		}
	}

	public boolean isMute() {
		return mute;
	}

	/**
	 * One player is cached per resource id and reused, and started again, on later calls.
	 */
	public void playEffect(Context ctxt, int resId) {
		// if playing pause current sound
		if (lastEffectId != -1)
			pauseEffect();

		MediaPlayer mp;
		synchronized (effectsMap) {
			mp = effectsMap.get(resId);
			if (mp == null) {
				// create returns null when the player cannot be made. In that case nothing is
				// cached and lastEffectId keeps its previous value.
				mp = MediaPlayer.create(ctxt, resId);
				if (mp == null)
					return;
				effectsMap.put(resId, mp);
				mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
			}
		}
		lastEffectId = resId;
		if (effectsVolume != null)
			mp.setVolume(effectsVolume, effectsVolume);
		mp.start();
	}

	/**
	 * Players made here get no prepared listener, unlike those made in playEffect; the stored
	 * volume is applied only when the effect is later played.
	 */
	public void preloadEffect(Context ctxt, int resId) {
		synchronized (effectsMap) {
			MediaPlayer mp = effectsMap.get(resId);
			if (mp == null) {
				mp = MediaPlayer.create(ctxt, resId);
				if (mp != null)
					effectsMap.put(resId, mp);
			}
		}
	}

	public void preloadSound(Context ctxt, int resId) {
		synchronized (soundsMap) {
			MediaPlayer mp = soundsMap.get(resId);
			if (mp == null) {
				mp = MediaPlayer.create(ctxt, resId);
				if (mp != null)
					soundsMap.put(resId, mp);
			}
		}
	}

	public void playSound(Context ctxt, int resId, boolean loop) {
		// if playing pause current sound
		if (lastSndId != -1) {
			pauseSound();
		}

		MediaPlayer mp;
		synchronized (soundsMap) {
			mp = soundsMap.get(resId);
			if (mp == null) {
				mp = MediaPlayer.create(ctxt, resId);
				if (mp == null)
					return;
				soundsMap.put(resId, mp);
				mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
			}
		}
		// Pause and resume will act on this id until another sound is played. The id is kept even
		// after the sound is released.
		lastSndId = resId;
		if (soundsVolume != null)
			mp.setVolume(soundsVolume, soundsVolume);
		// Looping is only ever switched on, so a player once started with loop keeps looping on
		// later calls with loop false.
		if (loop)
			mp.setLooping(true);
		mp.start();
	}

	public void pauseEffect() {
		if (lastEffectId != -1) {
			MediaPlayer mp;
			synchronized (effectsMap) {
				mp = effectsMap.get(lastEffectId);
				if (mp == null)
					return;
			}
			if (mp != null && mp.isPlaying())
				mp.pause();
		}
	}

	public void pauseSound() {
		if (lastSndId != -1) {

			MediaPlayer mp;

			synchronized (soundsMap) {
				mp = soundsMap.get(lastSndId);
				if (mp == null)
					return;
			}
			if (mp != null && mp.isPlaying())
				mp.pause();

		}
	}

	public void resumeSound() {
		if (lastSndId != -1) {
			MediaPlayer mp;
			synchronized (soundsMap) {
				mp = soundsMap.get(lastSndId);
				if (mp == null)
					return;
			}
			mp.start();
		}
	}

	public void realesSound(int resId) {
		synchronized (soundsMap) {
			MediaPlayer mp = soundsMap.get(resId);
			if (mp != null) {
				mp.release();
				// Once the player is released it is removed from the map, so a later play call
				// creates a new one instead of reusing it.
				soundsMap.remove(resId);
			}
		}
	}

	public void realesEffectsMap(int resId) {
		synchronized (effectsMap) {
			MediaPlayer mp = effectsMap.get(resId);
			if (mp != null) {
				mp.release();
				effectsMap.remove(resId);
			}
		}
	}

	/**
	 * Releases every cached effect player and then empties the map. lastEffectId keeps its value,
	 * so a later pauseEffect finds no player and returns.
	 */
	public void realesEffects() {
		for (IntMap.Entry<MediaPlayer> mp : effectsMap) {
			mp.getValue().release();
		}
		effectsMap.clear();
	}

	public void realesSound() {
		for (IntMap.Entry<MediaPlayer> mp : soundsMap) {
			mp.getValue().release();
		}
		soundsMap.clear();
	}

	public void realesAllSounds() {
		for (IntMap.Entry<MediaPlayer> mp : soundsMap) {
			mp.getValue().release();
		}
		for (IntMap.Entry<MediaPlayer> mp : effectsMap) {
			mp.getValue().release();
		}
		soundsMap.clear();
		effectsMap.clear();
	}
}
