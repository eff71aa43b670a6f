package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/** Lets the app's background work and the main looper run until a condition holds. */
public class Wait {

	/** The view with this id, once the activity shows it. */
	public static View untilFound(Activity activity, int id) {
		until(() -> activity.findViewById(id) != null);
		return activity.findViewById(id);
	}

	public static void until(BooleanSupplier condition) {
		// The limit is ten seconds of real time, because background threads run on the real clock.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The main looper is drained before each check, so results posted from background
			// threads are delivered.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				// Sleeping gives background threads time to finish before the next check.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
