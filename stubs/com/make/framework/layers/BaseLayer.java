// Replacement of the maker's framework: base of every game layer (context, audio, textures, dialogs)
package com.make.framework.layers;

import android.content.Context;

import com.make.framework.app.base.BaseActivity;
import com.make.framework.audio.AndroidAudio;
import com.make.framework.scene.GameScene;
import com.make.framework.util.TextureManagerUtil;
import com.make.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.utils.TargetSelector;

public class BaseLayer extends Layer {
	protected Context context;
	protected AndroidAudio mAudio;
	protected TextureManagerUtil mTextureManagerUtil;
	public Label labelOk, labelCancel;
	protected Sprite btnYes, btnOk, btnCancel;
	protected GameScene gameScene;

	public BaseLayer() {
		super();
		initBase();
	}

	public BaseLayer(WYColor4B color) {
		super(color);
		initBase();
	}

	private void initBase() {
		context = Director.getInstance().getContext();
		mAudio = AndroidAudio.getInstance(context);
		mTextureManagerUtil = TextureManagerUtil.getInstance();
		MKDialogFactory f = MKDialogFactory.getInstance();
		btnYes = Sprite.make(Texture2D.make(f.getBtnPath()));
		btnOk = Sprite.make(Texture2D.make(f.getOkPath()));
		btnCancel = Sprite.make(Texture2D.make(f.getBntCanclePath()));
	}

	public void setGameScene(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	// Hooks for subclasses: the scene calls them when it resumes or pauses.
	public void resume(boolean isSubScene) {
	}

	public void pause() {
	}

	/** Returns true when the layer handled the back key. */
	public boolean onBack() {
		return false;
	}

	// Hooks run when the scene drops the layer for good (see removed()).
	public void onRemoved() {
	}

	protected void destory() {
	}

	/** Called by the scene that drops this layer. */
	public void removed() {
		onRemoved();
		destory();
	}

	/** A dialog with OK (runs dialogOk(type)) and Cancel (just closes). */
	public Dialog getDialog(String title, String msg, int type) {
		Dialog d = MKDialogFactory.getInstance().createDialog(title, msg);
		d.addButton(btnYes, labelOk, new TargetSelector(this, "dialogOk(int)", new Object[] { type }));
		d.addButton(btnCancel, labelCancel, null);
		return d;
	}

	public void dialogOk(int type) {
		// type 1: restart, back to the home scene
		if (type == 1) {
			BaseActivity.backToHome();
		}
	}

	public float DP(float f) {
		return f * context.getResources().getDisplayMetrics().density;
	}
}
