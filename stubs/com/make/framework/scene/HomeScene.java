// Replacement of the maker's framework: the home scene
package com.make.framework.scene;

import com.make.framework.layers.BaseLayer;

public class HomeScene extends BaseScene {
	public HomeScene(BaseLayer layer) {
		super(layer);
	}
}
