// Replacement of the maker's framework: the making layer that runs its StepLayers one after another
package com.make.framework.layers;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public abstract class BaseOperateLayer extends BaseLayer {
	protected String bgPath, btnPath;
	protected float btnX, btnY;
	protected Button btn_next;
	private StepLayer currentStep, nextStep;
	private BaseLayer decorationLayer;

	public BaseOperateLayer() {
		initNecessaryInfo();
		Sprite bg = Sprite.make(Texture2D.make(bgPath));
		bg.setAnchor(0, 0);
		bg.setPosition(0, 0);
		addChild(bg, 0);
		btn_next = Button.make(Sprite.make(Texture2D.make(btnPath)), null, null, null, this, "btnClick");
		btn_next.setPosition(btnX, btnY);
		btn_next.setVisible(false);
		addChild(btn_next, 100);
	}

	public abstract void initNecessaryInfo();

	/** Called after the last step, before the decoration layer opens. */
	public abstract void completeAllStep();

	public void doFirstStep(StepLayer step) {
		currentStep = step;
		addChild(step, 1);
	}

	public void stepEnd(StepLayer next) {
		nextStep = next;
		btn_next.setVisible(true);
	}

	public void stepEndToDecoration(BaseLayer layer) {
		decorationLayer = layer;
	}

	public void btnClick() {
		btn_next.setVisible(false);
		currentStep.End();
		removeChild(currentStep, true);
		if (decorationLayer != null) {
			BaseLayer l = decorationLayer;
			decorationLayer = null;
			completeAllStep();
			gameScene.addLayer(l, false);
			l.setGameScene(gameScene);
		} else {
			currentStep = nextStep;
			nextStep = null;
			addChild(currentStep, 1);
			currentStep.resume(false);
		}
	}

	@Override
	public void resume(boolean isSubScene) {
		if (currentStep != null) {
			currentStep.resume(isSubScene);
		}
	}

	@Override
	public void pause() {
		if (currentStep != null) {
			currentStep.pause();
		}
	}
}
