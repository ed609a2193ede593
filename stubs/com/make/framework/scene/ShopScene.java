// Replacement of the maker's framework: the shop scene (the app only tests for it)
package com.make.framework.scene;

import com.make.framework.layers.BaseLayer;

public class ShopScene extends BaseScene {
	public ShopScene(BaseLayer layer) {
		super(layer);
	}
}
