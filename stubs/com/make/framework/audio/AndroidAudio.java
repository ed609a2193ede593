// Replacement of the maker's framework: audio factory, sounds in one SoundPool, music in MediaPlayers
package com.make.framework.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Keeps one instance per Context: sounds load into its single eight-stream SoundPool, each music
 * track gets its own prepared MediaPlayer, and an unreadable asset throws RuntimeException.
 */
public class AndroidAudio {
	private static AndroidAudio instance;

	private final Context context;
	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();

	private AndroidAudio(Context context) {
		this.context = context;
	}

	/** One per context: a new activity gets its own. */
	public static AndroidAudio getInstance(Context context) {
		if (instance == null || instance.context != context) {
			instance = new AndroidAudio(context);
		}
		return instance;
	}

	public Sound newSound(String assetPath) {
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(assetPath);
			int id = pool.load(fd, 1);
			fd.close();
			return new Sound(pool, id);
		} catch (IOException e) {
			throw new RuntimeException("cannot load sound " + assetPath, e);
		}
	}

	public Music newMusic(String assetPath) {
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(assetPath);
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			player.prepare();
			fd.close();
			return new Music(player);
		} catch (IOException e) {
			throw new RuntimeException("cannot load music " + assetPath, e);
		}
	}
}
