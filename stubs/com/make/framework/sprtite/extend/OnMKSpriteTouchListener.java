// Replacement of the maker's framework: listener for touches on an MKSprite
package com.make.framework.sprtite.extend;

import android.view.MotionEvent;

public interface OnMKSpriteTouchListener {
	// A listener overrides only the calls it needs.
	default void onClickDownSprite(MKSprite sprite, int tag, MotionEvent event) {
	}

	default void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event) {
	}

	/** moveCount numbers the moves passed on, one per movefrequency moves. */
	default void onMoveSprite(MKSprite sprite, int tag, int moveCount, MotionEvent event) {
	}
}
