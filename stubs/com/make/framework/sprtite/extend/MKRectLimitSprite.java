// Replacement of the maker's framework: draggable sprite kept inside a world rectangle
package com.make.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.List;

public class MKRectLimitSprite extends Sprite {
	private WYRect limit;
	private boolean centerOnly, bringToFront;
	private float lastX, lastY;

	/** centerOnly: only the centre must stay inside limit, else the whole box. */
	public MKRectLimitSprite(Texture2D tex, WYRect limit, boolean centerOnly) {
		super(tex);
		this.limit = limit;
		this.centerOnly = centerOnly;
		setTouchEnabled(true);
	}

	/** When set, a touched sprite goes on top of its siblings. */
	public void setBringToFront(boolean bringToFront) {
		this.bringToFront = bringToFront;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (!hitTest(event.getX(), event.getY())) {
			return false;
		}
		lastX = event.getX();
		lastY = event.getY();
		if (bringToFront) {
			Node parent = getParent();
			List<Node> siblings = parent.getChildren();
			parent.addChild(this, siblings.get(siblings.size() - 1).getZOrder());
		}
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYRect box = getBoundingBoxRelativeToWorld();
		float left = box.x, right = box.x + box.width, bottom = box.y, top = box.y + box.height;
		if (centerOnly) {
			left = right = box.x + box.width / 2;
			bottom = top = box.y + box.height / 2;
		}
		float dx = clamp(event.getX() - lastX, limit.x - left, limit.x + limit.width - right);
		float dy = clamp(event.getY() - lastY, limit.y - bottom, limit.y + limit.height - top);
		lastX = event.getX();
		lastY = event.getY();
		setPosition(getPositionX() + dx, getPositionY() + dy);
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}

	private static float clamp(float v, float min, float max) {
		return Math.max(min, Math.min(max, v));
	}
}
