// Stand-in for WiEngine: a full-screen node placed by its bottom-left corner, with an optional colour
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class Layer extends Node {
	private WYColor4B color;

	public Layer() {
		setContentSize(480, 800);
		setRelativeAnchorPoint(false);
	}

	public Layer(WYColor4B color) {
		this();
		this.color = color;
	}

	public static Layer make() {
		return new Layer();
	}

	public WYColor4B getColor() {
		return color;
	}
}
