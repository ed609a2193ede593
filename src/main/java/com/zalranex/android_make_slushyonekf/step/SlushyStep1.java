/*
 * Runs the first slushy step, which shows a horizontal list of 25 cup icons above a cup preview.
 * Each pick plays a sound, sets FoodApplication.cupPath to the matching cup image and swaps the
 * preview's cover texture. cupPath starts as cup0 so later steps have a value even without a pick.
 * On the first resume the step hands off at once to a new SlushyStep2 through OperateEnd. End
 * recycles every cached texture and disposes the select sound.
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

public class SlushyStep1 extends StepLayer implements
		MKScrollView.MKOnViewItemClick {

	/**
	 * Every texture this step creates is added to cacheList so End can recycle them together.
	 */
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	private MKListView listView;
	private MKSprite cupSprite;
	private MKSprite cupCoverSprite;
	private Sound select;
	private MKTypeBtnAdapter adapter;
	private boolean isFirst = true;

	public SlushyStep1(BaseOperateLayer parent) {
		super(parent);
		initLayer();
	}

	private void initLayer() {
		select = mAudio.newSound(FoodApplication.Sounds.SELECT);
		ArrayList<Texture2D> cupText = new ArrayList<Texture2D>();
		// Icons 0 to 24 line up with list positions, which onItemClick uses as the cup number.
		for (int i = 0; i < 25; i++) {
			String path = "images/iconlists/icon_cup/icon_cup" + i + ".png";
			cupText.add(mTextureManagerUtil.createTexture(path, cacheList));
		}
		adapter = new MKTypeBtnAdapter(cupText);
		listView = new MKListView();
		listView.setHorizontal(true);
		listView.setSize(480, 173);
		listView.setAnchor(0, 0);
		listView.setPosition(0, 510);
		listView.setSpace(15);
		listView.setAdapter(adapter);
		listView.setOnVewItemClick(this);
		addChild(listView, 2);

		cupSprite = new MKSprite(mTextureManagerUtil.createTexture(
				"images/cup/cup_h.png", cacheList));
		cupSprite.setPosition(240, 220);
		addChild(cupSprite, 2);

		// The default cup is set before any click, so cupPath is never left unset by this step.
		FoodApplication.cupPath = "images/cup/cup0.png";

		cupCoverSprite = new MKSprite(mTextureManagerUtil.createTexture(
				"images/cup/cup0.png", cacheList));
		cupCoverSprite.setPosition(240, 220);
		addChild(cupCoverSprite, 3);
	}
	
	@Override
	public void resume(boolean isSubScene) {
		// isFirst makes the handoff to SlushyStep2 happen on the first resume only.
		if (isFirst) {
			isFirst = false;
			OperateEnd(new SlushyStep2(mOperateParent));
		}
		super.resume(isSubScene);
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
		// For example, position 4 gives "images/cup/cup4.png".
		FoodApplication.cupPath = "images/cup/cup"
				+ position + ".png";
		cupCoverSprite.setTexture(mTextureManagerUtil.createTexture(
				FoodApplication.cupPath, cacheList));
	}
}
