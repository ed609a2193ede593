/*
 * Throttles drag events for a touch listener: every move counts toward the inherited
 * movefrequency, and each time the count reaches it the listener gets onMoveSprite with the
 * running movecount, then the count restarts. With movefrequency 3, moves one and two are skipped
 * and the third delivers movecount 1.
 */
package com.zalranex.android_make_slushyonekf.use;

import android.view.MotionEvent;

import com.make.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 处理touch移动事件，按频率回调监听器
 * 
 */
public class MyMKSprite extends MKSprite{
	public MyMKSprite(Texture2D tex){
		super(tex);
	}	
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {	
		// Moves are counted only while a listener is set.
		if(onMKSpriteTouchListener!=null){
			count++;
			if(count>=movefrequency){
				movecount++;
				onMKSpriteTouchListener.onMoveSprite(this, this.getTag(), movecount, event);
				count=0;
			}
		}
		// Returns whether the press on this sprite completed, not whether the listener was called.
		return isCompleteDown;
	}

	
}
