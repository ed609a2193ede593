/*
 * Checks the decoration step reached through toDecoration. Tabs along the top open a grid of
 * icons, and picking an icon places that straw, sticker or fruit and closes the grid. The fruit
 * drags only as far as the cup's bounds, and Next carries the decorations through an ad into the
 * eating layer. A second test covers a locked item, the reset dialog's no and yes answers, and
 * back asking to restart.
 */
package com.zalranex.android_make_slushyonekf;

import com.make.framework.scene.HomeScene;
import com.make.framework.sprtite.extend.MKRectLimitSprite;
import com.make.framework.widget.MKGridView;
import com.zalranex.android_make_slushyonekf.ad.MopubScene;
import com.zalranex.android_make_slushyonekf.layer.SluShyEatLayer;
import com.zalranex.android_make_slushyonekf.layer.SlushyDecorationLayer;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.types.WYRect;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DecorationTest extends GameCase {
	/**
	 * Icon path prefix. Completed by pick, for example to
	 * images/iconlists/icon_straw/icon_straw3.png.
	 */
	static final String ICONS = "images/iconlists/icon_";

	/** Opens a category (0 straw, 1 sticker, 2 fruit) and taps its item. */
	private void pick(int category, String type, int item) {
		// The tabs sit 130 apart from x = 75 at height 740, so category 2 is tapped at x = 335.
		// tapImage then asserts that the icon is visible before tapping it.
		tap(75 + 130 * category, 740);
		tapImage(ICONS + type + "/icon_" + type + item + ".png");
	}

	@Test
	public void strawStickerAndFruitDecorateTheDrinkThenNextEatsIt() throws Exception {
		toDecoration();
		assertNotNull(find(SlushyDecorationLayer.class));
		assertNotNull(image("images/straw/straw0.png"));
		// The first tap opens the straw grid with its tab highlighted. Next, checked through the
		// parent of the Next image, stays disabled while the grid is open.
		tap(75, 740);
		assertNotNull(image("images/ui/ui02_icon_straws_h.png"));
		assertNotNull(find(MKGridView.class));
		assertFalse(image("images/homeUI/ui02_btn_next.png").getParent().isEnabled());
		tap(75, 740);
		assertNull("the same category again closes the grid", find(MKGridView.class));
		assertTrue(image("images/homeUI/ui02_btn_next.png").getParent().isEnabled());

		pick(0, "straw", 3);
		assertNull(find(MKGridView.class));
		assertNull(image("images/ui/ui02_icon_straws_h.png"));
		assertNotNull(image("images/straw/straw3.png"));
		pick(1, "sticker", 1);
		assertNotNull(image("images/sticker/sticker1.png"));
		pick(2, "fruit", 2);
		MKRectLimitSprite fruit = find(MKRectLimitSprite.class);
		assertNotNull(fruit);

		// Drags far past the cup to the bottom-right. The fruit's box must stop with its right
		// edge on the cup's right edge and its bottom on the cup's bottom, within half a unit.
		drag(240, 200, 470, 20);
		WYRect cup = image(FoodApplication.cupPath).getBoundingBoxRelativeToWorld();
		WYRect box = fruit.getBoundingBoxRelativeToWorld();
		assertEquals("dragged to the cup's edge, no further", cup.x + cup.width, box.x + box.width, 0.5);
		assertEquals(cup.y, box.y, 0.5);

		// Next shows the ad scene first. pass(1) gives the failing ad time to close before the
		// eating layer is checked for every decoration and the slushy cup image.
		tap(430, 400);
		assertTrue(scene() instanceof MopubScene);
		pass(1);
		SluShyEatLayer eat = find(SluShyEatLayer.class);
		assertNotNull(eat);
		assertNotNull(image("images/straw/straw3.png"));
		assertNotNull(image("images/sticker/sticker1.png"));
		assertNotNull(find(MKRectLimitSprite.class));
		assertNotNull(image("images/makes/slushy/cup_slushy/cup_slush0.png"));
	}

	@Test
	public void lockedItemPlacesNothingResetAsksThenClearsBackAsksToRestart() throws Exception {
		toDecoration();
		// Straw 8 is expected to be locked, so the grid stays open and no straw8 image appears.
		// Straw 2 is then picked from the still-open grid.
		pick(0, "straw", 8);
		assertNotNull("locked: the grid stays", find(MKGridView.class));
		assertNull(image("images/straw/straw8.png"));
		tapImage(ICONS + "straw/icon_straw2.png");
		pick(1, "sticker", 0);
		pick(2, "fruit", 0);

		// The tap at (50, 400) brings up the reset message. No keeps the fruit, while yes removes
		// the fruit and sticker and puts back straw0.
		tap(50, 400);
		assertNotNull(label(activity.getString(R.string.reset_message)));
		tapImage("images/homeUI/btn_no.png");
		assertNotNull(find(MKRectLimitSprite.class));
		tap(50, 400);
		tapImage("images/homeUI/btn_yes.png");
		assertNull(find(MKRectLimitSprite.class));
		assertNull(image("images/sticker/sticker0.png"));
		assertNotNull(image("images/straw/straw0.png"));

		// Back during decoration opens a dialog, and its yes button returns to the home scene.
		activity.onBackPressed();
		assertNotNull(find(Dialog.class));
		tapImage("images/homeUI/btn_yes.png");
		assertTrue(scene() instanceof HomeScene);
	}
}
