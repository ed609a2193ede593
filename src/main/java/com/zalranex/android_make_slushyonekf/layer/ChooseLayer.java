package com.zalranex.android_make_slushyonekf.layer;

import com.zalranex.android_make_slushyonekf.FoodApplication;
import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.zalranex.android_make_slushyonekf.impl.GetBack;
import com.zalranex.android_make_slushyonekf.use.MyAdapter;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.audio.Sound;
import com.make.framework.layers.BaseLayer;
import com.make.framework.sprtite.extend.MKSprite;
import com.make.framework.widget.MKListView;
import com.make.framework.widget.MKScrollView;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;

import java.util.ArrayList;

/**
 * displays a vertical list of backgrounds, the user picks one of them
 * 
 * 
 */
public class ChooseLayer extends BaseLayer implements
		MKScrollView.MKOnViewItemClick, GetBack {

	/**
	 * frame sprites drawn behind and above the list
	 */
	private MKSprite backSprite, bannerSprite;

	/** img's base path **/
	private String path = "images/ui/";

	/** manager all sprite images texture2d **/
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();

	/**
	 * gives listView the background icons
	 */
	private MyAdapter adapter;

	private MKListView listView;

	private Button btnClose;

	private GetBack getBack = null;

	private Sound select;

	public ChooseLayer(GetBack getBack) {
		// Black at alpha 125 of 255 dims the screen behind the list.
		super(new WYColor4B(0, 0, 0, 125));
		this.getBack = getBack;
		initLayer();
	}

	/**
	 * initial layer,include View、data and so on
	 */
	private void initLayer() {

		select = mAudio.newSound(FoodApplication.Sounds.SELECT);
		// get backSprite image and sets its position
		backSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "ui02_bk_frame1.png", cacheList));
		backSprite.setPosition(240f, 400f);
		addChild(backSprite, 1);

		// from iconlists/icon_backgrounds folder get 16 icons for the
		// background list
		ArrayList<Texture2D> bgList = new ArrayList<Texture2D>();
		// Loads icon_backgrounds0.png to icon_backgrounds15.png, so a list position 0 to 15 names
		// the same background.
		for (int i = 0; i < 16; i++) {
			bgList.add(mTextureManagerUtil
					.createTexture("images/iconlists/icon_backgrounds/icon_backgrounds"
							+ i + ".png", cacheList));
		}

		// initial adapter
		adapter = new MyAdapter(bgList, InAppBilling
				.getCategory("backgrounds"));

		// set list view
		listView = new MKListView();
		listView.setSize(440f, 520f);
		listView.setPosition(15, 138);
		listView.setVertical(true);
		listView.setSpace(10);
		listView.setOnVewItemClick(this);
		listView.setAdapter(adapter);
		addChild(listView, 2);

		// frame drawn above the list, holds the close button
		bannerSprite = new MKSprite(mTextureManagerUtil.createTexture(path
				+ "ui02_bk_frame0.png", cacheList));
		bannerSprite.setPosition(240f, 400f);
		// Z orders 1, 2 and 3 put the frame below the list and this banner frame above it, with
		// the close button on the banner.
		addChild(bannerSprite, 3);
		btnClose = Button.make(
				Sprite.make(mTextureManagerUtil.createTexture(path
						+ "ui04_btn_close.png", cacheList)), null, null, null,
				this, "closeClick");
		btnClose.setAnchor(1f, 1f);
		btnClose.setPosition(450, 565);
		bannerSprite.addChild(btnClose, 1);
	}

	public void closeClick() {
		// -1 means no background was chosen.
		EatLayer.index=-1;
		getParent().removeChild(this, true);
		getBack.getBack();
	}

	@Override
	public void onItemClick(int position, Button item) {
		HomeActivity.playSound(select,HomeActivity.soundVoice); 
		EatLayer.index = position;
		// This layer is removed from its parent before getBack runs.
		getParent().removeChild(this, true);
		getBack.getBack();
	}

	@Override
	public void resume(boolean isSubScene) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		
		super.resume(isSubScene);
	}

	@Override
	public void getBack() {

		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		
		listView.setEnabled(true);
	}

}
