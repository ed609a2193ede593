/*
 * Builds one reusable slide-in, hold, slide-out sequence at height BASE_HEIGHT-130. The target
 * moves from BASE_WIDTH+178 to mid-width in 0.5 s, waits 0.8 s, then moves to x -200 in 0.5 s, 1.8
 * s in all. Each part and the sequence are marked autoRelease.
 */
package com.zalranex.android_make_slushyonekf.use;

import com.make.framework.app.base.BaseApplication;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;

/**
 * 创建动作的类
 */
public class ActionCreate {
	public static Action EateAction(){
		MoveTo ac1=(MoveTo) MoveTo.make(0.5f, BaseApplication.BASE_WIDTH+178f, BaseApplication.BASE_HEIGHT-130f, BaseApplication.BASE_WIDTH/2.0f, BaseApplication.BASE_HEIGHT-130f).autoRelease();
		DelayTime delay=(DelayTime) DelayTime.make(0.8f).autoRelease();
		MoveTo ac2=(MoveTo) MoveTo.make(0.5f, BaseApplication.BASE_WIDTH/2.0f, BaseApplication.BASE_HEIGHT-130f, -200f, BaseApplication.BASE_HEIGHT-130f).autoRelease();
		return Sequence.make(ac1,delay,ac2).autoRelease();
	}
	
}
