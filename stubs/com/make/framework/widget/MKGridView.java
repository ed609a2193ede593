// Replacement of the maker's framework: a vertically scrolled grid of buttons
package com.make.framework.widget;

public class MKGridView extends MKScrollView {
	private int column = 1;
	private float leftMargin, h_space;

	public void setColumn(int column) {
		this.column = column;
	}

	public void setLeftMargin(float leftMargin) {
		this.leftMargin = leftMargin;
	}

	public void setH_space(float h_space) {
		this.h_space = h_space;
	}

	@Override
	protected float arrange() {
		if (nodeCache.isEmpty()) {
			return 0;
		}
		// cells take the first button's size; rows go down from the top with `space` before and between them
		float w = nodeCache.get(0).getWidth(), h = nodeCache.get(0).getHeight();
		for (int i = 0; i < nodeCache.size(); i++) {
			nodeCache.get(i).setPosition(leftMargin + (i % column) * (w + h_space) + w / 2,
					getHeight() - space - (i / column) * (h + space) - h / 2);
		}
		int rows = (nodeCache.size() + column - 1) / column;
		return space + rows * (h + space);
	}
}
