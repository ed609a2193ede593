// Replacement of the maker's framework: the adapter that gives a scroll view its buttons
package com.make.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;

public abstract class MKBaseAdapter {
	/** The view this adapter is set on (set by setAdapter). */
	public MKScrollView mMKScrollView;

	public abstract int getCount();

	public abstract long getItemId(int position);

	public abstract Button getView(int position, Button convertView, Node parent);

	public void notifyDataSetChanged() {
		mMKScrollView.refresh();
	}
}
