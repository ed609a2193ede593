// Replacement of the maker's framework: the base activity that runs the engine, the scene stack, music and sound
package com.make.framework.app.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.common.android.ads.CrosspromoAds;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.AndroidAudio;
import com.make.framework.audio.Music;
import com.make.framework.audio.Sound;
import com.make.framework.scene.BaseScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

import java.util.ArrayList;

/**
 * Runs the engine session from onCreate: it reads the saved music and sound volumes, lets the
 * subclass build homeScene through the abstract hooks, starts the Director on it and plays
 * BaseApplication.BG as looping music. changeScene and backToHome push and pop the Director's
 * scenes together with sceneStack and currentScene. onResume, onPause and onDestroy rely on
 * onCreate having set currentScene and bgMusic.
 */
public abstract class BaseActivity extends Activity {
	public static BaseScene currentScene, homeScene;
	public static float musicVoice = 1, soundVoice = 1;
	public static Music bgMusic;
	/** The app's R.array class; categories are read from the string-array named after them. */
	public static Class<?> stringArrayClass;
	public static String[] showPackageNames;

	/** Scenes pushed with changeScene, the home scene at the bottom. */
	private static ArrayList<BaseScene> sceneStack = new ArrayList<BaseScene>();

	protected AndroidAudio mAudio;
	protected boolean isInitLock, isLock, restoreFinish;

	protected abstract void init_RateUs();

	protected abstract void doRestore();

	protected abstract void initNecessaryInfo();

	protected abstract void createHomeScene();

	protected abstract int getPlatformCode();

	protected abstract boolean getDebugMode();

	protected abstract boolean enableEvent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sceneStack.clear();
		WYGLSurfaceView view = new WYGLSurfaceView(this);
		setContentView(view);
		Director.getInstance().attachInView(view);
		mAudio = AndroidAudio.getInstance(this);
		SharedPreferences prefs = getSharedPreferences("voice", Context.MODE_PRIVATE);
		musicVoice = prefs.getFloat("musicVoice", 1);
		soundVoice = prefs.getFloat("soundVoice", 1);
		initNecessaryInfo();
		init_RateUs();
		doRestore();
		createHomeScene();
		Director.getInstance().runWithScene(homeScene);
		sceneStack.add(homeScene);
		currentScene = homeScene;
		bgMusic = mAudio.newMusic(BaseApplication.BG);
		playMusic(bgMusic, true, musicVoice);
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentScene.onResume(false);
		if (bgMusic.isPause()) {
			bgMusic.play();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		currentScene.onPause();
		bgMusic.pause();
	}

	@Override
	public void onBackPressed() {
		if (!currentScene.handleBack() && currentScene == homeScene) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Director.getInstance().end();
		bgMusic.dispose();
	}

	public void setPublicKey(String key) {
		InAppBilling.getInstance().setPublicKey(key);
	}

	public void initLockScreenReceiver() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				isLock = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
			}
		}, filter);
		isInitLock = true;
	}

	/** The news blast is the maker's promotion service; its stand-in is the cross-promotion ad. */
	public void initNewsBlast() {
		CrosspromoAds.getInstance(this).preload();
	}

	public void againDoNewBalst() {
		CrosspromoAds.getInstance(this).preload();
	}

	public void setPlatformCode(int code) {
		BaseApplication.PLATFORM = code;
	}

	public static void changeScene(BaseScene scene) {
		Director.getInstance().pushScene(scene);
		sceneStack.add(scene);
		currentScene = scene;
		scene.onResume(false);
	}

	public static BaseScene getCurrentScene() {
		return sceneStack.isEmpty() ? null : sceneStack.get(sceneStack.size() - 1);
	}

	public static void unRegisterTopScene() {
		if (!sceneStack.isEmpty()) {
			sceneStack.remove(sceneStack.size() - 1);
		}
	}

	/** Pops every scene above the home scene and resumes it (the restart dialog's OK). */
	public static void backToHome() {
		while (sceneStack.size() > 1 && getCurrentScene() != homeScene) {
			Director.getInstance().popScene();
			unRegisterTopScene();
		}
		currentScene = homeScene;
		homeScene.onResume(false);
	}

	public static void playSound(Sound sound, float vol) {
		if (vol > 0) {
			sound.play(vol);
		}
	}

	public static void playMusic(Music music, boolean loop, float vol) {
		music.setLooping(loop);
		music.setVolume(vol);
		music.play();
	}
}
