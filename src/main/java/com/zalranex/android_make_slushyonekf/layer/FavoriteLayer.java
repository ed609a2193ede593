/*
 * Shows the saved favorite pictures as pages of a swipeable PageControl over a background image,
 * with a back button that pops the scene and a close-icon button that deletes the picture on the
 * current page. The page callbacks keep currentPicIndex and picIndex on the shown page. They hide
 * the delete button while pages move and show it again once a page settles or is clicked.
 * deletePicture lets the base class do the removal first; only when that succeeds does it drop the
 * matching page and move the pager. All textures created here are collected in two lists that
 * destory recycles.
 */
package com.zalranex.android_make_slushyonekf.layer;

import android.content.Context;

import com.common.android.ads.BannerAds;
import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.zalranex.android_make_slushyonekf.R;
import com.make.framework.app.base.BaseActivity;
import com.make.framework.app.base.BaseApplication;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseFavoriteLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class FavoriteLayer extends BaseFavoriteLayer implements PageControl.IPageControlCallback
{

	/**
	 * Holds the background texture; cacheList below holds the button and frame textures, and
	 * destory recycles both lists.
	 */
	private ArrayList<Texture2D> cache = new ArrayList<Texture2D>();
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

	@Override
	public void initNecessaryInfo()
	{
		// Only the dialog texts get real strings; the base-class button paths stay null, the
		// points stay zero, and the labels are single spaces.
		btnPaths = new String[] { null, null, null };
		pointX = new float[] { 0, 0, 0, 0 };
		pointY = new float[] { 0, 0, 0, 0 };
		texts = new String[] {
				context.getString(R.string.email_subject),
				context.getString(R.string.email_content),
				context.getString(R.string.menu_item_delete),
				context.getString(R.string.delete_fav_content),
				context.getString(R.string.save_ok),
				context.getString(R.string.save_failed) };
		editPath = null;
		editPoint = new float[] { 0, 0 };
		labelCancel = Label.make(" ");
		labelOk = Label.make(" ");
	}

	private int picIndex = -1;
	private Button deleteBtn;

	private PageControl pageControl;

	public FavoriteLayer()
	{
		MKSprite bg = null;
		// A base width of 800 selects the pink background; any other width uses the plain one.
		if (BaseApplication.BASE_WIDTH == 800)
		{
			bg = new MKSprite(
					mTextureManagerUtil
							.createTexture(
									"images/homeUI/ui04_pink_myfav_bg_960.jpg",
									cache));
		} else
		{
			bg = new MKSprite(
					mTextureManagerUtil
							.createTexture(
									"images/homeUI/ui04_myfav_bg_960.jpg",
									cache));
		}
		bg.setAnchor(0, 0);
		bg.setPosition(0, 0);
		this.addChild(bg, 0);

		deleteBtn = Button.make(
				Sprite.make(mTextureManagerUtil.createTexture(
						"images/homeUI/ui02_btn_close.png", cacheList)), null,
				null, null, this, "deleteClick");
		// Anchored at its top-right corner, so the positions set below place that corner.
		deleteBtn.setAnchor(1, 1);

		pageControl = PageControl.make();
		pageControl.setCallback(this);
		// This layout is chosen by base height, while the background and frames are chosen by base
		// width. Height 800 gives a 480-wide pager centred at (240, 400); any other height gives
		// an 800-wide pager centred at (400, 220).
		if (BaseApplication.BASE_HEIGHT == 800)
		{
			pageControl.setPosition(240, 400);
			pageControl.setContentSize(480, 446);
			deleteBtn.setPosition(430, 485);
		} else
		{
			pageControl.setPosition(400, 220);
			pageControl.setContentSize(800, 284);
			deleteBtn.setPosition(650, 330);
		}
		pageControl.setPageSpacing(DP(80));
		pageControl.setRelativeAnchorPoint(true);

		// The delete button is a child of the pager at z 4, so it is drawn above the pages.
		pageControl.addChild(deleteBtn, 4);
		pageControl.setInitialPage(0);
		// Builds one framed page per texture in texs, in list order, so page index and picture
		// index match.
		for (int i = 0; i < texs.size(); i++)
		{
			Sprite bgSprite;
			if (BaseApplication.BASE_WIDTH == 800)
			{
				bgSprite = Sprite
						.make(mTextureManagerUtil.createTexture(
								"images/homeUI/ui04_pink myfav_frame.png",
								cacheList));
			} else
			{
				bgSprite = Sprite
						.make(mTextureManagerUtil.createTexture(
								"images/homeUI/ui04_pink myfav_frame (2).png",
								cacheList));
			}
			Sprite sp = (Sprite) Sprite.make(texs.get(i)).autoRelease();
			// Centres the picture inside its frame, using the frame's own size as local
			// coordinates.
			sp.setPosition(bgSprite.getWidth() / 2, bgSprite.getHeight() / 2);
			bgSprite.addChild(sp, 1);
			pageControl.addPage(bgSprite);
		}
		this.addChild(pageControl, 2);
		// Both indices start on the first page, matching setInitialPage(0) above.
		currentPicIndex = 0;
		picIndex = 0;
		// The delete button is shown only when the favorites file-name list exists and is
		// non-empty.
		deleteBtn.setVisible(false);
		if (mFavoirteFileNames != null && mFavoirteFileNames.size() > 0)
		{
			deleteBtn.setVisible(true);
		}

		Button backBtn = Button.make(
				Sprite.make(mTextureManagerUtil.createTexture(
						"images/homeUI/ui02_btn_back.png", cacheList)), null,
				null, null, this, "backClick");
		backBtn.setAnchor(0, 1);
		// Anchored at its top-left corner and inset 20 px from the top-left of the screen.
		backBtn.setPosition(20, BaseApplication.BASE_HEIGHT - 20);
		this.addChild(backBtn, 3);
	}

	public void backClick()
	{
		HomeActivity.popScene();
	}

	@Override
	public void resume(boolean isSubScene)
	{
		super.resume(isSubScene);
		// The banner is removed only when ads are enabled.
		if (InAppBilling.isShowADs())
		{
			BannerAds.getInstance(context).remove();
		}
	}

	@Override
	protected void destory()
	{
		super.destory();
		// Textures are recycled after the base teardown has run.
		mTextureManagerUtil.recycle(cache, true);
		mTextureManagerUtil.recycle(cacheList, true);
	}

	@Override
	public void onPageChanged(int pageControlPointer, int index)
	{
		// Fired when the pager settles on a page; the delete button is shown again if any picture
		// is left.
		currentPicIndex = index;
		picIndex = index;
		if (texs.size() > 0)
		{
			deleteBtn.setVisible(true);
		}
	}

	@Override
	public void onPageClicked(int pageControlPointer, int index)
	{
		currentPicIndex = index;
		picIndex = index;
		if (texs.size() > 0)
		{
			deleteBtn.setVisible(true);
		}
	}

	@Override
	public void onPagePositionChanged(int pageControlPointer, int pagePointer,
			float offset)
	{
		// Hidden for as long as a page is being dragged; onPageChanged and onPageClicked show it
		// again.
		if (deleteBtn.isVisible())
		{
			deleteBtn.setVisible(false);
		}
		// pages near the center are scaled up to 1.2x
		float rate = Math.abs(offset / 100);
		Node page= Node.from(pagePointer);
		// With offset 0 the scale is 1.2, with offset ±50 it is 1.1, and at |offset| ≥ 100 the
		// rate is clamped to 1, giving scale 1.0.
		page.setScale(1 + 0.2f * (1 - Math.min(1f, rate)));
	}

	public void deleteClick()
	{
		// With no pictures left there is nothing to confirm, so the button is just hidden.
		if (texs.size() > 0)
		{
			showDeleteDialog();
		} else
		{
			deleteBtn.setVisible(false);
		}
	}

	@Override
	public boolean deletePicture()
	{
		if (super.deletePicture())
		{
			// The sound switch's "soundVoice" in the "voice" preferences defaults to 1, and only 0
			// silences the delete sound.
			float soundOn = Director.getInstance().getContext()
					.getSharedPreferences("voice", Context.MODE_PRIVATE).getFloat("soundVoice", 1);
			if (soundOn != 0)
			{
				BaseActivity.playSound(delete, HomeActivity.soundVoice);
			}
			// The page at picIndex is removed and the pager then goes to the same index, which now
			// holds the following picture, or to the new last page when the last one was deleted.
			pageControl.removePageAt(picIndex);
			if (texs.size() > 0)
			{
				pageControl.gotoPage(Math.min(picIndex, texs.size() - 1), 0.2f);
			}
		}
		// Runs whether or not the base deletion succeeded, so an empty list always ends with the
		// button hidden.
		if (texs.size() <= 0)
		{
			deleteBtn.setVisible(false);
		}
		// Reports true whatever the base call returned.
		return true;
	}

	/**
	 * Field initialisers run before the constructor body, so this sound exists before any page or
	 * button is built.
	 */
	private Sound delete = mAudio.newSound(FoodApplication.Sounds.DELETE);

}
