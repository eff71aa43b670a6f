/*
 * Launches the app as a launcher would and reports its first real screen. The launch intent comes
 * from the package manager, and while the current activity is finishing the loop builds the
 * activity it started, so trampoline screens are passed through; on the guide it goes to page
 * index 2 and taps the guide button. It then waits for the screen's text, prints it and draws the
 * window at a fixed 1080×1920 into a PNG file.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.GuidesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.AppServer;
import testsupport.Finger;
import testsupport.Wait;

/**
 * Starts the app as Android does, with Robolectric as the host: the server stand-ins, the
 * Application, then the manifest's launcher activity (on this first start, through the guide). Prints the texts on the first screen and
 * writes it to target/screen.png. Run: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppServer.start();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass fails at once if the launch target is not an Activity.
		Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, launcher).setup().visible().get();
		while (activity.isFinishing()) {// the first start shows the guide: its pages, then its button opens the app
			Intent next = shadowOf(activity).getNextStartedActivity();
			cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(cls, next).setup().visible().get();
			if (activity instanceof GuidesActivity) {
				System.out.println("=== " + cls.getName() + " ===");
				((ViewPager) activity.findViewById(R.id.vp_guides)).setCurrentItem(2);
				Finger.tap(activity.findViewById(R.id.guide_button));
			}
		}
		View screen = activity.getWindow().getDecorView();
		// Content comes from the server, so wait until more than 60 characters of text are shown.
		Wait.until(() -> texts(screen, new StringBuilder()).length() > 60);
		System.out.println("=== " + cls.getName() + " ===\n" + texts(screen, new StringBuilder()));
		// Exact measure and layout give the drawing a full frame at this size, whatever size the
		// window had.
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The stream is closed even if compressing fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Walks the tree depth first in child order, adding each shown TextView with text, buttons
	 * included, one per line; returns the same builder.
	 */
	private static StringBuilder texts(View view, StringBuilder all) {
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			all.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), all);
			}
		}
		return all;
	}
}
