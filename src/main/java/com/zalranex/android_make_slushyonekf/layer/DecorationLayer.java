/*
 * Abstract base for the decoration screen; it loads sounds and the background and adds two layers
 * for placed decorations. decorLayer goes inside eatSpriteContainer, and upDecorLayer sits on this
 * layer above it. initLayer adds decorLayer to eatSpriteContainer, which initNecessaryInfo
 * assigns. Reset empties both layers and mEatSpriteInfos. While the grid view is open, next, reset
 * and upDecorLayer are disabled. Picking a grid item turns upDecorLayer back on.
 */
package com.zalranex.android_make_slushyonekf.layer;

import android.graphics.Bitmap;

import com.common.android.ads.BannerAds;
import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.zalranex.android_make_slushyonekf.R;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseDecorationLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/**
 * Decoration layer
 * 
 */
public abstract class DecorationLayer extends BaseDecorationLayer {

	/**
	 * Static base folder, also used to build the background and eat.png paths.
	 */
	public static String path = "images/ui/";
	protected String bgPath;
	public String[] typeBtnPath = null;
	public String[] typeChooseBtnPath = null;
	public ArrayList<Texture2D> lvChooseItem = null;

	protected Texture2D shape;
	protected ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

	/**
	 * decorations attached to the food container
	 */
	protected Layer decorLayer = Layer.make();
	/**
	 * decorations drawn above the food container
	 */
	protected Layer upDecorLayer = Layer.make();

	private MKSprite bgSprite;

	private Sound select, reset, next;

	public DecorationLayer() {
		initLayer();
	}

	private void initLayer() {

		reset = mAudio.newSound(FoodApplication.Sounds.RESET);
		select = mAudio.newSound(FoodApplication.Sounds.SELECT);
		next = mAudio.newSound(FoodApplication.Sounds.NEXT);

		// Decorations here are children of the food container, at z 5; upDecorLayer is at z 6 on
		// the layer itself.
		eatSpriteContainer.addChild(decorLayer, 5);
		addChild(upDecorLayer, 6);

		bgPath = path + "bk3_ip5.jpg";

		bgSprite = new MKSprite(mTextureManagerUtil.createTexture(bgPath,
				cacheList));
		bgSprite.setAnchor(0, 0);
		bgSprite.setPosition(0, 0);
		addChild(bgSprite, 0);
	}

	@Override
	public void initNecessaryInfo() {

		// Reuses the container kept in FoodApplication if one exists; otherwise it makes a sprite
		// from a transparent texture.
		if (FoodApplication.eatSpriteContainer != null) {
			eatSpriteContainer = FoodApplication.eatSpriteContainer;
		} else {
			eatSpriteContainer = Sprite.make(Texture2D
					.make(path + "transparent.png"));
		}

		// Both dialog labels are a single space.
		labelCancel = Label.make(" ");
		labelOk = Label.make(" ");
	}

	@Override
	public void clickListView(int position) {
		// For example, with the grid shown, gridviewBg becomes visible, next and reset are
		// disabled, and upDecorLayer is disabled too.
		gridviewBg.setVisible(mGridView.isVisible());
		btnNext.setEnabled(!gridviewBg.isVisible());
		btnReset.setEnabled(!gridviewBg.isVisible());

		if (mGridView.isVisible()) {
			upDecorLayer.setEnabled(false);
		} else {
			upDecorLayer.setEnabled(true);
		}
	}

	@Override
	public void reset() {
		HomeActivity.playSound(reset,HomeActivity.soundVoice); 
		// Clears both decoration layers and the recorded sprite infos, so nothing placed survives
		// a reset.
		decorLayer.removeAllChildren(true);
		upDecorLayer.removeAllChildren(true);
		mEatSpriteInfos.clear();
	}

	@Override
	public void next() {
		HomeActivity.playSound(next,HomeActivity.soundVoice);// 播放next点击音效
		// The shape texture is loaded only when next is pressed.
		shape = Texture2D.make(path + "eat.png");
	}

	@Override
	public void screenShotToNext(Bitmap screenShot) {

	}

	@Override
	public void btn_reset() {
		// The reset confirmation uses dialog type 2; onBack uses type 1 with the restart message.
		Dialog dlg = getDialog(null, context.getString(R.string.reset_message),
				2);
		dlg.show(true);
	}

	@Override
	public boolean onBack() {
		Dialog dlg = getDialog(null,
				context.getString(R.string.restart_message), 1);
		dlg.show(true);
		// Returns true after showing the dialog, not leaving directly.
		return true;
	}

	@Override
	public void resume(boolean isSubScene) {

		// The banner is shown or removed on every resume, as InAppBilling.isShowADs says.
		if (InAppBilling.isShowADs()) {
			BannerAds.getInstance(context).show();
		} else {
			BannerAds.getInstance(context).remove();
		}

		super.resume(isSubScene);
	}

	@Override
	public void onGridViweItemClick(int position, String categoriesName) {
		// Re-enables upDecorLayer, which clickListView disables while the grid is open.
		adapter.click();
		HomeActivity.playSound(select,HomeActivity.soundVoice); 
		upDecorLayer.setEnabled(true);
	}
}
