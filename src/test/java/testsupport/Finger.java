package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;

/** Taps a view as a finger does: through its window at its centre, so a view nobody can see or reach takes no tap. */
public class Finger {

	public static void tap(View view) {
		tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	/** Taps the view at this point of it. */
	public static void tap(View view, float xInView, float yInView) {
		View window = view.getRootView();
		// Settles first so that layout, size and position are final before they are read.
		settle(window);
		assertTrue(view + " is not shown", view.isShown());
		assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + xInView;
		float y = at[1] + yInView;
		// Only the right and bottom edges are checked against the window.
		assertTrue(view + " is off the screen", x < window.getWidth() && y < window.getHeight());
		long now = SystemClock.uptimeMillis();
		// Both events share one down time, with the lift 50 ms later, as one tap.
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// a list shows the row pressed for a moment before it takes the click
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
	}

	/** Types digits on this keyboard, tapping its keys. */
	public static void type(KeyboardView keyboard, String digits) {
		for (char c : digits.toCharArray()) {
			for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
				// A key is matched when its first code equals the digit's character code. Its x
				// and y are within the keyboard view, so it is tapped at its centre there.
				if (key.codes[0] == c) {
					tap(keyboard, key.x + key.width / 2f, key.y + key.height / 2f);
				}
			}
		}
	}

	/** Drags the view up by most of its height, as a finger scrolls it, and lifts. */
	public static void swipeUp(View view) {
		View window = view.getRootView();
		settle(window);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		// Starts 90% of the way down and moves up 80% in ten steps of 50 ms. For a view 1000 high
		// this goes from 900 to 100 below its top.
		float from = at[1] + view.getHeight() * 0.9f;
		float distance = view.getHeight() * 0.8f;
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
		for (int step = 1; step <= 10; step++) {
			window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 50, MotionEvent.ACTION_MOVE, x, from - distance * step / 10, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, from - distance, 0));
		settle(window);
	}

	/** Draws the window frame by frame for a second, as the screen shows it, so that its scrolls come to rest. */
	private static void settle(View window) {
		// At least one pixel each way, because a bitmap cannot be made with a zero size before the
		// window is laid out.
		Canvas screen = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
		// 60 frames of 16 ms make about one second.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			window.draw(screen);
		}
	}
}
