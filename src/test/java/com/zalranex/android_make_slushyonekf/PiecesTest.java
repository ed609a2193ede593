/*
 * Runs single game classes inside the running game that GameCase sets up, and checks their visible
 * results. The classes are ChooseLayer with ChooseAdapter, the ActionCreate.EateAction movement,
 * MyMKSprite move reports and FoodApplication.isTablet. Scene tests call home() first, then reach
 * nodes with find() or tap them by texture path. Results are read from node state, from static
 * fields such as EatLayer.index, and from counters bumped by callbacks, so each assertion must
 * come after the tap or time step that sets it.
 */
package com.zalranex.android_make_slushyonekf;

import android.content.res.Configuration;
import android.view.MotionEvent;

import com.make.framework.app.iap.InAppBilling;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.sprtite.extend.OnMKSpriteTouchListener;
import com.make.framework.widget.MKListView;
import com.zalranex.android_make_slushyonekf.impl.GetBack;
import com.zalranex.android_make_slushyonekf.layer.ChooseLayer;
import com.zalranex.android_make_slushyonekf.layer.EatLayer;
import com.zalranex.android_make_slushyonekf.layer.HomeLayer;
import com.zalranex.android_make_slushyonekf.use.ActionCreate;
import com.zalranex.android_make_slushyonekf.use.ChooseAdapter;
import com.zalranex.android_make_slushyonekf.use.MyMKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What no screen opens yet but a caller can use. */
public class PiecesTest extends GameCase {
	/**
	 * Texture path of the lock badge: lock() finds badges by it, and the action and sprite tests
	 * reuse it as any drawable image.
	 */
	static final String LOCK = "images/ui/ui02_lock.png";

	/**
	 * Looks only at the button's direct children and returns the first Sprite whose texture path
	 * equals LOCK, so null means the row is drawn unlocked.
	 */
	private static Sprite lock(Button b) {
		for (Node c : b.getChildren()) {
			if (c instanceof Sprite && LOCK.equals(((Sprite) c).getTexture().getPath())) {
				return (Sprite) c;
			}
		}
		return null;
	}

	@Test
	public void chooseLayerListsBackgroundsWithLocksAndReportsThePickOrMinusOne() throws Exception {
		home();
		// A one-element array lets the anonymous GetBack bump a counter that the test reads after
		// each tap.
		final int[] back = { 0 };
		GetBack owner = new GetBack() {
			@Override
			public void getBack() {
				back[0]++;
			}
		};
		HomeLayer home = find(HomeLayer.class);
		// Added at z-order 60, and the MKListView that find() returns next is expected to be this
		// layer's list.
		home.addChild(new ChooseLayer(owner), 60);
		MKListView list = find(MKListView.class);
		// 16 rows are cached, and row 11 carries no lock while row 12 does.
		assertEquals(16, list.nodeCache.size());
		assertNull(lock(list.nodeCache.get(11)));
		// In this list the lock sits at 0.9 of the row's width, so a 100-wide row puts it at x 90,
		// within 0.01.
		assertEquals(list.nodeCache.get(12).getWidth() * 0.9f, lock(list.nodeCache.get(12)).getPositionX(), 0.01);
		// Tapping the background icon whose file ends in 1 must set EatLayer.index to 1, call
		// getBack once and remove the layer.
		tapImage("images/iconlists/icon_backgrounds/icon_backgrounds1.png");
		assertEquals(1, EatLayer.index);
		assertEquals(1, back[0]);
		assertNull(find(ChooseLayer.class));

		// A new ChooseLayer is needed because the first one removed itself; closing this one gives
		// -1 and a second getBack call.
		home.addChild(new ChooseLayer(owner), 60);
		tapImage("images/ui/ui04_btn_close.png");
		assertEquals(-1, EatLayer.index);
		assertEquals(2, back[0]);
		assertNull(find(ChooseLayer.class));
	}

	@Test
	public void chooseAdapterShowsBothImagesAndLocksAtTheRightEdge() {
		// 16 textures in each list, so rows 0 to 15 exist for the lock checks on rows 0 and 15.
		ArrayList<Texture2D> chosen = new ArrayList<Texture2D>(), normal = new ArrayList<Texture2D>();
		for (int i = 0; i < 16; i++) {
			chosen.add(Texture2D.make("images/ui/ui02_icon_straws_h.png"));
			normal.add(Texture2D.make("images/ui/ui02_icon_straws.png"));
		}
		MKListView list = new MKListView();
		list.setAdapter(new ChooseAdapter(chosen, normal, InAppBilling.getCategory("backgrounds")));
		Button locked = list.nodeCache.get(15);
		// Built by the bare adapter, the lock's x equals the button's full width exactly, unlike
		// the 0.9 share inside ChooseLayer.
		assertEquals(locked.getWidth(), lock(locked).getPositionX(), 0);
		assertNull(lock(list.nodeCache.get(0)));
	}

	@Test
	public void eateActionSlidesInHoldsThenSlidesOut() throws Exception {
		home();
		Sprite s = Sprite.make(Texture2D.make(LOCK));
		find(HomeLayer.class).addChild(s);
		// Traced by the steps below: at 0.55 s the sprite rests at (240, 670), at 1.25 s it is
		// still at x 240, and at 1.85 s it has left to x -200.
		s.runAction(ActionCreate.EateAction());
		pass(0.55f);
		assertEquals(240, s.getPositionX(), 0);
		assertEquals(670, s.getPositionY(), 0);
		pass(0.7f);
		assertEquals(240, s.getPositionX(), 0);
		pass(0.6f);
		assertEquals(-200, s.getPositionX(), 0);
	}

	@Test
	public void myMKSpriteReportsEveryNthMoveNumbered() throws Exception {
		MyMKSprite s = new MyMKSprite(Texture2D.make(LOCK));
		// movefrequency is private in MKSprite, so reflection sets it to 3, meaning one report
		// every third move.
		java.lang.reflect.Field f = MKSprite.class.getDeclaredField("movefrequency");
		f.setAccessible(true);
		f.setInt(s, 3);
		final ArrayList<Integer> counts = new ArrayList<Integer>();
		s.setOnMKSpriteTouchListener(new OnMKSpriteTouchListener() {
			@Override
			public void onMoveSprite(MKSprite sprite, int tag, int moveCount, MotionEvent event) {
				counts.add(moveCount);
			}
		});
		MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0);
		// Seven moves at frequency 3 report only moves 3 and 6, numbered 1 and 2, and the seventh
		// stays unreported.
		for (int i = 0; i < 7; i++) {
			s.wyTouchesMoved(move);
		}
		assertEquals(Arrays.asList(1, 2), counts);
	}

	@Test
	public void tabletIsALargeOrExtraLargeScreen() {
		// The fields of this Configuration are changed in place, and each assignment replaces the
		// whole screenLayout; normal size must give false, while large and xlarge give true.
		Configuration c = activity.getResources().getConfiguration();
		c.screenLayout = Configuration.SCREENLAYOUT_SIZE_NORMAL;
		assertFalse(FoodApplication.isTablet(activity));
		c.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
		assertTrue(FoodApplication.isTablet(activity));
		c.screenLayout = Configuration.SCREENLAYOUT_SIZE_XLARGE;
		assertTrue(FoodApplication.isTablet(activity));
	}
}
