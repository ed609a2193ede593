// Replacement of the maker's framework: a music track played by a MediaPlayer
package com.make.framework.audio;

import android.media.MediaPlayer;

import java.io.IOException;

public class Music {
	private final MediaPlayer player;
	private boolean paused;
	/** False after stop(): the player must be prepared again before it can start. */
	private boolean prepared = true;

	Music(MediaPlayer player) {
		this.player = player;
	}

	public void play() {
		if (!prepared) {
			try {
				player.prepare();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			prepared = true;
		}
		player.start();
		paused = false;
	}

	public void pause() {
		if (player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public void stop() {
		player.stop();
		prepared = false;
		paused = false;
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public boolean isPause() {
		return paused;
	}

	public void setVolume(float volume) {
		player.setVolume(volume, volume);
	}

	public void setLooping(boolean loop) {
		player.setLooping(loop);
	}

	public void dispose() {
		player.release();
	}
}
