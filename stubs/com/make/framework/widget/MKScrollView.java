// Replacement of the maker's framework: a clipped, drag-scrolled view of an adapter's buttons
package com.make.framework.widget;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;

public abstract class MKScrollView extends Node {
	public interface MKOnViewItemClick {
		void onItemClick(int position, Button view);
	}

	/** The adapter's buttons, by position. Their own touch is off: the view handles touches. */
	public ArrayList<Button> nodeCache = new ArrayList<Button>();
	protected MKBaseAdapter adapter;
	protected MKOnViewItemClick listener;
	protected float space;
	protected boolean horizontal;
	/** How far the content is scrolled, from 0 (start) to content length minus view length. */
	protected float scroll;
	private float downX, downY, lastX, lastY;
	private boolean scrolling;

	public MKScrollView() {
		setAnchor(0, 0);
		setTouchEnabled(true);
	}

	/** Places the buttons as if not scrolled and returns the content's length along the scrolling axis. */
	protected abstract float arrange();

	public void setAdapter(MKBaseAdapter adapter) {
		this.adapter = adapter;
		adapter.mMKScrollView = this;
		for (Button b : nodeCache) {
			removeChild(b, true);
		}
		nodeCache.clear();
		scroll = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			nodeCache.add(null);
			put(i, adapter.getView(i, null, this));
		}
		layout();
	}

	private void put(int i, Button b) {
		b.setTouchEnabled(false);
		b.setAnchor(0.5f, 0.5f);
		nodeCache.set(i, b);
		addChild(b);
	}

	/** Asks the adapter for each button again (called by notifyDataSetChanged). */
	public void refresh() {
		for (int i = 0; i < nodeCache.size(); i++) {
			Button old = nodeCache.get(i);
			Button b = adapter.getView(i, old, this);
			if (b != old) {
				removeChild(old, true);
				put(i, b);
			}
		}
		layout();
	}

	protected void layout() {
		float length = arrange();
		scroll = Math.max(0, Math.min(scroll, length - (horizontal ? getWidth() : getHeight())));
		WYRect box = getBoundingBoxRelativeToWorld();
		setClipRect(box);
		for (Button item : nodeCache) {
			if (horizontal) {
				item.setPosition(item.getPositionX() - scroll, item.getPositionY());
			} else {
				item.setPosition(item.getPositionX(), item.getPositionY() + scroll);
			}
			// buttons wholly outside the box are hidden
			WYRect r = item.getBoundingBoxRelativeToWorld();
			item.setVisible(r.x < box.x + box.width && r.x + r.width > box.x
					&& r.y < box.y + box.height && r.y + r.height > box.y);
		}
	}

	@Override
	public void jOnEnter() {
		super.jOnEnter();
		layout();
	}

	public void setOnVewItemClick(MKOnViewItemClick listener) {
		this.listener = listener;
	}

	public void onItemClick(int position) {
		listener.onItemClick(position, nodeCache.get(position));
	}

	public void setSize(float width, float height) {
		setContentSize(width, height);
	}

	public void setSpace(float space) {
		this.space = space;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void setVertical(boolean vertical) {
		this.horizontal = !vertical;
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (!hitTest(event.getX(), event.getY())) {
			return false;
		}
		downX = lastX = event.getX();
		downY = lastY = event.getY();
		scrolling = false;
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if (scrolling || Math.hypot(event.getX() - downX, event.getY() - downY) > 10) {
			scrolling = true;
			scroll += horizontal ? lastX - event.getX() : event.getY() - lastY;
			lastX = event.getX();
			lastY = event.getY();
			layout();
		}
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		// a tap (no scroll) clicks the button under the finger
		if (!scrolling && hitTest(event.getX(), event.getY())) {
			for (Button item : nodeCache) {
				if (item.isVisible() && item.hitTest(event.getX(), event.getY())) {
					item.click();
					break;
				}
			}
		}
		return true;
	}
}
