// Replacement of the maker's framework: makes textures and releases them by list
package com.make.framework.util;

import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class TextureManagerUtil {
	private static TextureManagerUtil instance;

	public static TextureManagerUtil getInstance() {
		if (instance == null) {
			instance = new TextureManagerUtil();
		}
		return instance;
	}

	/** Makes the texture of an asset image and, when a list is given, adds it there for recycle. */
	public Texture2D createTexture(String path, ArrayList<Texture2D> list) {
		Texture2D tex = Texture2D.make(path);
		if (list != null) {
			list.add(tex);
		}
		return tex;
	}

	public void recycle(ArrayList<Texture2D> list, boolean b) {
		for (Texture2D tex : list) {
			tex.release();
		}
		list.clear();
	}
}
