// The start: the host's part. It runs HomeActivity under Robolectric (the device stand-in), reads a person's actions from
// standard input, one a line, and prints what the screen shows. It holds no game logic.
package com.zalranex.android_make_slushyonekf.play;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalranex.android_make_slushyonekf.HomeActivity;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Running under the Robolectric runner is what gives the android classes a working implementation
 * on a plain JVM, so the whole interactive session lives inside the single test method play.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/**
	 * Runs this class through JUnit so the Robolectric runner builds the environment first. Any
	 * failure's stack trace goes to standard error, and the exit code is 0 only when the run
	 * succeeded, otherwise 1.
	 */
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Launcher.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The activities the host has started, the front one last. */
	private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * Every intent that hostActivities drains since the last "screen" action. screen prints these
	 * intents and then clears the list, so each intent is reported once.
	 */
	private final ArrayList<Intent> started = new ArrayList<Intent>();
	/**
	 * Static and shared by every touch call, including the test helpers. It is set on each
	 * ACTION_DOWN and reused as the down time of the following MOVE and UP events, so the three
	 * form one gesture.
	 */
	private static long downTime;

	/**
	 * One session: set up the device, start HomeActivity, then handle one action per input line
	 * until input ends or no activity is left. A missing or non-numeric argument throws, which
	 * ends the run as a failure that main prints.
	 */
	@Test
	public void play() throws Exception {
		setUpDevice();
		// setup() drives the activity through its start-up lifecycle to resumed and visible, as a
		// launch from the home screen would.
		stack.add(Robolectric.buildActivity(HomeActivity.class).setup());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !stack.isEmpty()) {
			// Trimming before splitting makes a blank line come out as a single empty word, which
			// the next check skips. For example, "  tap 240 330" gives ["tap", "240", "330"].
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			switch (w[0]) {
			case "tap":
				touch(front(), MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				touch(front(), MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			// Separate down, move and up actions let a drag be spelled out over several lines. The
			// gesture's start time is kept in downTime between them.
			case "down":
				touch(front(), MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "move":
				touch(front(), MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "up":
				touch(front(), MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "wait":
				waitSeconds(Float.parseFloat(w[1]));
				break;
			// Back is sent as a key down and key up through the activity's normal key dispatch,
			// the same route a hardware key takes.
			case "back":
				front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "network":
				// Only the exact word "on" connects; any other word disconnects.
				network("on".equals(w[1]));
				break;
			case "screen":
				// print rather than println, because every line screen() builds already ends in a
				// newline.
				System.out.print(screen());
				break;
			default:
				System.out.println("unknown action: " + line);
			}
			// Runs what the action posted to the main thread, then lets hostActivities react to
			// any activity started or finished, before the next line is read.
			shadowOf(Looper.getMainLooper()).idle();
			hostActivities();
		}
		// An empty stack means every activity has finished and been destroyed.
		System.out.println(stack.isEmpty() ? "the game has ended" : "end of input");
	}

	/**
	 * The top controller's activity. It throws on an empty stack, so it is only called while
	 * play's loop guard holds.
	 */
	private Activity front() {
		return stack.get(stack.size() - 1).get();
	}

	/** Starts the app's own activities that were asked for, and closes finished ones, as a device would. */
	private void hostActivities() {
		Intent intent;
		// Drains the application's queue of started-activity intents, oldest first. Every intent
		// is recorded for screen, whether or not it gets launched.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			started.add(intent);
			ComponentName c = intent.getComponent();
			// Only explicit intents naming a class in the app's own package are launched. Others,
			// such as an implicit view intent, are only recorded.
			if (c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
				try {
					Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
					// The current front is paused and stopped before the new activity is built on
					// top, in the order a device uses when one activity covers another.
					stack.get(stack.size() - 1).pause().stop();
					stack.add(Robolectric.buildActivity(cls, intent).setup());
				} catch (ClassNotFoundException e) {
					System.out.println("no such activity: " + c.getClassName());
				}
			}
		}
		// Pops finishing activities from the top. Each one is destroyed and the one it uncovers is
		// restarted and resumed. The loop repeats in case that one is finishing too. Once the
		// stack is empty, play's loop ends.
		while (!stack.isEmpty() && front().isFinishing()) {
			ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
			top.pause().stop().destroy();
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).restart().start().resume();
			}
		}
	}

	/** What the device does: media files report a length (long, so that no track ends while playing), and the network can be switched. */
	public static void setUpDevice() {
		// Every media source reports a duration of 600000 ms and a preparation delay of 0. The
		// provider is static, so it also applies to the tests that call setUpDevice.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(600000, 0);
			}
		});
	}

	public static void network(boolean on) {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// On sets a connected Wi-Fi network as active. Off sets no active network, which the app
		// sees as having no connection.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Lets seconds of clock pass in frame-sized steps, giving background tasks time to post their results. */
	public static void waitSeconds(float seconds) throws InterruptedException {
		// The clock advances in 16 ms steps until the total reaches the request, so it can
		// overshoot by up to one step. For example, 1 s runs ms = 0, 16, …, 992, which is 63 steps
		// or 1008 ms, while 0 or less runs nothing. The 1 ms real sleep gives background threads
		// real time to post their results.
		for (long ms = 0; ms < seconds * 1000; ms += 16) {
			Thread.sleep(1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	/** A finger at game coordinates (480 x 800, origin bottom-left), turned into a MotionEvent on the activity's window. */
	public static void touch(Activity activity, int action, float x, float y) {
		View root = activity.getWindow().getDecorView();
		// Before the decor view has been laid out its size is 0, so the game's 480 x 800 is used
		// instead.
		float w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		// Scales x to the window and flips y so that game y = 0 lands at the window's bottom. For
		// example, game (240, 330) on a 480 x 800 window becomes (240, 470). The last argument is
		// the meta state, here no modifier keys.
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x * w / 480, (800 - y) * h / 800, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
		// Runs the handlers this event posted before the caller sends the next one.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The home activity hosts the engine, so its screen is the running scene's node tree. Any
	 * other activity is shown by its visible text views. Then every intent started since the last
	 * call is listed with its action, data, short class name and extras.
	 */
	private String screen() {
		StringBuilder sb = new StringBuilder();
		Activity a = front();
		sb.append("activity ").append(a.getClass().getSimpleName()).append('\n');
		if (a instanceof HomeActivity) {
			Node scene = Director.getInstance().getRunningScene();
			if (scene != null) {
				describe(scene, "", sb);
			}
		} else {
			texts(a.getWindow().getDecorView(), sb);
		}
		for (Intent i : started) {
			sb.append("intent ").append(i.getAction() == null ? "" : i.getAction())
					.append(i.getData() == null ? "" : " " + i.getData())
					.append(i.getComponent() == null ? "" : " " + i.getComponent().getShortClassName());
			Bundle extras = i.getExtras();
			if (extras != null) {
				for (String k : extras.keySet()) {
					sb.append(' ').append(k).append('=').append(extras.get(k));
				}
			}
			sb.append('\n');
		}
		started.clear();
		return sb.toString();
	}

	/**
	 * A depth-first walk of the view tree. It descends into groups whether they are shown or not,
	 * but prints only text views for which isShown holds. Their positions are window pixels with
	 * the origin at the top-left, unlike game coordinates.
	 */
	private static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView && v.isShown()) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			sb.append("  text \"").append(((TextView) v).getText()).append("\" at ").append(at[0]).append(',').append(at[1]).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** One line a visible node: class, image or text, world rect, z, tag, state and clip; children indented. */
	public static void describe(Node n, String indent, StringBuilder sb) {
		// Anonymous classes have an empty simple name, so the walk climbs to the first named
		// superclass.
		Class<?> c = n.getClass();
		while (c.getSimpleName().isEmpty()) {
			c = c.getSuperclass();
		}
		sb.append(indent).append(c.getSimpleName());
		if (n instanceof Sprite && ((Sprite) n).getTexture() != null) {
			sb.append(' ').append(((Sprite) n).getTexture().getPath());
		}
		if (n instanceof Label) {
			sb.append(" \"").append(((Label) n).getText()).append('"');
		}
		sb.append(' ').append(rect(n.getBoundingBoxRelativeToWorld())).append(" z=").append(n.getZOrder()).append(" tag=").append(n.getTag());
		if (!n.isEnabled()) {
			sb.append(" disabled");
		}
		if (n.getClipRect() != null) {
			sb.append(" clip=").append(rect(n.getClipRect()));
		}
		sb.append('\n');
		// Only visible children are walked, so a hidden node hides its whole subtree. The root
		// node is described whatever its visibility.
		for (Node child : n.getChildren()) {
			if (child.isVisible()) {
				describe(child, indent + "  ", sb);
			}
		}
	}

	private static String rect(WYRect r) {
		// Rounds every value to a whole number, so x = 12.6 prints as 13. The layout is [x,y
		// widthxheight].
		return String.format("[%.0f,%.0f %.0fx%.0f]", r.x, r.y, r.width, r.height);
	}
}
