// Replacement of the maker's framework: eat layer base (bottom buttons, bites, favourite and share pictures)
package com.make.framework.layers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;

import com.make.framework.app.base.BaseApplication;
import com.make.framework.sprtite.extend.DynamicSpriteFactory;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseEatLayer extends BaseLayer {
	// What the bottom button in each slot of texturePaths does.
	private static final String[] SLOT_SELECTORS = { "preLayer", "onShareClick", null, "onFavoriteClick", "startNewOne" };

	protected Sprite eatSprite;
	private Texture2D shape;
	protected String[] texturePaths;
	protected float[] btnsX, btnsY;
	protected Layer bottomLayer;

	public BaseEatLayer(Sprite sprite, Texture2D shape) {
		initNecessaryInfo();
		eatSprite = sprite;
		this.shape = shape;
		addChild(eatSprite, 8);
		bottomLayer = Layer.make();
		for (int i = 0; i < texturePaths.length; i++) {
			if (texturePaths[i] == null) {
				continue;
			}
			TargetSelector sel = SLOT_SELECTORS[i] == null ? null : new TargetSelector(this, SLOT_SELECTORS[i], null);
			Button b = Button.make(Sprite.make(Texture2D.make(texturePaths[i])), null, null, null, sel);
			b.setAnchor(0, 0);
			b.setPosition(btnsX[i], btnsY[i]);
			bottomLayer.addChild(b);
		}
		addChild(bottomLayer, 20);
	}

	/** A touch on the food takes a bite there; the touch is not kept. */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (eatSprite.hitTest(event.getX(), event.getY())) {
			DynamicSpriteFactory.getInstance().bite(eatSprite, shape, event.getX(), event.getY());
		}
		return false;
	}

	public void preLayer() {
		gameScene.preLayer();
	}

	/** Saves the screen and a quarter-size thumbnail into the favourites folders. */
	public void onFavoriteClick() {
		Bitmap shot = Director.getInstance().makeScreenshot();
		String name = System.currentTimeMillis() + ".png";
		boolean saved = savePng(shot, BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH, name) != null
				&& savePng(Bitmap.createScaledBitmap(shot, shot.getWidth() / 4, shot.getHeight() / 4, true),
						BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH, name) != null;
		completeOperate(3, saved);
	}

	/** Saves the screen into the share folder and offers it to a sending app. */
	public void sharePicture(String subject, String content) {
		File file = savePng(Director.getInstance().makeScreenshot(), BaseApplication.EXTERNAL_FOLDER_SHARE_PATH,
				System.currentTimeMillis() + ".png");
		if (file != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, content);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			context.startActivity(intent);
		}
		completeOperate(1, file != null);
	}

	// The saved file, or null when it could not be written.
	private File savePng(Bitmap bitmap, String folder, String name) {
		File dir = new File(folder);
		dir.mkdirs();
		File file = new File(dir, name);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		} catch (IOException e) {
			return null;
		}
	}

	public abstract void initNecessaryInfo();

	public abstract void onShareClick();

	/** type 1: shared, type 3: saved as favourite; ok tells whether it worked. */
	public abstract void completeOperate(int type, boolean ok);

	public abstract void startNewOne();
}
