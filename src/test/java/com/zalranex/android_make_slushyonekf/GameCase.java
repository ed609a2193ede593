package com.zalranex.android_make_slushyonekf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.make.framework.audio.AndroidAudio;
import com.make.framework.audio.Music;
import com.zalranex.android_make_slushyonekf.ad.MopubLoadingLayer;
import com.zalranex.android_make_slushyonekf.layer.HomeLayer;
import com.zalranex.android_make_slushyonekf.play.Launcher;
import com.zalranex.android_make_slushyonekf.step.SlushyStep3;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the game as the launcher does and plays it with the launcher's fingers and clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
	protected ActivityController<HomeActivity> controller;
	protected HomeActivity activity;

	@Before
	public void startGame() {
		// A new process starts with these clear; the test JVM keeps statics between tests.
		HomeLayer.isStart = false;
		MopubLoadingLayer.isShowedLayer = false;
		FoodApplication.IS_SHOW_ADS = false;
		Launcher.setUpDevice();
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		activity = controller.get();
	}

	/** Icons loaded (on background threads: their real time varies), first ad failed, logo gone: the home buttons show. */
	protected void home() throws Exception {
		pass(2.5f);
		for (int i = 0; i < 40 && image(FoodApplication.tapPath) == null; i++) {
			pass(0.25f);
		}
		pass(0.5f);
	}

	/** From home through the start button and its ad into the cup step. */
	protected void toGame() throws Exception {
		home();
		tap(240, 330);
		pass(1);
	}

	/** Through the cup and cap (cap 1) steps into the flavours. */
	protected SlushyStep3 toFlavours() throws Exception {
		toGame();
		tap(430, 400);
		tapImage("images/iconlists/icon_cap/icon_cap1.png");
		tap(430, 400);
		return find(SlushyStep3.class);
	}

	/** A full cup of flavour 0, then Next into the decoration. */
	protected void toDecoration() throws Exception {
		toFlavours();
		pass(1.8f);
		tapImage("images/makes/slushy/slushyflavor/ui02_btn_flavor_0.png");
		touch(MotionEvent.ACTION_DOWN, 240, 559);
		pass(10.5f);
		touch(MotionEvent.ACTION_UP, 240, 559);
		tap(430, 400);
	}

	protected static void pass(float seconds) throws Exception {
		Launcher.waitSeconds(seconds);
	}

	protected void touch(int action, float x, float y) {
		Launcher.touch(activity, action, x, y);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Taps the middle of the visible node showing this image. */
	protected void tapImage(String path) {
		Node n = image(path);
		assertNotNull(path, n);
		WYRect r = n.getBoundingBoxRelativeToWorld();
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	protected static Node scene() {
		return Director.getInstance().getRunningScene();
	}

	/** The first visible node of the running scene that is of this class, or null. */
	protected static <T> T find(Class<T> cls) {
		return cls.cast(find(scene(), cls, null));
	}

	/** The first visible sprite of the running scene that shows this image, or null. */
	protected static Sprite image(String path) {
		return (Sprite) find(scene(), Sprite.class, path);
	}

	protected static Label label(String text) {
		return (Label) find(scene(), Label.class, text);
	}

	private static Node find(Node n, Class<?> cls, String content) {
		if (!n.isVisible()) {
			return null;
		}
		if (cls.isInstance(n) && (content == null
				|| n instanceof Sprite && ((Sprite) n).getTexture() != null && content.equals(((Sprite) n).getTexture().getPath())
				|| n instanceof Label && content.equals(((Label) n).getText()))) {
			return n;
		}
		for (Node c : n.getChildren()) {
			Node found = find(c, cls, content);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	protected static float volume(Music music) throws Exception {
		return shadowOf((MediaPlayer) field(music, "player")).getLeftVolume();
	}

	/** How many sounds this activity's sound pool has played. */
	protected int plays() throws Exception {
		SoundPool pool = (SoundPool) field(AndroidAudio.getInstance(activity), "pool");
		return ((List<?>) field(shadowOf(pool), "playedSounds")).size();
	}
}
