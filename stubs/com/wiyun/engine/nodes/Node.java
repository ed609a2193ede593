// Stand-in for WiEngine: a scene graph node (transform, children by z, actions, schedules, touch hooks); draws nothing
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.opengl.RenderTexture;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Node {
	private static final HashMap<Integer, Node> pointers = new HashMap<Integer, Node>();
	private static int lastPointer;

	private Node parent;
	private final ArrayList<Node> children = new ArrayList<Node>();
	private float x, y, anchorX, anchorY, width, height, scale = 1;
	private boolean visible = true, enabled = true, touchEnabled, relativeAnchorPoint = true;
	private int tag, zOrder, touchPriority, pointer;
	private WYRect clipRect;
	private final ArrayList<Action> actions = new ArrayList<Action>();
	private final ArrayList<Schedule> schedules = new ArrayList<Schedule>();

	private static class Schedule {
		TargetSelector selector;
		float interval, elapsed;
	}

	public static Node make() {
		return new Node();
	}

	public void addChild(Node child) {
		addChild(child, child.zOrder);
	}

	public void addChild(Node child, int z, int tag) {
		child.tag = tag;
		addChild(child, z);
	}

	// children stay sorted by z; equal z keeps the order of adding
	public void addChild(Node child, int z) {
		if (child.parent != null) {
			child.parent.removeChild(child, false);
		}
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
		child.parent = this;
		if (isInRunningScene()) {
			child.jOnEnter();
		}
	}

	public void removeChild(Node child, boolean cleanup) {
		if (child.parent != this) {
			return;
		}
		if (child.isInRunningScene()) {
			child.jOnExit();
		}
		children.remove(child);
		child.parent = null;
		if (cleanup) {
			child.cleanup();
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node c : new ArrayList<Node>(children)) {
			removeChild(c, cleanup);
		}
	}

	// stops the actions and schedules of this node and its subtree
	private void cleanup() {
		stopAllActions();
		unscheduleAll();
		for (Node c : children) {
			c.cleanup();
		}
	}

	public Node getParent() {
		return parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	// false: the position is where the node's bottom-left corner goes
	public void setRelativeAnchorPoint(boolean relative) {
		relativeAnchorPoint = relative;
	}

	// a point of this node in its parent's space; the node is scaled about its anchor
	private float toParentX(float lx) {
		float ax = anchorX * width;
		return x + (relativeAnchorPoint ? 0 : ax) + (lx - ax) * scale;
	}

	private float toParentY(float ly) {
		float ay = anchorY * height;
		return y + (relativeAnchorPoint ? 0 : ay) + (ly - ay) * scale;
	}

	public WYPoint convertToWorldSpace(float lx, float ly) {
		float px = toParentX(lx);
		float py = toParentY(ly);
		return parent == null ? WYPoint.make(px, py) : parent.convertToWorldSpace(px, py);
	}

	public WYPoint convertToNodeSpace(float wx, float wy) {
		WYPoint p = parent == null ? WYPoint.make(wx, wy) : parent.convertToNodeSpace(wx, wy);
		float ax = anchorX * width;
		float ay = anchorY * height;
		return WYPoint.make(ax + (p.x - x - (relativeAnchorPoint ? 0 : ax)) / scale,
				ay + (p.y - y - (relativeAnchorPoint ? 0 : ay)) / scale);
	}

	public WYRect getBoundingBoxRelativeToWorld() {
		WYPoint a = convertToWorldSpace(0, 0);
		WYPoint b = convertToWorldSpace(width, height);
		return WYRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	public boolean hitTest(float wx, float wy) {
		return getBoundingBoxRelativeToWorld().containsPoint(wx, wy);
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setTouchPriority(int priority) {
		touchPriority = priority;
	}

	public int getTouchPriority() {
		return touchPriority;
	}

	// in world coordinates; null for none
	public void setClipRect(WYRect rect) {
		clipRect = rect;
	}

	public WYRect getClipRect() {
		return clipRect;
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(TargetSelector selector, float interval) {
		unschedule(selector);
		Schedule s = new Schedule();
		s.selector = selector;
		s.interval = interval;
		schedules.add(s);
	}

	public void unschedule(TargetSelector selector) {
		for (Schedule s : new ArrayList<Schedule>(schedules)) {
			if (s.selector == selector) {
				schedules.remove(s);
			}
		}
	}

	public void unscheduleAll() {
		schedules.clear();
	}

	// advances the actions, then fires each schedule as many times as its interval has passed
	public void tick(float dt) {
		for (Action a : new ArrayList<Action>(actions)) {
			if (actions.contains(a)) {
				a.step(dt);
				if (a.isDone()) {
					actions.remove(a);
				}
			}
		}
		for (Schedule s : new ArrayList<Schedule>(schedules)) {
			s.elapsed += dt;
			while (s.elapsed >= s.interval && schedules.contains(s)) {
				s.elapsed -= s.interval;
				s.selector.invoke();
			}
		}
	}

	// draws nothing; a render texture being rendered records the visited nodes
	public void visit() {
		if (!visible) {
			return;
		}
		RenderTexture rt = RenderTexture.current();
		if (rt != null) {
			rt.getRendered().add(this);
		}
		for (Node c : new ArrayList<Node>(children)) {
			c.visit();
		}
	}

	public Node autoRelease() {
		return this;
	}

	public void jOnEnter() {
		for (Node c : new ArrayList<Node>(children)) {
			c.jOnEnter();
		}
	}

	public void jOnExit() {
		for (Node c : new ArrayList<Node>(children)) {
			c.jOnExit();
		}
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	// a unique id of this node, for from()
	public int getPointer() {
		// In this stub the id comes from a counter that starts at 1 and is assigned on the first
		// call. In WiEngine the value is the address of the node's native object.
		if (pointer == 0) {
			pointer = ++lastPointer;
			pointers.put(pointer, this);
		}
		return pointer;
	}

	public static Node from(int pointer) {
		return pointers.get(pointer);
	}

	public boolean isInRunningScene() {
		Node root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		return root == Director.getInstance().getRunningScene();
	}
}
