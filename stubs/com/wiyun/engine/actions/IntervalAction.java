// Stand-in for WiEngine: an action that lasts a given time
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {
	protected float duration, elapsed;
	private boolean started;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
		started = false;
	}

	@Override
	public void step(float dt) {
		if (!started) {
			started = true;
			if (callback != null) {
				callback.onStart(tag);
			}
		}
		elapsed += dt;
		update(dt);
		if (callback != null) {
			callback.onUpdate(tag, progress());
		}
		if (isDone() && callback != null) {
			callback.onStop(tag);
		}
	}

	// applies the action after elapsed has grown by dt; nothing by default (a delay)
	protected void update(float dt) {
	}

	protected float progress() {
		return duration <= 0 ? 1 : Math.min(1, elapsed / duration);
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}
}
