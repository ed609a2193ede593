// Stand-in for WiEngine: an action that scales its node from one scale to another
package com.wiyun.engine.actions;

public class ScaleTo extends IntervalAction {
	private final float from, to;

	protected ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	public Action reverse() {
		return new ScaleTo(duration, to, from);
	}

	@Override
	protected void update(float dt) {
		target.setScale(from + (to - from) * progress());
	}
}
