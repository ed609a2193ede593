// Stand-in for WiEngine: a dialog layer with a row of buttons, shown on top of the running scene; it takes every touch while shown
package com.wiyun.engine.dialog;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class Dialog extends Layer {
	private static final float GAP = 20;
	private final ArrayList<Button> buttons = new ArrayList<Button>();
	private final ArrayList<TargetSelector> selectors = new ArrayList<TargetSelector>();

	public Dialog() {
		setTouchEnabled(true);
	}

	public static Dialog make() {
		return new Dialog();
	}

	// a button of the image (a new sprite of its texture) with the label centred on it; the row is centred at (240, 300)
	public void addButton(Node image, Node label, TargetSelector selector) {
		Node normal = image instanceof Sprite ? Sprite.make(((Sprite) image).getTexture()) : image;
		Button b = Button.make(normal, null, null, null,
				new TargetSelector(this, "buttonClicked(int)", new Object[] { buttons.size() }));
		if (label != null) {
			label.setPosition(b.getWidth() / 2, b.getHeight() / 2);
			b.addChild(label, 1);
		}
		buttons.add(b);
		selectors.add(selector);
		addChild(b, 100);
		float total = GAP * (buttons.size() - 1);
		for (Button x : buttons) {
			total += x.getWidth();
		}
		float left = 240 - total / 2;
		for (Button x : buttons) {
			x.setPosition(left + x.getWidth() / 2, 300);
			left += x.getWidth() + GAP;
		}
	}

	// a click closes the dialog, then calls the button's selector
	private void buttonClicked(int index) {
		dismiss();
		if (selectors.get(index) != null) {
			selectors.get(index).invoke();
		}
	}

	public void show(boolean modal) {
		Director.getInstance().getRunningScene().addChild(this, 10000);
	}

	public void dismiss() {
		if (getParent() != null) {
			getParent().removeChild(this, false);
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return true;
	}
}
