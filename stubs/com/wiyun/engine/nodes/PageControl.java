// Stand-in for WiEngine: a row of pages, one centred at a time, paged by dragging
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import java.util.ArrayList;

public class PageControl extends Node {
	public interface IPageControlCallback {
		void onPageChanged(int pageControlPointer, int index);

		void onPageClicked(int pageControlPointer, int index);

		void onPagePositionChanged(int pageControlPointer, int pagePointer, float offset);
	}

	private IPageControlCallback callback;
	private final ArrayList<Node> pages = new ArrayList<Node>();
	private float spacing, scroll, downX, lastX;
	private int current;
	private boolean dragged;

	public PageControl() {
		setAnchor(0.5f, 0.5f);
		setTouchEnabled(true);
	}

	public static PageControl make() {
		return new PageControl();
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void addPage(Node page) {
		pages.add(page);
		page.setAnchor(0.5f, 0.5f);
		addChild(page);
		layout(false);
	}

	public void removePageAt(int index) {
		removeChild(pages.remove(index), true);
		layout(false);
	}

	// the move is immediate: nothing is drawn in between
	public void gotoPage(int index, float duration) {
		if (pages.isEmpty()) {
			return;
		}
		current = Math.max(0, Math.min(pages.size() - 1, index));
		scroll = current * pageStep();
		layout(true);
		if (callback != null) {
			callback.onPageChanged(getPointer(), current);
		}
	}

	public void setInitialPage(int index) {
		current = index;
		scroll = index * pageStep();
		layout(false);
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
		scroll = current * pageStep();
		layout(false);
	}

	private float pageStep() {
		return (pages.isEmpty() ? 0 : pages.get(0).getWidth()) + spacing;
	}

	// page i is centred at width/2 + i * step - scroll; notify tells the callback each page's offset from the centre
	private void layout(boolean notify) {
		for (int i = 0; i < pages.size(); i++) {
			Node page = pages.get(i);
			float offset = i * pageStep() - scroll;
			page.setPosition(getWidth() / 2 + offset, getHeight() / 2);
			if (notify && callback != null) {
				callback.onPagePositionChanged(getPointer(), page.getPointer(), offset);
			}
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (!hitTest(event.getX(), event.getY())) {
			return false;
		}
		downX = lastX = event.getX();
		dragged = false;
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if (Math.abs(event.getX() - downX) >= 10) {
			dragged = true;
		}
		scroll -= event.getX() - lastX;
		lastX = event.getX();
		layout(true);
		return true;
	}

	// a drag snaps to the nearest page; a tap clicks the current one
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (dragged) {
			gotoPage(Math.round(scroll / pageStep()), 0.2f);
		} else if (callback != null && !pages.isEmpty()) {
			scroll = current * pageStep();
			layout(false);
			callback.onPageClicked(getPointer(), current);
		}
		return true;
	}
}
