/*
 * Checks the start sequence of the game. Before home(), the logo is shown, the tap button is
 * absent and the background music plays at volume 1. After home(), the three category icons are
 * loaded, the logo is gone and the four home buttons are present. With nothing bought, ads show
 * and straw item 0 is open while item 9 is locked.
 */
package com.zalranex.android_make_slushyonekf;

import com.make.framework.app.iap.InAppBilling;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends GameCase {

	@Test
	public void logoShowsWhileIconsLoadThenHomeButtonsWithMusicAndNothingBought() throws Exception {
		// The external folder ends in the app's own folder name, and the favorite thumbnails sit
		// two levels below it, in fvr_v2/tbnl_v2.
		assertTrue(FoodApplication.EXTERNAL_FOLDER_PATH.endsWith(File.separator + "Slushy Maker_KF"));
		assertEquals(FoodApplication.EXTERNAL_FOLDER_PATH + "/fvr_v2/tbnl_v2", FoodApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH);
		assertNotNull(image("images/ui/ui02_logo.jpg"));
		assertNull(image(FoodApplication.tapPath));
		assertTrue(HomeActivity.bgMusic.isPlaying());
		assertEquals(1f, volume(HomeActivity.bgMusic), 0);

		home();
		// type_icons maps each category name, such as fruit, to its icon texture, and is filled
		// only by the time home() returns.
		assertEquals(3, FoodApplication.type_icons.size());
		assertNotNull(FoodApplication.type_icons.get("fruit"));
		assertNull(image("images/ui/ui02_logo.jpg"));
		for (String button : new String[] { FoodApplication.tapPath, "images/homeUI/ui02_btn_myfav.png",
				"images/homeUI/ui02_btn_more.png", "images/homeUI/ui02_btn_setting.png" }) {
			assertNotNull(button, image(button));
		}
		// Unpaid: ads show, restore finds nothing, locked items stay locked.
		assertTrue(InAppBilling.isShowADs());
		assertTrue(InAppBilling.getCategory("straw").isFree(0));
		assertFalse(InAppBilling.getCategory("straw").isFree(9));
	}
}
