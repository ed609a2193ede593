/*
 * Runs the decoration screen, where grid picks change the straw, set a sticker or add fruit to the
 * slushy. Straw and sticker picks swap textures on fixed sprites and record their paths, while
 * fruit sprites go into eatSpriteContainer and are limited to the cup's bounding box. next either
 * shows an ad, with this layer as the MopubDoneInterface callback, or builds a SluShyEatLayer
 * right away. mopubDone builds the same layer after popping the ad scene and waiting 0.2 s. In
 * both paths the shared eatSprite is removed from this layer first, so the eat layer can add it.
 */
package com.zalranex.android_make_slushyonekf.layer;

import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.zalranex.android_make_slushyonekf.ad.MopubDoneInterface;
import com.zalranex.android_make_slushyonekf.ad.MopubLoadingLayer;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.sprtite.extend.MKRectLimitSprite;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class SlushyDecorationLayer extends DecorationLayer implements
		MopubDoneInterface {

	private MKSprite cupSprite;
	private MKSprite capSprite;
	private MKSprite strawSprite;
	private MKSprite decorSprite;
	/**
	 * strawPath and decorPath carry the current choices into SluShyEatLayer, and an empty
	 * decorPath there means no sticker.
	 */
	private String strawPath = "";
	private String decorPath = "";
	/**
	 * rect is the cup's world bounding box, used as the drag limit for every fruit sprite.
	 */
	private WYRect rect;

	public SlushyDecorationLayer() {
		initChildrenLayer();
	}

	private void initChildrenLayer() {
		// If the shared slushy sprite is null, this layer does not add it here.
		if (null != FoodApplication.eatSprite) {
			addChild(FoodApplication.eatSprite, 3);
			FoodApplication.eatSprite.setPosition(240, 250);
		}

		cupSprite = new MKSprite(mTextureManagerUtil.createTexture(
				FoodApplication.cupPath, cacheList));
		cupSprite.setPosition(240, 200);
		addChild(cupSprite, 6);
		// The box is read after setPosition, so it reflects the cup placed at (240, 200).
		rect = cupSprite.getBoundingBoxRelativeToWorld();

		capSprite = new MKSprite(mTextureManagerUtil.createTexture(
				FoodApplication.capPath, cacheList));
		capSprite.setPosition(240, 385);
		addChild(capSprite, 7);

		// The sticker sprite stays hidden until a sticker pick sets its texture and shows it.
		decorSprite = new MKSprite(mTextureManagerUtil.createTexture(
				decorPath, cacheList));
		decorSprite.setPosition(240, 200);
		addChild(decorSprite, 7);
		decorSprite.setVisible(false);

		strawPath = "images/straw/straw0.png";
		strawSprite = new MKSprite(mTextureManagerUtil.createTexture(strawPath,
				cacheList));
		strawSprite.setPosition(215, 360);
		addChild(strawSprite, 2);

	}

	@Override
	public void reset() {
		// Reset removes all fruit from the container, restores the default straw and clears the
		// sticker choice.
		eatSpriteContainer.removeAllChildren(true);
		strawPath = "images/straw/straw0.png";
		strawSprite.setTexture(mTextureManagerUtil.createTexture(strawPath,
				cacheList));
		decorPath = "";
		decorSprite.setVisible(false);
	}

	@Override
	public void onGridViweItemClick(int position, String type) {
		super.onGridViweItemClick(position, type);
		gridviewBg.setVisible(false);
		btnNext.setEnabled(true);
		btnReset.setEnabled(true);

		// For example, type "straw" at position 3 gives IMAGE_PATH + "straw/straw3.png".
		String path = FoodApplication.IMAGE_PATH + type + "/" + type + position
				+ ".png";

		if (type.equals("straw")) {
			strawPath = path;
			strawSprite.setTexture(mTextureManagerUtil.createTexture(path,
					cacheList));
		}

		if (type.equals("sticker")) {
			decorPath = path;
			decorSprite.setTexture(mTextureManagerUtil.createTexture(path,
					cacheList));
			if (!decorSprite.isVisible()) {
				decorSprite.setVisible(true);
			}
		}

		// placed on the cup, so the path is not stored
		if (type.equals("fruit")) {
			Texture2D fruitTexture = mTextureManagerUtil.createTexture(path, cacheList);
			MKRectLimitSprite fruit = new MKRectLimitSprite(fruitTexture, rect, false);
			fruit.setPosition(240, 200);
			eatSpriteContainer.addChild(fruit, 5);
			fruit.setBringToFront(false);
			fruit.setTouchPriority(Integer.MAX_VALUE);
		}

	}

	@Override
	public void onReAdd() {
		FoodApplication.eatSprite.setPosition(240, 250);
		// The full 404-high clip is restored, matching the start value in SluShyEatLayer.
		FoodApplication.eatSprite.setClipRect(WYRect.make(114, 48, 252, 404));
		addChild(FoodApplication.eatSprite, 3);
	}

	@Override
	public void next() {
		super.next();
		// An ad is shown only if billing allows ads, the loading layer has not been shown yet and
		// FoodApplication.IS_SHOW_ADS is false.
		if (InAppBilling.isShowADs() && !MopubLoadingLayer.isShowedLayer
				&& !FoodApplication.IS_SHOW_ADS) {
			HomeActivity.showAds(true, this);
		} else {
			// The sprite is detached without cleanup before the new layer adds the same node to
			// itself.
			removeChild(FoodApplication.eatSprite, false);
			// eatSpriteContainer, which holds the fruit, is passed as the eat sprite, along with
			// no decoration list.
			SluShyEatLayer eatLayer = new SluShyEatLayer(eatSpriteContainer,
					shape, null, bgPath, decorPath, strawPath);
			gameScene.addLayer(eatLayer, false);
			eatLayer.setGameScene(gameScene);
		}
	}

	@Override
	public void gotoShop() {

	}

	@Override
	public void mopubDone() {
		HomeActivity.popScene();
		// After the ad scene is popped, the eat layer is built only when this 0.2 s delay stops.
		DelayTime dt = DelayTime.make(0.2f);
		dt.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStop(int arg0) {
				removeChild(FoodApplication.eatSprite, false);
				SluShyEatLayer eatLayer = new SluShyEatLayer(
						eatSpriteContainer, shape, null, bgPath, decorPath,
						strawPath);
				gameScene.addLayer(eatLayer, false);
				eatLayer.setGameScene(gameScene);
			}

			@Override
			public void onStart(int arg0) {
			}
		});
		runAction(dt);
	}

}
