// Replacement of the maker's framework: a decoration to draw on the eat layer (texture, position, z)
package com.make.framework.sprtite.extend;

import com.wiyun.engine.opengl.Texture2D;

public class EatSpriteInfo {
	private Texture2D tex_eat;
	private float x, y;
	private int zOrder;

	public EatSpriteInfo(Texture2D tex_eat, float x, float y, int zOrder) {
		this.tex_eat = tex_eat;
		this.x = x;
		this.y = y;
		this.zOrder = zOrder;
	}

	public Texture2D getTex_eat() {
		return tex_eat;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getzOrder() {
		return zOrder;
	}
}
