/*
 * Writes two 48 x 80 PNG files, 1.png and 2.png, into both the favourite folder and its thumbnail
 * folder, then opens favourites from home. It checks that a leftward drag pages forward and that
 * delete asks before removing the shown picture's two files and one page dot. Back must return
 * home with no ad following.
 */
package com.zalranex.android_make_slushyonekf;

import android.graphics.Bitmap;

import com.make.framework.scene.FavoriteScene;
import com.make.framework.scene.HomeScene;
import com.zalranex.android_make_slushyonekf.layer.FavoriteLayer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class FavoriteTest extends GameCase {

	/**
	 * One page dot per Sprite child of the page control, so the count equals the number of
	 * pictures shown.
	 */
	private static int pages() {
		int n = 0;
		for (Node c : find(PageControl.class).getChildren()) {
			n += c instanceof Sprite ? 1 : 0;
		}
		return n;
	}

	@Test
	public void pagesMoveByDragDeleteAsksThenRemovesTheFileBackGoesHomeWithoutAnAd() throws Exception {
		home();
		File dir = new File(FoodApplication.EXTERNAL_FOLDER_FAVORITE_PATH);
		File thumbs = new File(FoodApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH);
		// mkdirs creates the thumbnail folder, with any missing parent, before files are written
		// into it.
		thumbs.mkdirs();
		for (String name : new String[] { "1.png", "2.png" }) {
			for (File d : new File[] { dir, thumbs }) {
				FileOutputStream out = new FileOutputStream(new File(d, name));
				// The quality argument does not change PNG output, since PNG is lossless.
				Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
		}
		tap(80, 100);
		assertTrue(scene() instanceof FavoriteScene);
		assertEquals(2, pages());
		// A right-to-left drag moves from index 0 to 1, the second picture.
		drag(300, 400, 60, 400);
		assertEquals(1, field(find(FavoriteLayer.class), "currentPicIndex"));

		int plays = plays();
		// The delete at (390, 622) asks first. Yes removes only 2.png, from both folders, leaves
		// one page and plays one sound.
		tap(390, 622);
		assertNotNull(label(activity.getString(R.string.delete_fav_content)));
		tapImage("images/homeUI/btn_yes.png");
		assertFalse(new File(dir, "2.png").exists());
		assertFalse(new File(thumbs, "2.png").exists());
		assertTrue(new File(dir, "1.png").exists());
		assertEquals(1, pages());
		assertEquals("the delete sound", plays + 1, plays());

		// Back returns home, and a second later the scene is still home: no ad follows.
		tap(60, 740);
		assertTrue(scene() instanceof HomeScene);
		pass(1);
		assertTrue("no ad", scene() instanceof HomeScene);
	}
}
