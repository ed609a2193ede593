// Replacement of the maker's framework: an adapter of one button per texture
package com.make.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class MKTypeBtnAdapter extends MKBaseAdapter {
	protected ArrayList<Texture2D> texList;

	public MKTypeBtnAdapter(ArrayList<Texture2D> texs) {
		texList = texs;
	}

	@Override
	public int getCount() {
		return texList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Button getView(int position, Button convertView, Node parent) {
		if (convertView == null) {
			convertView = Button.make(Sprite.make(texList.get(position)), null, null, null,
					new TargetSelector(mMKScrollView, "onItemClick(int)", new Object[] { position }));
		}
		return convertView;
	}
}
