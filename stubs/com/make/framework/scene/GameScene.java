// Replacement of the maker's framework: the game scene, a stack of layers of which the top one shows
package com.make.framework.scene;

import com.make.framework.layers.BaseDecorationLayer;
import com.make.framework.layers.BaseLayer;

import java.util.ArrayList;

public class GameScene extends BaseScene {
	private ArrayList<BaseLayer> layers = new ArrayList<BaseLayer>();

	public GameScene(BaseLayer layer) {
		super(layer);
		layers.add(layer);
	}

	/** Shows a new layer over the current one, which is taken off the scene but kept for preLayer(). */
	public void addLayer(BaseLayer layer, boolean b) {
		removeChild(currentLayer, false);
		layers.add(layer);
		addChild(layer);
		currentLayer = layer;
		layer.resume(false);
	}

	/** Drops the top layer and shows the one under it again. */
	public void preLayer() {
		BaseLayer top = layers.remove(layers.size() - 1);
		removeChild(top, true);
		top.removed();
		currentLayer = layers.get(layers.size() - 1);
		addChild(currentLayer);
		if (currentLayer instanceof BaseDecorationLayer) {
			((BaseDecorationLayer) currentLayer).reAdd();
		}
		currentLayer.resume(false);
	}
}
