/*
 * Eating screen built from the food sprite, its shape, the placed decorations and a background
 * path. Each decoration is drawn into topLayer at its stored position and z order, above the
 * background. Touches play the eat sound before the base class handles them. Sharing and
 * favoriting hide or disable parts of the screen, and completeOperate restores them by operation
 * type. The static index is set by ChooseLayer: the picked position, or -1 on close.
 */
package com.zalranex.android_make_slushyonekf.layer;

import android.app.Activity;
import android.view.MotionEvent;

import com.common.android.ads.BannerAds;
import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.zalranex.android_make_slushyonekf.R;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseEatLayer;
import com.make.framework.sprtite.extend.DynamicSpriteFactory;
import com.make.framework.sprtite.extend.EatSpriteInfo;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

/**
 * eating layer
 * 
 * 
 */
public class EatLayer extends BaseEatLayer {

	/**
	 * Static and shared: ChooseLayer writes the picked position, or -1 when closed.
	 */
	public static int index = -1;

	private MKSprite bgSprite;
	private Sound eat, pre;
	/**
	 * decorations placed on the food, drawn in topLayer
	 */
	private ArrayList<EatSpriteInfo> decor = new ArrayList<EatSpriteInfo>();
	protected ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	/**
	 * topLayer is added at z 6, above the background at z 0.
	 */
	private Layer topLayer = Layer.make();

	private String bgPath;

	public EatLayer(Sprite eatSprite, Texture2D eatShape,
			ArrayList<EatSpriteInfo> decoration, String bgPath) {
		// super runs first; bgPath and decor are set afterwards but before initLayer reads them.
		super(eatSprite, eatShape);
		this.bgPath = bgPath;
		this.decor = decoration;
		initLayer();
		this.setTouchEnabled(true);
	}

	@Override
	public void onRemoved() {
		// Frees the food sprite through DynamicSpriteFactory when the layer is removed.
		DynamicSpriteFactory.getInstance().deleteDynamicSprite(eatSprite);
	}

	/**
	 * initial layer,include View、data and so on
	 */
	private void initLayer() {

		eat = mAudio.newSound(FoodApplication.Sounds.EAT);
		pre = mAudio.newSound(FoodApplication.Sounds.PRE);
		addChild(topLayer, 6);

		bgSprite = new MKSprite(mTextureManagerUtil.createTexture(bgPath,
				cacheList));
		bgSprite.setAnchor(0, 0);
		bgSprite.setPosition(0, 0);
		addChild(bgSprite, 0);

		// A null decoration list just means no decorations; each entry becomes a sprite from its
		// eat texture.
		if (decor != null) {
			for (int i = 0; i < decor.size(); i++) {
				MKSprite sprite = new MKSprite(decor.get(i).getTex_eat());
				sprite.setPosition(decor.get(i).getX(), decor.get(i).getY());
				topLayer.addChild(sprite, decor.get(i).getzOrder());
			}
		}

	}

	@Override
	public void initNecessaryInfo() {

		// These three arrays line up by index, for example index 3 is the favorite button at (390,
		// 100) and index 4 is home at (390, 200); entries 1 and 2 have no texture.
		texturePaths = new String[] { "images/ui/ui02_btn_back.png", null,
				null, "images/ui/ui02_btn_fav.png", "images/ui/ui02_btn_home.png" };
		btnsX = new float[] { 10, 0, 0, 390, 390 };
		btnsY = new float[] { 100, 0, 0, 100, 200 };

		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
	}

	@Override
	public void preLayer() {
		HomeActivity.playSound(pre,HomeActivity.soundVoice);
		super.preLayer();
	}
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// The eat sound plays on every touch-down, and the base class result is returned.
		HomeActivity.playSound(eat,HomeActivity.soundVoice);
		return super.wyTouchesBegan(event);
	}
	@Override
	public void onFavoriteClick() {
		// Hidden before the favorite save; completeOperate type 3 shows it again.
		bottomLayer.setVisible(false);
		super.onFavoriteClick();
	}

	@Override
	public void onShareClick() {
		// The layer stays disabled while sharing; completeOperate type 1 enables it again.
		this.setEnabled(false);
		sharePicture(context.getString(R.string.email_subject),
				context.getString(R.string.email_content));
	}

	@Override
	public void completeOperate(int type, boolean flag) {
		switch (type) {
		// Type 1 enables the layer again after a delay; onShareClick is where it is disabled.
		case 1:
			// After a 1500 ms sleep on this background thread, setEnabled runs on the UI thread;
			// an interrupt only cuts the wait short.
			Thread enableLater = new Thread() {
				@Override
				public void run() {
					try {
						sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							EatLayer.this.setEnabled(true);
						}
					});
				}
			};
			enableLater.start();
			break;
		// Type 3 restores bottomLayer and shows the added dialog when flag is true, or the
		// save-failed dialog otherwise.
		case 3:
			bottomLayer.setVisible(true);
			if (flag) {
				Dialog dlg = MKDialogFactory.getInstance().createDialog(null,
						context.getString(R.string.add_favorite_ok));
				dlg.addButton(btnOk, labelOk, null);
				dlg.show(true);
			} else {
				Dialog dlg = MKDialogFactory.getInstance().createDialog(null,
						context.getString(R.string.save_failed));
				dlg.addButton(btnOk, labelOk, null);
				dlg.show(true);
			}

			break;

		}
	}
	@Override
	public void resume(boolean isSubScene) {

		// The banner is shown or removed on each resume as the purchase state allows.
		if (InAppBilling.isShowADs()) {
			BannerAds.getInstance(context).show();
		} else {
			BannerAds.getInstance(context).remove();
		}

		super.resume(isSubScene);
	}
	@Override
	public void startNewOne() {
		Dialog dlg = getDialog(context.getString(R.string.restart_title),
				context.getString(R.string.restart_message), 1);
		dlg.show(true);
	}

	@Override
	public boolean onBack() {
		// Back shows the same restart dialog as startNewOne and returns true.
		Dialog dlg = getDialog(context.getString(R.string.restart_title),
				context.getString(R.string.restart_message), 1);
		dlg.show(true);
		return true;
	}
}
