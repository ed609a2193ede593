/*
 * Runs the drinking screen for the finished slushy, showing the cup, cap, optional sticker, straw
 * and the shared FoodApplication.eatSprite, which is clipped to a rectangle. Pressing the straw
 * schedules changePos every 0.1 s through a TargetSelector and starts the drink music, and each
 * tick lowers the clip height so less of the slushy shows. Releasing the straw unschedules the
 * ticks and stops the music, and clipHeight keeps its value between presses. pause and resume
 * pause and replay the drink music around the superclass calls. preLayer detaches the shared
 * eatSprite so another layer, such as the decoration layer in onReAdd, can add it again.
 */
package com.zalranex.android_make_slushyonekf.layer;

import android.view.MotionEvent;

import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.make.framework.audio.Music;
import com.make.framework.sprtite.extend.EatSpriteInfo;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.sprtite.extend.OnMKSpriteTouchListener;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class SluShyEatLayer extends EatLayer implements OnMKSpriteTouchListener {
	private MKSprite strawSprite;
	private MKSprite cupSprite;
	private MKSprite capSprite;
	private MKSprite decorSprite;
	private Music drink;
	/**
	 * Height of the clip rect. It starts at 404, which matches the full clip in
	 * SlushyDecorationLayer.onReAdd, and drops by 10 per tick. It is never reset, so a new press
	 * continues from the current level.
	 */
	private float clipHeight = 404;
	private TargetSelector ts;
	private String decorPath;
	private String strawPath;

	/**
	 * decorPath and strawPath must be assigned before initChildrenLayer runs, because it reads
	 * both to build the sticker and straw sprites.
	 */
	public SluShyEatLayer(Sprite eatSprite, Texture2D eatShape,
			ArrayList<EatSpriteInfo> decoration, String bgPath, String decorPath,
			String strawPath) {
		super(eatSprite, eatShape, decoration, bgPath);
		this.decorPath = decorPath;
		this.strawPath = strawPath;
		initChildrenLayer();
	}

	private void initChildrenLayer() {
		drink = mAudio.newMusic(FoodApplication.Sounds.DRINK);
		cupSprite = new MKSprite(mTextureManagerUtil.createTexture(
				FoodApplication.cupPath, cacheList));
		cupSprite.setPosition(240, 200);
		addChild(cupSprite, 5);

		capSprite = new MKSprite(mTextureManagerUtil.createTexture(
				FoodApplication.capPath, cacheList));
		capSprite.setPosition(240, 385);
		addChild(capSprite, 6);

		// An empty decorPath means no sticker was chosen, so no sticker sprite is built and
		// decorSprite stays null.
		if (decorPath != "") {
			decorSprite = new MKSprite(mTextureManagerUtil.createTexture(
					decorPath, cacheList));
			decorSprite.setPosition(240, 200);
			addChild(decorSprite, 7);
		}

		strawSprite = new MKSprite(mTextureManagerUtil.createTexture(strawPath,
				cacheList));
		strawSprite.setPosition(215, 360);
		strawSprite.setOnMKSpriteTouchListener(this);
		// Tag 101 is the id that onClickDownSprite and onClickUpSprite switch on, so the straw is
		// the only sprite that starts or stops drinking.
		strawSprite.setTag(101);
		// Z orders stack the straw (2) under the slushy (3), then the cup (5), cap (6) and sticker
		// (7).
		addChild(strawSprite, 2);

		FoodApplication.eatSprite.setPosition(240, 250);
		// The first clip uses the current clipHeight, which is 404 when the layer is built.
		FoodApplication.eatSprite.setClipRect(WYRect.make(114, 48, 252, clipHeight));
		addChild(FoodApplication.eatSprite, 3);
		// The selector calls changePos with 1.0f as its argument, but it does not run until a
		// press schedules it.
		ts = new TargetSelector(this, "changePos(float)",
				new Object[] { 1.0f });
	}

	public void changePos(float time) {
		clipHeight = clipHeight - 10;
		WYRect rect = WYRect.make(114, 48, 252, clipHeight);
		FoodApplication.eatSprite.setClipRect(rect);
		// After n ticks, clipHeight = 404 - 10n. It first reaches -10 or below at n = 42 (-16),
		// which is about 4.2 s of holding at the 0.1 s interval.
		if (clipHeight <= -10) {
			unschedule(ts);
			if (null != drink && drink.isPlaying()) {
				drink.stop();
			}
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		super.wyTouchesBegan(event);
		// Touches are forwarded to the superclass, but this layer always reports them as not
		// handled.
		return false;
	}

	@Override
	public void resume(boolean isSubScene) {
		// The music is replayed only if it was paused, so it does not start when the straw is not
		// held.
		if (null != drink && drink.isPause()) {
			drink.play();
		}
		super.resume(isSubScene);
	}

	@Override
	public void pause() {
		if (null != drink && drink.isPlaying()) {
			drink.pause();
		}
		super.pause();
	}

	@Override
	public void preLayer() {
		removeChild(FoodApplication.eatSprite, false);
		super.preLayer();
	}

	@Override
	public void onClickDownSprite(MKSprite sprite, int id, MotionEvent eve) {
		switch (id) {
		case 101:
			// Ticks run every 0.1 s for as long as the straw is held down.
			schedule(ts, 0.1f);
			HomeActivity.playMusic(drink, true, HomeActivity.soundVoice);
			break;
		}
	}

	@Override
	public void onMoveSprite(MKSprite sprite, int id, int area, MotionEvent eve) {

	}

	@Override
	public void onClickUpSprite(MKSprite sprite, int id, MotionEvent eve) {
		switch (id) {
		case 101:
			// Releasing the straw stops the ticks, but clipHeight is not reset, so the next press
			// drains from the same level.
			unschedule(ts);
			if (null != drink && drink.isPlaying()) {
				drink.stop();
			}
			break;
		}
	}

}
