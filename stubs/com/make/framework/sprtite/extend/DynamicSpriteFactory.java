// Replacement of the maker's framework: makes pour (shade) sprites and bites, and keeps track of them
package com.make.framework.sprtite.extend;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.HashMap;

public class DynamicSpriteFactory {
	private static DynamicSpriteFactory instance;
	private ArrayList<ShadeSprite> shades = new ArrayList<ShadeSprite>();
	private HashMap<Sprite, ArrayList<Sprite>> bites = new HashMap<Sprite, ArrayList<Sprite>>();

	public static DynamicSpriteFactory getInstance() {
		if (instance == null) {
			instance = new DynamicSpriteFactory();
		}
		return instance;
	}

	/** The game only asks for type 4: a ShadeSprite of dst's size (the other arguments are unused). */
	public Sprite createDynamicSprite(Texture2D src, Texture2D dst, int type, float x, float y, float w, float h) {
		ShadeSprite shade = new ShadeSprite(src, dst);
		shades.add(shade);
		return shade;
	}

	/** Puts a shape-sized bite on target at the world point. */
	public void bite(Sprite target, Texture2D shape, float worldX, float worldY) {
		WYPoint p = target.convertToNodeSpace(worldX, worldY);
		Sprite bite = Sprite.make(shape);
		bite.setPosition(p.x, p.y);
		target.addChild(bite, 1000);
		ArrayList<Sprite> list = bites.get(target);
		if (list == null) {
			list = new ArrayList<Sprite>();
			bites.put(target, list);
		}
		list.add(bite);
	}

	/** Forgets target and takes its bites off. */
	public void deleteDynamicSprite(Sprite target) {
		shades.remove(target);
		ArrayList<Sprite> list = bites.remove(target);
		if (list != null) {
			for (Sprite bite : list) {
				target.removeChild(bite, true);
			}
		}
	}

	/** Redoes every shade sprite's level, e.g. after the game comes back from an ad. */
	public void resume() {
		for (ShadeSprite shade : shades) {
			shade.saveDynamicTex();
		}
	}
}
