// Replacement of the maker's framework: favourites layer base (saved pictures, delete)
package com.make.framework.layers;

import com.make.framework.app.base.BaseApplication;
import com.make.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class BaseFavoriteLayer extends BaseLayer {
	protected String[] btnPaths, texts;
	protected float[] pointX, pointY, editPoint;
	protected String editPath;
	/** Names of the saved pictures, oldest first; texs holds their thumbnails in the same order. */
	protected ArrayList<String> mFavoirteFileNames = new ArrayList<String>();
	protected ArrayList<Texture2D> texs = new ArrayList<Texture2D>();
	protected int currentPicIndex;

	public BaseFavoriteLayer() {
		initNecessaryInfo();
		String[] names = new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH).list();
		if (names == null) {
			return;
		}
		Arrays.sort(names);
		for (String name : names) {
			if (!name.endsWith(".png")) {
				continue;
			}
			mFavoirteFileNames.add(name);
			File thumb = new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH, name);
			File pic = thumb.exists() ? thumb : new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH, name);
			texs.add(Texture2D.makeFile(pic.getPath()));
		}
	}

	public abstract void initNecessaryInfo();

	/** Asks (texts[2], texts[3]) before deleting the current picture. */
	public void showDeleteDialog() {
		Dialog d = MKDialogFactory.getInstance().createDialog(texts[2], texts[3]);
		d.addButton(btnYes, labelOk, new TargetSelector(this, "deletePicture", null));
		d.addButton(btnCancel, labelCancel, null);
		d.show(true);
	}

	/** Deletes the picture at currentPicIndex and its thumbnail; false when there is none. */
	public boolean deletePicture() {
		if (currentPicIndex < 0 || currentPicIndex >= mFavoirteFileNames.size()) {
			return false;
		}
		String name = mFavoirteFileNames.remove(currentPicIndex);
		new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_PATH, name).delete();
		new File(BaseApplication.EXTERNAL_FOLDER_FAVORITE_THUMBNAIL_PATH, name).delete();
		texs.remove(currentPicIndex).release();
		return true;
	}

	@Override
	protected void destory() {
		mTextureManagerUtil.recycle(texs, true);
	}
}
