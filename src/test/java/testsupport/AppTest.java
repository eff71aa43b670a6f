package testsupport;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

/** The app's job tests: the server stand-ins run, and each screen the app starts must be declared in the manifest, as on Android. */
public abstract class AppTest {

	/**
	 * Runs once per test class, before any test in it.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AppServer.start();
	}

	@Before
	public void checkActivities() {
		// With this set, starting an activity that the manifest does not declare fails.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}
}
