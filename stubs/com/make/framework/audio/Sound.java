// Replacement of the maker's framework: a short sound loaded in the SoundPool
package com.make.framework.audio;

import android.media.SoundPool;

public class Sound {
	private final SoundPool pool;
	private final int soundId;

	Sound(SoundPool pool, int soundId) {
		this.pool = pool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		pool.play(soundId, volume, volume, 1, 0, 1);
	}

	public void dispose() {
		pool.unload(soundId);
	}
}
