// Replacement of the maker's framework: the favourites scene
package com.make.framework.scene;

import com.make.framework.layers.BaseLayer;

public class FavoriteScene extends BaseScene {
	public FavoriteScene(BaseLayer layer) {
		super(layer);
	}
}
