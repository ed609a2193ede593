// Stand-in for WiEngine: the root node of a screen, run by the Director
package com.wiyun.engine.nodes;

public class Scene extends Node {
	public Scene() {
		setContentSize(480, 800);
		setRelativeAnchorPoint(false);
	}

	public static Scene make() {
		return new Scene();
	}
}
