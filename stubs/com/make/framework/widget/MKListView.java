// Replacement of the maker's framework: a scroll view of one row (horizontal) or one column (vertical)
package com.make.framework.widget;

import com.wiyun.engine.nodes.Button;

public class MKListView extends MKScrollView {
	@Override
	protected float arrange() {
		// a row from the left or a column from the top, with `space` before and between the buttons
		float at = space;
		for (Button item : nodeCache) {
			if (horizontal) {
				item.setPosition(at + item.getWidth() / 2, getHeight() / 2);
				at += item.getWidth() + space;
			} else {
				item.setPosition(getWidth() / 2, getHeight() - at - item.getHeight() / 2);
				at += item.getHeight() + space;
			}
		}
		return at;
	}
}
