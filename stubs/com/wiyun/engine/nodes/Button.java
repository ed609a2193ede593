// Stand-in for WiEngine: a button with a node per state (normal, selected, disabled, focused) that calls a selector when clicked
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
	private final Node[] states;
	private final TargetSelector selector;
	private boolean pressed;

	protected Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		states = new Node[] { normal, selected, disabled, focused };
		this.selector = selector;
		setAnchor(0.5f, 0.5f);
		for (Node n : states) {
			if (n != null) {
				n.setAnchor(0.5f, 0.5f);
				addChild(n);
			}
		}
		layoutStates();
		setTouchEnabled(true);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String selector) {
		return new Button(normal, selected, disabled, focused,
				selector == null ? null : new TargetSelector(target, selector, null));
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selected, disabled, focused, selector);
	}

	// non-null textures replace those of the state sprites
	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled, Texture2D focused) {
		Texture2D[] textures = { normal, selected, disabled, focused };
		for (int i = 0; i < 4; i++) {
			if (textures[i] != null && states[i] instanceof Sprite) {
				((Sprite) states[i]).setTexture(textures[i]);
			}
		}
		layoutStates();
	}

	public void click() {
		if (selector != null) {
			selector.invoke();
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		updateState();
	}

	// the button takes the normal node's size; the state nodes sit at its centre
	private void layoutStates() {
		setContentSize(states[0].getWidth(), states[0].getHeight());
		for (Node n : states) {
			if (n != null) {
				n.setPosition(getWidth() / 2, getHeight() / 2);
			}
		}
		updateState();
	}

	// only the node of the current state is visible
	private void updateState() {
		Node shown = states[0];
		if (!isEnabled() && states[2] != null) {
			shown = states[2];
		} else if (pressed && states[1] != null) {
			shown = states[1];
		}
		for (Node n : states) {
			if (n != null) {
				n.setVisible(n == shown);
			}
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (!hitTest(event.getX(), event.getY())) {
			return false;
		}
		pressed = true;
		updateState();
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		boolean inside = pressed && hitTest(event.getX(), event.getY());
		pressed = false;
		updateState();
		if (inside) {
			click();
		}
		return true;
	}
}
