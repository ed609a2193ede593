// Replacement of the maker's framework: one making step shown inside a BaseOperateLayer
package com.make.framework.layers;

import com.make.framework.sprtite.extend.OnMKSpriteTouchListener;

public abstract class StepLayer extends BaseLayer implements OnMKSpriteTouchListener {
	protected BaseOperateLayer mOperateParent;

	public StepLayer(BaseOperateLayer parent) {
		mOperateParent = parent;
	}

	/** This step is done: the parent offers Next, which brings in next. */
	public void OperateEnd(StepLayer next) {
		mOperateParent.stepEnd(next);
	}

	/** This step is the last: the parent's next btnClick() opens layer. */
	public void OperateEndToDecoration(BaseLayer layer) {
		mOperateParent.stepEndToDecoration(layer);
	}

	/** Called when the step is taken off, to free its resources. */
	public abstract void End();
}
