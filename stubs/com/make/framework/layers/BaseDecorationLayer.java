// Replacement of the maker's framework: decoration layer base (category list, item grid, next and reset)
package com.make.framework.layers;

import android.graphics.Bitmap;

import com.make.framework.app.base.BaseApplication;
import com.make.framework.app.iap.Category;
import com.make.framework.app.iap.InAppBilling;
import com.make.framework.sprtite.extend.EatSpriteInfo;
import com.make.framework.widget.MKBaseAdapter;
import com.make.framework.widget.MKGridView;
import com.make.framework.widget.MKListView;
import com.make.framework.widget.MKScrollView;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;
import com.zalranex.android_make_slushyonekf.use.MyListAdapter;

import java.util.ArrayList;

/**
 * Builds the whole layout in the constructor, right after initNecessaryInfo, so a subclass must
 * set eatSpriteContainer there. BaseApplication's category arrays and type_icons must already be
 * filled by then. Tapping a category fills the three-column grid from InAppBilling.getCategory and
 * puts a lock over each item that is not free. gridClick then passes a free item to
 * onGridViweItemClick, or calls gotoShop for a locked one.
 */
public abstract class BaseDecorationLayer extends BaseLayer implements MKScrollView.MKOnViewItemClick {
	/** The food and its decorations; set by the subclass in initNecessaryInfo. */
	protected Sprite eatSpriteContainer;
	protected Sprite gridviewBg;
	protected MKGridView mGridView;
	protected Button btnNext, btnReset;
	protected ArrayList<EatSpriteInfo> mEatSpriteInfos = new ArrayList<EatSpriteInfo>();
	protected MyListAdapter adapter;
	private MKListView listView;
	private int categoryIndex = -1;
	private Category category;

	public BaseDecorationLayer() {
		initNecessaryInfo();
		eatSpriteContainer.setAnchor(0, 0);
		eatSpriteContainer.setPosition(0, 0);
		addChild(eatSpriteContainer, 8);

		ArrayList<Texture2D> icons = new ArrayList<Texture2D>();
		ArrayList<Texture2D> iconsChosen = new ArrayList<Texture2D>();
		for (int i = 0; i < BaseApplication.listItems.length; i++) {
			// the home screen loaded the category icons into type_icons
			icons.add(BaseApplication.type_icons.get(BaseApplication.currentCategory[i]));
			iconsChosen.add(Texture2D.make(BaseApplication.lvChooseItem[i]));
		}
		adapter = new MyListAdapter(icons, iconsChosen);
		listView = new MKListView();
		listView.setHorizontal(true);
		listView.setSize(480, 100);
		listView.setAnchor(0, 0);
		listView.setPosition(0, 690);
		listView.setSpace(20);
		listView.setAdapter(adapter);
		listView.setOnVewItemClick(this);
		addChild(listView, 22);

		gridviewBg = Sprite.make(Texture2D.make("images/ui/ui02_grid_bg.png"));
		gridviewBg.setPosition(240, 400);
		gridviewBg.setVisible(false);
		addChild(gridviewBg, 20);
		mGridView = new MKGridView();
		mGridView.setVertical(true);
		mGridView.setColumn(3);
		mGridView.setSize(400, 480);
		mGridView.setAnchor(0, 0);
		mGridView.setPosition(40, 160);
		mGridView.setLeftMargin(20);
		mGridView.setH_space(20);
		mGridView.setSpace(20);
		mGridView.setVisible(false);
		addChild(mGridView, 21);

		btnNext = Button.make(Sprite.make(Texture2D.make("images/homeUI/ui02_btn_next.png")), null, null, null, this, "next");
		btnNext.setPosition(430, 400);
		addChild(btnNext, 10);
		btnReset = Button.make(Sprite.make(Texture2D.make("images/ui/ui02_btn_reset.png")), null, null, null, this, "btn_reset");
		btnReset.setPosition(50, 400);
		addChild(btnReset, 10);
	}

	/** A tap in the category list: opens that category's grid, or closes the grid when it is open on it. */
	@Override
	public void onItemClick(int position, Button view) {
		if (position == categoryIndex && mGridView.isVisible()) {
			mGridView.setVisible(false);
		} else {
			categoryIndex = position;
			fillGrid(BaseApplication.currentCategory[position]);
			mGridView.setVisible(true);
		}
		clickListView(position);
	}

	private void fillGrid(String name) {
		category = InAppBilling.getCategory(name);
		final Texture2D box = Texture2D.make("images/makes/slushy/category_box.png");
		final Texture2D lock = Texture2D.make("images/ui/ui02_lock.png");
		final ArrayList<Texture2D> icons = new ArrayList<Texture2D>();
		for (int i = 0; i < category.getCount(); i++) {
			icons.add(Texture2D.make("images/iconlists/icon_" + name + "/icon_" + name + i + ".png"));
		}
		mGridView.setAdapter(new MKBaseAdapter() {
			@Override
			public int getCount() {
				return icons.size();
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Button getView(int position, Button convertView, Node parent) {
				if (convertView != null) {
					return convertView;
				}
				Sprite bg = Sprite.make(box);
				Sprite icon = Sprite.make(icons.get(position));
				icon.setPosition(bg.getWidth() / 2, bg.getHeight() / 2);
				bg.addChild(icon, 1);
				if (!category.isFree(position)) {
					Sprite lockSprite = Sprite.make(lock);
					lockSprite.setPosition(bg.getWidth() / 2, bg.getHeight() / 2);
					bg.addChild(lockSprite, 2);
				}
				return Button.make(bg, null, null, null,
						new TargetSelector(BaseDecorationLayer.this, "gridClick(int)", new Object[] { position }));
			}
		});
	}

	/** A tap on grid item i: a free item is chosen, a locked one opens the shop. */
	public void gridClick(int i) {
		if (category.isFree(i)) {
			mGridView.setVisible(false);
			onGridViweItemClick(i, BaseApplication.currentCategory[categoryIndex]);
		} else {
			gotoShop();
		}
	}

	@Override
	public void dialogOk(int type) {
		// type 2: the reset dialog
		if (type == 2) {
			reset();
		} else {
			super.dialogOk(type);
		}
	}

	/** Called by GameScene when this layer is shown again after the eat layer. */
	public void reAdd() {
		addChild(eatSpriteContainer, 8);
		onReAdd();
	}

	public abstract void initNecessaryInfo();

	public abstract void clickListView(int position);

	public abstract void reset();

	public abstract void next();

	public abstract void screenShotToNext(Bitmap screenShot);

	public abstract void btn_reset();

	public abstract void onGridViweItemClick(int position, String categoryName);

	public abstract void onReAdd();

	public abstract void gotoShop();
}
