// Replacement of the maker's framework: sprite showing a colour poured up to src's level (type 4 dynamic sprite)
package com.make.framework.sprtite.extend;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.RenderTexture;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class ShadeSprite extends Sprite {
	/** The colour image (moved up as it is poured) and the cover; drawn into the render texture, not children. */
	public Sprite src, dst;
	private RenderTexture renderTexture;
	// Height shown from the bottom, once saveDynamicTex has run.
	private float level;
	private boolean saved;

	public ShadeSprite(Texture2D srcTex, Texture2D dstTex) {
		super(dstTex);
		src = Sprite.make(srcTex);
		src.setAnchor(0, 0);
		dst = Sprite.make(dstTex);
		dst.setAnchor(0, 0);
		renderTexture = RenderTexture.make((int) dstTex.getWidth(), (int) dstTex.getHeight());
	}

	public RenderTexture getRenderTexture() {
		return renderTexture;
	}

	/** Shows src's colour from the bottom up to the top of src. */
	public void saveDynamicTex() {
		setTexture(src.getTexture());
		level = Math.max(0, Math.min(getHeight(), src.getPositionY() + src.getHeight()));
		saved = true;
		clipToLevel();
	}

	// The clip is in world coordinates, so it follows the sprite when a parent moves.
	@Override
	public void tick(float dt) {
		super.tick(dt);
		if (saved) {
			clipToLevel();
		}
	}

	private void clipToLevel() {
		WYRect box = getBoundingBoxRelativeToWorld();
		setClipRect(WYRect.make(box.x, box.y, box.width, level));
	}
}
