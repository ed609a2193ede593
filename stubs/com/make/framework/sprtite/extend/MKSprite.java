// Replacement of the maker's framework: sprite that reports its touches to an OnMKSpriteTouchListener
package com.make.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class MKSprite extends Sprite {
	protected OnMKSpriteTouchListener onMKSpriteTouchListener;
	protected int count, movefrequency = 1, movecount;
	protected boolean isCompleteDown;

	public MKSprite(Texture2D tex) {
		super(tex);
	}

	public void setOnMKSpriteTouchListener(OnMKSpriteTouchListener listener) {
		onMKSpriteTouchListener = listener;
		setTouchEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		isCompleteDown = hitTest(event.getX(), event.getY());
		if (!isCompleteDown) {
			return false;
		}
		count = 0;
		movecount = 0;
		if (onMKSpriteTouchListener != null) {
			onMKSpriteTouchListener.onClickDownSprite(this, getTag(), event);
		}
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		// Every movefrequency-th move reaches the listener.
		if (onMKSpriteTouchListener != null) {
			count++;
			if (count >= movefrequency) {
				movecount++;
				onMKSpriteTouchListener.onMoveSprite(this, getTag(), movecount, event);
				count = 0;
			}
		}
		return isCompleteDown;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		boolean down = isCompleteDown;
		isCompleteDown = false;
		if (down && onMKSpriteTouchListener != null) {
			onMKSpriteTouchListener.onClickUpSprite(this, getTag(), event);
		}
		return down;
	}
}
