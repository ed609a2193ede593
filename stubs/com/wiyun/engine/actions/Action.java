// Stand-in for WiEngine: the base of actions run on a node, stepped by the node each frame
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {
	public interface Callback {
		void onStart(int tag);

		void onUpdate(int tag, float t);

		void onStop(int tag);
	}

	protected Node target;
	protected Callback callback;
	protected int tag;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public Action autoRelease() {
		return this;
	}

	public void start(Node target) {
		this.target = target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
