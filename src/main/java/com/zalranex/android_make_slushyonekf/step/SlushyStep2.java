/*
 * Runs the cap step, showing a background, a list of 25 cap icons and a cap sprite hidden until
 * the first pick. The cup preview is built on resume from FoodApplication.cupPath, so it shows the
 * cup chosen in the earlier step. Each pick plays a sound, shows the cap, sets
 * FoodApplication.capPath and swaps the cap texture. The first pick also creates a SlushyStep3
 * once and passes it on through OperateEnd. End recycles the cached textures and disposes the
 * sound.
 */
package com.zalranex.android_make_slushyonekf.step;

import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseOperateLayer;
import com.make.framework.layers.StepLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.widget.MKListView;
import com.make.framework.widget.MKScrollView;
import com.make.framework.widget.MKTypeBtnAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class SlushyStep2 extends StepLayer implements
		MKScrollView.MKOnViewItemClick {
	private String path = "images/makes/slushy/";
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private MKListView listView;
	private MKSprite bgSprite;
	private MKSprite capSprite;
	private MKSprite cupSprite;
	private MKSprite cupCoverSprite;
	private Sound select;
	private MKTypeBtnAdapter adapter;
	/**
	 * step stays null until the first pick, so only one SlushyStep3 is ever created.
	 */
	private SlushyStep3 step = null;

	public SlushyStep2(BaseOperateLayer parent) {
		super(parent);
		initLayer();
	}

	@Override
	public void resume(boolean isSubScene) {
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
		// The cup sprites are built on the first resume, not in the constructor, so the cover uses
		// the cupPath set by then, and later resumes keep that texture.
		if (cupSprite == null) {
			cupSprite = new MKSprite(mTextureManagerUtil.createTexture(
					"images/cup/cup_h.png", cacheList));
			cupSprite.setPosition(240, 220);
			addChild(cupSprite, 2);
		}
		if (cupCoverSprite == null) {
			cupCoverSprite = new MKSprite(mTextureManagerUtil.createTexture(
					FoodApplication.cupPath, cacheList));
			cupCoverSprite.setPosition(240, 220);
			addChild(cupCoverSprite, 3);
		}

		super.resume(isSubScene);
	}

	private void initLayer() {
		select = mAudio.newSound(FoodApplication.Sounds.SELECT);
		bgSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "bk1.jpg", cacheList));
		bgSprite.setAnchor(0, 0);
		bgSprite.setPosition(0, 0);
		addChild(bgSprite, 1);

		capSprite = new MKSprite(
				mTextureManagerUtil.createTexture("images/cap/cap0.png",
						cacheList));
		capSprite.setPosition(240, 405);
		addChild(capSprite, 5);
		// The cap stays hidden until a cap is picked.
		capSprite.setVisible(false);

		ArrayList<Texture2D> capText = new ArrayList<Texture2D>();
		for (int i = 0; i < 25; i++) {
			// This local path hides the path field, so icon paths do not use the
			// "images/makes/slushy/" prefix.
			String path = "images/iconlists/icon_cap/icon_cap" + i + ".png";
			capText.add(mTextureManagerUtil.createTexture(path, cacheList));
		}
		adapter = new MKTypeBtnAdapter(capText);
		listView = new MKListView();
		listView.setHorizontal(true);
		listView.setSize(480, 130);
		listView.setAnchor(0, 0);
		listView.setPosition(0, 510);
		listView.setSpace(15);
		listView.setAdapter(adapter);
		listView.setOnVewItemClick(this);
		addChild(listView, 2);
	}

	@Override
	public void End() {
		mTextureManagerUtil.recycle(cacheList, false);
		if (null != select) {
			select.dispose();
		}
	}

	@Override
	public void onItemClick(int position, Button view) {
		HomeActivity.playSound(select, HomeActivity.soundVoice);
		if (step == null) {
			step = new SlushyStep3(mOperateParent);
			// On the first pick, SlushyStep3 is created before capPath is updated below.
			OperateEnd(step);
		}
		if (!capSprite.isVisible()) {
			capSprite.setVisible(true);
		}
		// For example, position 7 gives "images/cap/cap7.png".
		FoodApplication.capPath = "images/cap/cap"
				+ position + ".png";
		capSprite.setTexture(mTextureManagerUtil.createTexture(
				FoodApplication.capPath, cacheList));
	}
}
