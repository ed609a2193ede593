// Stand-in for WiEngine: the director (scene stack, frame loop on the main looper, touch dispatch in game coordinates)
package com.wiyun.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Director {
	private static final int WIDTH = 480, HEIGHT = 800;
	private static Director instance;

	private View view;
	private final ArrayList<Scene> scenes = new ArrayList<Scene>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long lastFrame;
	private Node touchNode;

	// one frame: ticks every node of the running scene with the time since the last frame
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			handler.postDelayed(this, 16);
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			Scene scene = getRunningScene();
			if (scene == null) {
				return;
			}
			ArrayList<Node> nodes = new ArrayList<Node>();
			collect(scene, nodes);
			for (Node n : nodes) {
				if (n.isInRunningScene()) {
					n.tick(dt);
				}
			}
		}
	};

	public static Director getInstance() {
		if (instance == null) {
			instance = new Director();
		}
		return instance;
	}

	public void attachInView(View view) {
		this.view = view;
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, 16);
	}

	public Context getContext() {
		return view == null ? null : view.getContext();
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	// the first scene: any scenes left from an earlier activity go
	public void runWithScene(Scene scene) {
		if (!scenes.isEmpty()) {
			getRunningScene().jOnExit();
			scenes.clear();
		}
		pushScene(scene);
	}

	public void pushScene(Scene scene) {
		if (!scenes.isEmpty()) {
			getRunningScene().jOnExit();
		}
		scenes.add(scene);
		scene.jOnEnter();
	}

	public void popScene() {
		scenes.remove(scenes.size() - 1).jOnExit();
		if (!scenes.isEmpty()) {
			getRunningScene().jOnEnter();
		}
	}

	// clears the scenes and stops the frames
	public void end() {
		if (!scenes.isEmpty()) {
			getRunningScene().jOnExit();
		}
		scenes.clear();
		touchNode = null;
		handler.removeCallbacks(frame);
	}

	// a blank screen: nothing is drawn
	public Bitmap makeScreenshot() {
		return Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	}

	// view pixels to game coordinates (origin bottom-left)
	public WYPoint convertToGL(float viewX, float viewY) {
		int w = view == null || view.getWidth() == 0 ? WIDTH : view.getWidth();
		int h = view == null || view.getHeight() == 0 ? HEIGHT : view.getHeight();
		return WYPoint.make(viewX * WIDTH / w, HEIGHT - viewY * HEIGHT / h);
	}

	// a down goes to the first touch-enabled node, top first, that takes it; that node gets the rest of the gesture
	public boolean dispatchTouch(MotionEvent viewEvent) {
		WYPoint p = convertToGL(viewEvent.getX(), viewEvent.getY());
		MotionEvent e = MotionEvent.obtain(viewEvent);
		e.setLocation(p.x, p.y);
		int action = viewEvent.getActionMasked();
		boolean handled = false;
		if (action == MotionEvent.ACTION_DOWN) {
			touchNode = null;
			for (Node n : touchTargets()) {
				if (n.wyTouchesBegan(e)) {
					touchNode = n;
					handled = true;
					break;
				}
			}
		} else if (touchNode != null) {
			Node n = touchNode;
			if (action == MotionEvent.ACTION_MOVE) {
				n.wyTouchesMoved(e);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				touchNode = null;
				n.wyTouchesEnded(e);
			}
			handled = true;
		}
		e.recycle();
		return handled;
	}

	// the touch-enabled nodes of the running scene (of its top dialog while one shows), by priority then top first
	private ArrayList<Node> touchTargets() {
		ArrayList<Node> list = new ArrayList<Node>();
		Scene scene = getRunningScene();
		if (scene == null) {
			return list;
		}
		Node root = scene;
		for (Node c : scene.getChildren()) {
			if (c instanceof Dialog) {
				root = c;
			}
		}
		collectTouchable(root, list);
		Collections.reverse(list);
		Collections.sort(list, new Comparator<Node>() {
			@Override
			public int compare(Node a, Node b) {
				return Integer.compare(b.getTouchPriority(), a.getTouchPriority());
			}
		});
		return list;
	}

	// in draw order: children below z 0, the node, the other children; hidden or disabled subtrees are skipped
	private static void collectTouchable(Node node, ArrayList<Node> out) {
		if (!node.isVisible() || !node.isEnabled()) {
			return;
		}
		ArrayList<Node> children = new ArrayList<Node>(node.getChildren());
		int i = 0;
		for (; i < children.size() && children.get(i).getZOrder() < 0; i++) {
			collectTouchable(children.get(i), out);
		}
		if (node.isTouchEnabled()) {
			out.add(node);
		}
		for (; i < children.size(); i++) {
			collectTouchable(children.get(i), out);
		}
	}

	private static void collect(Node node, ArrayList<Node> out) {
		out.add(node);
		for (Node c : node.getChildren()) {
			collect(c, out);
		}
	}
}
