// Replacement of the maker's framework: home screen base (background, home buttons, category icon loading)
package com.make.framework.layers;

import com.make.framework.app.base.BaseApplication;
import com.make.framework.util.AsyncTaskFactory;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public abstract class BaseHomeLayer extends BaseLayer {
	protected String[] mCategoriesNames;
	protected int endCount;
	/** The home buttons; hidden until the subclass shows them. */
	protected Layer uiLayer;
	private int loadedCount;

	public BaseHomeLayer() {
		mCategoriesNames = BaseApplication.currentCategory;
		Sprite bg = Sprite.make(Texture2D.make(BaseApplication.bgPath));
		bg.setAnchor(0, 0);
		bg.setPosition(0, 0);
		addChild(bg, 0);
		uiLayer = Layer.make();
		uiLayer.setVisible(false);
		addHomeButton(BaseApplication.tapPath, 240, 330, "onStartClicked");
		addHomeButton("images/homeUI/ui02_btn_myfav.png", 80, 100, "onFavoriteClicked");
		addHomeButton("images/homeUI/ui02_btn_more.png", 240, 100, "onMoreGameClicked");
		addHomeButton("images/homeUI/ui02_btn_setting.png", 400, 100, "onSettingClicked");
		addChild(uiLayer, 10);
		makeHomeLayer();
	}

	private void addHomeButton(String path, float x, float y, String selector) {
		Button b = Button.make(Sprite.make(Texture2D.make(path)), null, null, null, this, selector);
		b.setPosition(x, y);
		uiLayer.addChild(b);
	}

	/** Loads the icon of category i in the background, then files it under name. */
	public class GetIconTexThread implements AsyncTaskFactory.Task, AsyncTaskFactory.TaskListener {
		private int i;
		private String name;

		public GetIconTexThread(int i, String name) {
			this.i = i;
			this.name = name;
		}

		@Override
		public Object doInBackground() {
			return Texture2D.make(BaseApplication.listItems[i]);
		}

		@Override
		public void onTaskComplete(Object result) {
			BaseApplication.type_icons.put(name, (Texture2D) result);
			loadedCount++;
			if (loadedCount == endCount) {
				completeLoad();
			}
		}
	}

	public abstract void makeHomeLayer();

	public abstract void completeLoad();

	public abstract void onStartClicked();

	public abstract void onFavoriteClicked();

	public abstract void onMoreGameClicked();

	public abstract void onSettingClicked();
}
