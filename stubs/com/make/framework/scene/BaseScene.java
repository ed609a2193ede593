// Replacement of the maker's framework: a scene that passes resume, pause and back to its current layer
package com.make.framework.scene;

import com.make.framework.layers.BaseLayer;
import com.wiyun.engine.nodes.Scene;

public class BaseScene extends Scene {
	protected BaseLayer currentLayer;

	public BaseScene() {
	}

	public BaseScene(BaseLayer layer) {
		currentLayer = layer;
		addChild(layer);
	}

	public void onResume(boolean b) {
		currentLayer.resume(b);
	}

	public void onPause() {
		currentLayer.pause();
	}

	protected boolean onBackButton() {
		return currentLayer.onBack();
	}

	/** True when the scene used the back key. */
	public boolean handleBack() {
		return onBackButton();
	}
}
