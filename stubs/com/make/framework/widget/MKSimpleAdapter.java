// Replacement of the maker's framework: an adapter of boxed icons, locked ones with a lock and no click
package com.make.framework.widget;

import com.make.framework.app.iap.Category;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class MKSimpleAdapter extends MKTypeBtnAdapter {
	private Texture2D lock, box;
	private Category category;

	public MKSimpleAdapter(ArrayList<Texture2D> texs, Texture2D lock, Texture2D box, Category category) {
		super(texs);
		this.lock = lock;
		this.box = box;
		this.category = category;
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		if (convertView == null) {
			boolean locked = !category.isFree(position);
			convertView = Button.make(Sprite.make(box), null, null, null, locked ? null
					: new TargetSelector(mMKScrollView, "onItemClick(int)", new Object[] { position }));
			Sprite icon = Sprite.make(texList.get(position));
			icon.setPosition(convertView.getWidth() / 2, convertView.getHeight() / 2);
			convertView.addChild(icon, 1);
			if (locked) {
				Sprite lockSprite = Sprite.make(lock);
				lockSprite.setAnchor(1, 0);
				lockSprite.setPosition(convertView.getWidth(), 0);
				convertView.addChild(lockSprite, 2);
			}
		}
		return convertView;
	}
}
