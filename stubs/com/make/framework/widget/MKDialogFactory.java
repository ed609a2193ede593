// Replacement of the maker's framework: makes the app's dialogs (backdrop, title, message) in its look
package com.make.framework.widget;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;

public class MKDialogFactory {
	private static MKDialogFactory instance;

	private String bgPath, btnPath, bntCanclePath, okPath, textStyle;
	private WYColor3B textColor;
	private int textWidth = 400, labelHeight, textSize = 24;

	public static MKDialogFactory getInstance() {
		if (instance == null) {
			instance = new MKDialogFactory();
		}
		return instance;
	}

	public void setBgPath(String path) {
		bgPath = path;
	}

	public void setBtnPath(String path) {
		btnPath = path;
	}

	public String getBtnPath() {
		return btnPath;
	}

	public void setBntCanclePath(String path) {
		bntCanclePath = path;
	}

	public String getBntCanclePath() {
		return bntCanclePath;
	}

	public void setOkPath(String path) {
		okPath = path;
	}

	public String getOkPath() {
		return okPath;
	}

	/** The colour is kept for a renderer (the engine stand-in draws no text); a longer message wraps at the width. */
	public void setDialog_text_color(WYColor3B color) {
		textColor = color;
	}

	public void setDialog_text_width(int width) {
		textWidth = width;
	}

	public void setDialog_text_style(String fontAsset) {
		textStyle = fontAsset;
	}

	/** Size of the text area on the backdrop: the title goes at its top, the message in its middle. */
	public void setLabelContenSize(int width, int height) {
		labelHeight = height;
	}

	public void setDialog_text_size(int size) {
		textSize = size;
	}

	public Dialog createDialog(String title, String msg) {
		Dialog dialog = Dialog.make();
		Sprite bg = Sprite.make(Texture2D.make(bgPath));
		bg.setPosition(240, 400);
		dialog.addChild(bg);
		if (title != null) {
			Label t = Label.make(title, textSize, textStyle);
			t.setPosition(240, 400 + labelHeight / 2f - textSize);
			dialog.addChild(t, 1);
		}
		Label m = Label.make(msg, textSize, textStyle);
		if (m.getWidth() > textWidth) {
			m.setContentSize(textWidth, (float) Math.ceil(m.getWidth() / textWidth) * textSize);
		}
		m.setPosition(240, 400);
		dialog.addChild(m, 1);
		return dialog;
	}
}
