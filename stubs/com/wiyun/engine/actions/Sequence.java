// Stand-in for WiEngine: an action that runs actions one after another
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	private final IntervalAction[] actions;
	private int index;

	protected Sequence(IntervalAction[] actions) {
		super(0);
		this.actions = actions;
		for (IntervalAction a : actions) {
			duration += a.duration;
		}
	}

	public static Sequence make(Action... actions) {
		IntervalAction[] list = new IntervalAction[actions.length];
		for (int i = 0; i < actions.length; i++) {
			list[i] = (IntervalAction) actions[i];
		}
		return new Sequence(list);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		if (actions.length > 0) {
			actions[0].start(target);
		}
	}

	// steps the current action; time left over when it ends goes to the next one
	@Override
	protected void update(float dt) {
		while (index < actions.length) {
			IntervalAction a = actions[index];
			a.step(dt);
			if (!a.isDone()) {
				return;
			}
			dt = a.elapsed - a.duration;
			index++;
			if (index < actions.length) {
				actions[index].start(target);
			}
		}
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}
}
