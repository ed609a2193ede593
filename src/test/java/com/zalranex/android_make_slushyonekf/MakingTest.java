/*
 * Checks the three making steps reached through the GameCase helpers. A cup is picked from a
 * scrolling icon list, then a cap, then flavours are poured by holding the machine handle, each
 * flavour as a ShadeSprite layer. Further tests cover a locked flavour, the pour sound following
 * the activity lifecycle, and back asking to restart. The constants are image-path prefixes
 * completed with an index and ".png".
 */
package com.zalranex.android_make_slushyonekf;

import android.view.MotionEvent;

import com.make.framework.audio.Music;
import com.make.framework.scene.HomeScene;
import com.make.framework.sprtite.extend.ShadeSprite;
import com.make.framework.widget.MKGridView;
import com.zalranex.android_make_slushyonekf.layer.SlushyDecorationLayer;
import com.zalranex.android_make_slushyonekf.step.SlushyStep1;
import com.zalranex.android_make_slushyonekf.step.SlushyStep2;
import com.zalranex.android_make_slushyonekf.step.SlushyStep3;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MakingTest extends GameCase {
	static final String NEXT = "images/homeUI/ui02_btn_next.png";
	static final String CUP_ICON = "images/iconlists/icon_cup/icon_cup";
	static final String CAP_ICON = "images/iconlists/icon_cap/icon_cap";
	static final String FLAVOR = "images/makes/slushy/slushyflavor/ui02_btn_flavor_";
	static final String MACHINE = "images/makes/slushy/machine_slush/slush";

	@Test
	public void cupListScrollsToEveryCupAndATapSetsTheCupNextAtOnce() throws Exception {
		toGame();
		assertNotNull(find(SlushyStep1.class));
		assertNotNull(image(NEXT));
		// A tap on cup 2 sets cupPath and shows that cup. Cup 24 is out of view until eight
		// right-to-left drags along y = 597 scroll the list. Next then moves straight to step 2.
		tapImage(CUP_ICON + "2.png");
		assertEquals("images/cup/cup2.png", FoodApplication.cupPath);
		assertNotNull(image("images/cup/cup2.png"));
		assertNull(image(CUP_ICON + "24.png"));
		for (int i = 0; i < 8; i++) {
			drag(400, 597, 20, 597);
		}
		tapImage(CUP_ICON + "24.png");
		assertEquals("images/cup/cup24.png", FoodApplication.cupPath);
		tap(430, 400);
		assertNull(find(SlushyStep1.class));
		assertNotNull(find(SlushyStep2.class));
	}

	@Test
	public void firstCapPickShowsTheCapAndNextLaterPicksSwapTheCapOnly() throws Exception {
		toGame();
		// In step 2, Next stays hidden until the first cap is picked. A later pick only replaces
		// the cap image, and the step does not change.
		tap(430, 400);
		assertNull(image(NEXT));
		tapImage(CAP_ICON + "3.png");
		assertEquals("images/cap/cap3.png", FoodApplication.capPath);
		assertNotNull(image("images/cap/cap3.png"));
		assertNotNull(image(NEXT));
		tapImage(CAP_ICON + "2.png");
		assertNull(image("images/cap/cap3.png"));
		assertNotNull(find(SlushyStep2.class));
		tap(430, 400);
		assertNotNull(find(SlushyStep3.class));
		assertNotNull(image(FoodApplication.cupPath));
		assertNotNull(image("images/cap/cap2.png"));
	}

	/** The shade layers poured into the drink so far. */
	private static int shades() {
		int n = 0;
		for (Node c : image("images/ui/transparent.png").getChildren()) {
			n += c instanceof ShadeSprite ? 1 : 0;
		}
		return n;
	}

	@Test
	public void holdingTheHandlePoursTheFlavourUntilFullThenNextDecorates() throws Exception {
		toFlavours();
		tapImage(FLAVOR + "1.png");
		// The grid ignores taps for 1.7 s, so the second tap after pass(1.8) is the one that
		// takes, putting flavour 1 in the machine and closing the grid.
		assertNull("the grid waits 1.7 s", image(MACHINE + "1.png"));
		pass(1.8f);
		tapImage(FLAVOR + "1.png");
		assertNotNull(image(MACHINE + "1.png"));
		assertNull(find(MKGridView.class));

		// (240, 559) is the handle. While it is held, the flow image and the highlighted handle
		// show.
		touch(MotionEvent.ACTION_DOWN, 240, 559);
		assertNotNull(image("images/makes/slushy/flow_slushy/flow_slush1.png"));
		assertNotNull(image("images/makes/slushy/handle_h.png"));
		pass(1);
		touch(MotionEvent.ACTION_UP, 240, 559);
		ShadeSprite shade = find(ShadeSprite.class);
		// About a second of holding gives a clip height of 404 - 300 + 30 = 134, within 3.
		// Released, the level stays put for the next second.
		assertEquals("ten ticks of 3", 404 - 300 + 30, shade.getClipRect().height, 3);
		float level = shade.getClipRect().height;
		pass(1);
		assertEquals("released: no pouring", level, shade.getClipRect().height, 0);
		assertNull(image("images/makes/slushy/flow_slushy/flow_slush1.png"));

		touch(MotionEvent.ACTION_DOWN, 240, 559);
		pass(9.5f);
		touch(MotionEvent.ACTION_UP, 240, 559);
		// After 9.5 s more the cup is full: the step is still there and the handle disabled. The
		// same drink node then becomes FoodApplication.eatSprite for the later layers.
		assertFalse("full", find(SlushyStep3.class) == null || image("images/makes/slushy/handle0.png").isEnabled());
		Node drink = image("images/ui/transparent.png");
		tapImage(NEXT);
		assertNotNull(find(SlushyDecorationLayer.class));
		assertSame(drink, FoodApplication.eatSprite);
	}

	@Test
	public void sameFlavourPoursOnInItsLayerAnotherStartsANewLayerALockedOnePicksNothing() throws Exception {
		toFlavours();
		pass(1.8f);
		// Picks 1, 1 and 2, each poured with two 0.3 s presses followed by a tap at (240, 739).
		// Two shades are expected, since repeating flavour 1 adds no layer.
		for (int pick : new int[] { 1, 1, 2 }) {
			tapImage(FLAVOR + pick + ".png");
			for (int press = 0; press < 2; press++) {
				touch(MotionEvent.ACTION_DOWN, 240, 559);
				pass(0.3f);
				touch(MotionEvent.ACTION_UP, 240, 559);
			}
			tap(240, 739);
		}
		assertEquals(2, shades());

		// Four upward drags scroll the grid to a locked flavour. Tapping it keeps the grid open,
		// puts no flavour in the machine and leaves the handle disabled.
		for (int i = 0; i < 4; i++) {
			drag(240, 200, 240, 600);
		}
		assertNotNull(image("images/ui/ui02_lock.png"));
		tapImage(FLAVOR + "14.png");
		assertNotNull(find(MKGridView.class));
		assertNull(image(MACHINE + "14.png"));
		assertFalse(image("images/makes/slushy/handle0.png").isEnabled());
	}

	@Test
	public void pourSoundPausesAndResumesWithTheActivity() throws Exception {
		SlushyStep3 step = toFlavours();
		pass(1.8f);
		tapImage(FLAVOR + "0.png");
		// The pour sound plays while the handle is held. It pauses with the activity and plays
		// again on resume.
		touch(MotionEvent.ACTION_DOWN, 240, 559);
		Music pour = (Music) field(step, "pour");
		assertTrue(pour.isPlaying());
		controller.pause();
		assertTrue(pour.isPause());
		controller.resume();
		assertTrue(pour.isPlaying());
	}

	@Test
	public void backInAStepAsksToRestartCancelStaysOkGoesHome() throws Exception {
		toGame();
		// Back in step 1 brings up the restart message. No keeps step 1 and closes the dialog,
		// while yes goes to the home scene.
		activity.onBackPressed();
		assertNotNull(label(activity.getString(R.string.restart_message)));
		tapImage("images/homeUI/btn_no.png");
		assertNull(find(Dialog.class));
		assertNotNull(find(SlushyStep1.class));
		activity.onBackPressed();
		tapImage("images/homeUI/btn_yes.png");
		assertTrue(scene() instanceof HomeScene);
	}
}
