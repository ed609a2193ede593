/*
 * Checks the eating layer reached by toEat. Holding the straw drains the drink while a sound
 * plays, and a tap elsewhere plays a sound and leaves a bite image. A button returns to decoration
 * with the drink full. Favourite saves a picture or reports failure, share sends the picture in an
 * ACTION_SEND intent, and home asks to restart. The drink level is read as the height of
 * FoodApplication.eatSprite's clip rect.
 */
package com.zalranex.android_make_slushyonekf;

import android.content.Intent;
import android.view.MotionEvent;

import com.make.framework.audio.Music;
import com.make.framework.scene.HomeScene;
import com.zalranex.android_make_slushyonekf.layer.SluShyEatLayer;
import com.zalranex.android_make_slushyonekf.layer.SlushyDecorationLayer;
import com.wiyun.engine.dialog.Dialog;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EatTest extends GameCase {
	static final String BITE = "images/ui/eat.png";

	/**
	 * Next from the decoration, with pass(1) letting the failing ad close.
	 */
	private SluShyEatLayer toEat() throws Exception {
		toDecoration();
		tap(430, 400);
		pass(1);
		return find(SluShyEatLayer.class);
	}

	private float drink() {
		return FoodApplication.eatSprite.getClipRect().height;
	}

	@Test
	public void holdingTheStrawDrainsTheDrinkUntilEmptyTapsBiteBackRestoresIt() throws Exception {
		SluShyEatLayer eat = toEat();
		Music sound = (Music) field(eat, "drink");
		// (215, 480) is where the straw is held. The drink sound plays only while the finger is
		// down.
		touch(MotionEvent.ACTION_DOWN, 215, 480);
		assertTrue(sound.isPlaying());
		pass(1);
		touch(MotionEvent.ACTION_UP, 215, 480);
		// About a second of holding takes the level from 404 to 304, within 10. With the finger
		// up, the level holds for the next second.
		assertEquals(404 - 100, drink(), 10);
		assertFalse(sound.isPlaying());
		float level = drink();
		pass(1);
		assertEquals(level, drink(), 0);

		touch(MotionEvent.ACTION_DOWN, 215, 480);
		// Five more seconds empty the drink to exactly -16. The sound stops by itself even though
		// the finger is still down.
		pass(5);
		assertEquals("stops by itself", -16, drink(), 0);
		assertFalse(sound.isPlaying());
		touch(MotionEvent.ACTION_UP, 215, 480);

		// plays counts the sounds the pool has played, so the tap at (300, 100) must add exactly
		// one, along with the bite image.
		int plays = plays();
		tap(300, 100);
		assertEquals(plays + 1, plays());
		assertNotNull(image(BITE));

		// The tap at (50, 140) goes back to decoration. The drink is refilled to 404, the bite is
		// removed and the straw reset to straw0.
		tap(50, 140);
		assertNotNull(find(SlushyDecorationLayer.class));
		assertEquals(404, drink(), 0);
		assertNull(image(BITE));
		assertNotNull(image("images/straw/straw0.png"));
	}

	@Test
	public void favouriteSavesAPictureAndSaysSoOrSaysItFailed() throws Exception {
		toEat();
		tap(430, 140);
		// One entry is subtracted from the folder listing, so exactly two entries are expected in
		// the favourite folder and one in the thumbnail folder.
		assertEquals(1, new File(FoodApplication.EXTERNAL_FOLDER_FAVORITE_PATH).list().length - 1);
		assertEquals(1, new File(FoodApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH).list().length);
		assertNotNull(label(activity.getString(R.string.add_favorite_ok)));
		assertNotNull("bottom buttons back", image("images/ui/ui02_btn_home.png"));
		tapImage("images/homeUI/btn_ok.png");

		// A plain file named blocked, with the favourite path set beneath it, gives a folder that
		// cannot be created, so saving fails and the failure label shows.
		File blocked = new File(activity.getFilesDir(), "blocked");
		blocked.createNewFile();
		FoodApplication.EXTERNAL_FOLDER_FAVORITE_PATH = blocked + "/fvr_v2";
		tap(430, 140);
		assertNotNull(label(activity.getString(R.string.save_failed)));
	}

	@Test
	public void shareSendsThePictureAndEnablesTheLayerAgain() throws Exception {
		SluShyEatLayer eat = toEat();
		eat.onShareClick();
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.email_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(new File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());
		assertFalse(eat.isEnabled());
		// Re-enabling waits on real time as well as the looper clock: 2 s of real sleep, then a
		// tenth of a second of idling.
		Thread.sleep(2000);
		pass(0.1f);
		assertTrue(eat.isEnabled());
	}

	@Test
	public void homeAsksToRestartAndTheDrinkSoundFollowsTheActivity() throws Exception {
		SluShyEatLayer eat = toEat();
		Music sound = (Music) field(eat, "drink");
		// With the straw held, pausing the activity pauses the drink sound and resuming plays it
		// again.
		touch(MotionEvent.ACTION_DOWN, 215, 480);
		controller.pause();
		assertTrue(sound.isPause());
		controller.resume();
		assertTrue(sound.isPlaying());
		touch(MotionEvent.ACTION_UP, 215, 480);
		pass(1);

		// The tap at (430, 240) opens a dialog, and its yes button leads to the home scene.
		tap(430, 240);
		assertNotNull(find(Dialog.class));
		tapImage("images/homeUI/btn_yes.png");
		assertTrue(scene() instanceof HomeScene);
	}
}
