// Stand-in for WiEngine: a texture, holding only the image's path and size
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private String path;
	private float width, height;

	// an image in the assets
	public static Texture2D make(String assetPath) {
		return load(assetPath, true);
	}

	// an image file
	public static Texture2D makeFile(String filePath) {
		return load(filePath, false);
	}

	// reads only the image's bounds; a missing image gives a 0x0 texture
	private static Texture2D load(String path, boolean asset) {
		Texture2D t = new Texture2D();
		t.path = path;
		if (path == null || path.length() == 0) {
			return t;
		}
		try {
			InputStream in = asset ? Director.getInstance().getContext().getAssets().open(path)
					: new FileInputStream(path);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			t.width = Math.max(0, o.outWidth);
			t.height = Math.max(0, o.outHeight);
		} catch (IOException e) {
			t.width = 0;
			t.height = 0;
		}
		return t;
	}

	public String getPath() {
		return path;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public Texture2D autoRelease() {
		return this;
	}

	// nothing to free: no image was uploaded anywhere
	public void release() {
	}
}
