// Stand-in for WiEngine: a text node; its size is estimated from the text length and font size
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String text;
	private final float size;

	protected Label(String text, float size) {
		this.size = size;
		setAnchor(0.5f, 0.5f);
		setText(text);
	}

	public static Label make(String text) {
		return new Label(text, 24);
	}

	public static Label make(String text, float size) {
		return new Label(text, size);
	}

	// the font is not used: nothing is drawn
	public static Label make(String text, float size, String fontPath) {
		return new Label(text, size);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		setContentSize(text.length() * size * 0.55f, size);
	}
}
