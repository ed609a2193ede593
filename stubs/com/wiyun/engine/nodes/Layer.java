// Stand-in for WiEngine: a full-screen node placed by its bottom-left corner (its colour is not drawn)
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class Layer extends Node {
	public Layer() {
		setContentSize(480, 800);
		setRelativeAnchorPoint(false);
	}

	// the colour is not kept: nothing is drawn
	public Layer(WYColor4B color) {
		this();
	}

	public static Layer make() {
		return new Layer();
	}
}
