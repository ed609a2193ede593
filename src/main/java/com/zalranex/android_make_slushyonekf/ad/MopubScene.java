/*
 * Wraps the given layer as the scene's current layer and overrides the back-button hook to return
 * false.
 */
package com.zalranex.android_make_slushyonekf.ad;

import com.make.framework.layers.BaseLayer;
import com.make.framework.scene.BaseScene;

public class MopubScene extends BaseScene {

	public MopubScene(BaseLayer inLayer) {
		currentLayer = inLayer;
	}

	@Override
	protected boolean onBackButton() {

		return false;
	}

}
