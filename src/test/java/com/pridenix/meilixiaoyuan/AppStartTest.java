/*
 * Robolectric tests that launch the app through its package launcher intent and follow the user's
 * taps from screen to screen. startMain marks the first-run guide as seen and opens MainActivity,
 * and settings builds on it to reach the settings screen. Most checks read the intent an activity
 * recorded with getNextStartedActivity and, where the next screen matters, build that screen from
 * the intent. Logged-in state is set up by writing the SPUtils keys directly or by sending the
 * login broadcast. The QR scanner is fed synthetic camera preview frames built with ZXing.
 */
package com.pridenix.meilixiaoyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.CaptureActivity;
import com.dradatro.activitymodule.FlyApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;
import com.pridenix.meilixiaoyuan.activity.AboutActivity;
import com.pridenix.meilixiaoyuan.activity.GuidesActivity;
import com.pridenix.meilixiaoyuan.activity.PersonQuestionActivity;
import com.pridenix.meilixiaoyuan.activity.PersonUserAgreeActivity;
import com.pridenix.meilixiaoyuan.activity.SettingActivity;
import com.pridenix.meilixiaoyuan.activity.video.VideoHomeActivity;
import com.pridenix.meilixiaoyuan.activity.vote.VotePageActivity;
import com.pridenix.meilixiaoyuan.dialog.SinoVersionUpdate;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.SPUtils;
import com.pridenix.wallet.activity.W_HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;
import testsupport.AppTest;
import testsupport.Finger;
import testsupport.Wait;

/** The app as Android starts it: the launcher, its four pages, discovery, the scanner, the guide, mine and settings. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	/** The launcher, on an install whose first-run guide was seen. */
	private static MainActivity startMain() {
		// Storing false under KEY_ISFIRST before the launch keeps MainActivity from leaving for
		// the guide; the guide test skips this helper so that it gets that redirect.
		SPUtils.put(RuntimeEnvironment.getApplication(), "KEY_ISFIRST", false);
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// This checks that the manifest's launcher entry resolves to MainActivity, so the launch
		// follows the same path Android would use.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.title_middle_tv)).getText().toString();
	}

	private static String started(Activity activity) {
		// Each call takes the next recorded intent off the shadow's queue, so calls have to follow
		// the clicks in the same order; with none recorded, getNextStartedActivity returns null
		// and this throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Writes a stored session straight into the three SPUtils keys, so screens opened afterwards
	 * treat the user as logged in without going through the login screen.
	 */
	private void login(String userId) {
		SPUtils.put(app, "KEY_USER_ID", userId);
		SPUtils.put(app, "KEY_USER_NAME", "13800000000");
		SPUtils.put(app, "KEY_NICK_NAME", "小美");
	}

	@Test
	public void theAppOpensOnTheEventsTabAndTheTabsSwitchPages() {
		MainActivity main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager_change);
		assertEquals(main.getString(R.string.app_name), title(main));
		assertTrue(main.findViewById(R.id.title_right_btn_img).isShown());
		// The events list may not be inflated yet, so the helper waits until the view exists and
		// then until more than two rows have loaded.
		ListView events = (ListView) Wait.untilFound(main, R.id.xlv_event);
		Wait.until(() -> events.getAdapter().getCount() > 2);

		main.findViewById(R.id.radio_video).performClick();
		// The radio click moves the pager to index 1, the video page, and the title follows the
		// page; index 2 is then set directly to show that swiping also updates the title.
		Wait.until(() -> pager.getCurrentItem() == 1);
		assertEquals(main.getString(R.string.video), title(main));
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(main.getString(R.string.discovery), title(main));
		main.findViewById(R.id.radio_mine).performClick();
		Wait.until(() -> "我的".equals(title(main)));
	}

	@Test
	public void discoveryOpensVideosVotesAndTheDumplingHub() {
		MainActivity main = startMain();
		((ViewPager) main.findViewById(R.id.pager_change)).setCurrentItem(2);
		// The discovery page is item 2 of the pager, and its rows appear only once that page is
		// built, so the first row is awaited before it is clicked.
		Wait.untilFound(main, R.id.rl_video).performClick();
		assertEquals(VideoHomeActivity.class.getName(), started(main));
		main.findViewById(R.id.rl_toupiao).performClick();
		assertEquals(VotePageActivity.class.getName(), started(main));
		main.findViewById(R.id.rl_gain).performClick();
		assertEquals(Dumpling_MainActivity.class.getName(), started(main));
	}

	/** A camera preview frame (NV21) that shows this QR code. */
	private static byte[] frameWithQr(Camera camera, String text) throws Exception {
		// NV21 stores one luma byte per pixel followed by interleaved chroma at a quarter of the
		// resolution, so a 320x240 preview needs 76800 + 38400 = 115200 bytes; chroma set to 128
		// is neutral grey, and the luma bytes are written 0 for a dark module and 255 for a light
		// one.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The code is encoded at the full preview size, so each matrix cell maps one-to-one onto a
		// luma byte at index y * width + x.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
			}
		}
		return frame;
	}

	private static CaptureActivity scan(String text) throws Exception {
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		SurfaceView preview = (SurfaceView) capture.findViewById(com.dradatro.qrlibrary.R.id.capture_preview);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// Every registered surfaceCreated is run so that the activity does its preview-surface
		// setup, after which the camera is read from its private field named camera by reflection;
		// renaming that field breaks this helper.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		// An all-zero frame of the same size, with no code in it, is delivered before the frame
		// that holds the QR code.
		shadowOf(camera).invokePreviewCallback(new byte[camera.getParameters().getPreviewSize().width
				* camera.getParameters().getPreviewSize().height * 3 / 2]);
		shadowOf(camera).invokePreviewCallback(frameWithQr(camera, text));
		return capture;
	}

	@Test
	public void theScanButtonOpensTheScannerWhichShowsATextOrAUrl() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.title_right_btn_img).performClick();
		assertEquals(CaptureActivity.class.getName(), started(main));

		CaptureActivity url = scan("http://campus.example/event/1");
		assertEquals("http://campus.example/event/1",
				((TextView) url.findViewById(com.dradatro.qrlibrary.R.id.result_content)).getText().toString());
		// the phone's browser
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://campus.example/event/1")),
				ShadowResolveInfo.newResolveInfo("Browser", "com.android.browser", "com.android.browser.BrowserActivity"));
		// The resolve info registered just above gives the package manager an activity for that
		// ACTION_VIEW intent, so tapping the button can record a view intent.
		url.findViewById(com.dradatro.qrlibrary.R.id.open_browser).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(url).getNextStartedActivity().getAction());

		CaptureActivity text = scan("MLXY-2026");
		// Plain text is shown in a different view than a URL, so the two scans check result_text
		// and result_content respectively.
		assertEquals("MLXY-2026", ((TextView) text.findViewById(com.dradatro.qrlibrary.R.id.result_text)).getText().toString());
	}

	@Test
	public void onlyTheFirstStartShowsTheGuideWhoseLastPageOpensTheApp() {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Nothing marks the guide as seen here, so the first launch finishes itself and records an
		// intent for the guide.
		MainActivity first = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		assertTrue(first.isFinishing());
		GuidesActivity guide = Robolectric.buildActivity(GuidesActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guides);
		assertEquals(3, pages.getAdapter().getCount());
		// The guide has three pages and its button stays hidden until the last page, index 2, is
		// shown.
		assertFalse(guide.findViewById(R.id.guide_button).isShown());
		pages.setCurrentItem(2);
		Finger.tap(guide.findViewById(R.id.guide_button));
		assertEquals(MainActivity.class.getName(), started(guide));

		MainActivity later = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// The test sets no flag between the two launches, so this second start staying open and
		// recording no intent shows that the first run stored the seen state.
		assertFalse(later.isFinishing());
		assertNull(shadowOf(later).getNextStartedActivity());
	}

	@Test
	public void mineOpensLoginWhenLoggedOutAndTheUsersRowsWhenLoggedIn() {
		MainActivity main = startMain();
		Finger.tap(main.findViewById(R.id.radio_mine));
		// With no stored user, the wallet row sends the user to the login screen instead of the
		// wallet.
		Finger.tap(Wait.untilFound(main, R.id.ll_wallet));
		assertEquals(LoginActivity.class.getName(), started(main));

		// the login observer set by MainActivity saves the user who logs in
		Dumpling_UserInfoVo user = new Dumpling_UserInfoVo();
		user.setId("mine-user");
		user.setUserName("13800000000");
		// code "1" together with a userInfo extra is the broadcast the receiver handles as a
		// login; the looper is drained so the observer has saved the id to SPUtils and to
		// FlyApplication before the checks run.
		app.sendBroadcast(new Intent(Dumpling_GetMoneyReceiver.ACTION).putExtra("code", "1").putExtra("userInfo", user));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("mine-user", SPUtils.get(app, "KEY_USER_ID", ""));
		assertEquals("mine-user", FlyApplication.user_id);

		// A new MainActivity is started so that the mine page is built again with the saved user.
		MainActivity again = startMain();
		ViewPager pages = (ViewPager) again.findViewById(R.id.pager_change);
		pages.setCurrentItem(3);
		TextView balance = (TextView) Wait.untilFound(again, R.id.tv_balance);
		// The balance is loaded asynchronously, and a new user's text ends with a zero amount.
		Wait.until(() -> balance.getText().toString().endsWith("￥0.00"));
		Finger.tap(again.findViewById(R.id.ll_wallet));
		assertEquals(W_HomeActivity.class.getName(), started(again));
		Finger.tap(again.findViewById(R.id.ll_apply));
		Intent apply = shadowOf(again).getNextStartedActivity();
		// Returning result code 546 with no data for the apply intent makes MainActivity switch
		// its pager back to index 0.
		shadowOf(again).receiveResult(apply, 546, null);
		assertEquals(0, pages.getCurrentItem());
	}

	/** 我的 → 设置, from the app's start. */
	private static SettingActivity settings() {
		// Goes through the mine tab and its settings row, then builds SettingActivity from the
		// intent the row recorded; it calls startMain, so it also marks the guide as seen.
		MainActivity main = startMain();
		Finger.tap(main.findViewById(R.id.radio_mine));
		Finger.tap(Wait.untilFound(main, R.id.ll_setting));
		return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void settingsTurnPushOffShowTheAgreementAndLogOut() {
		login("setting-user");
		SettingActivity settings = settings();
		// The push state is read first and only its flip is checked, so the test holds whether
		// push starts on or off.
		boolean wasStopped = JPushInterface.isPushStopped(app);
		Finger.tap(settings.findViewById(R.id.setting_push_img));
		assertEquals(!wasStopped, JPushInterface.isPushStopped(app));

		Finger.tap(settings.findViewById(R.id.person_userAgreement));
		PersonUserAgreeActivity agreement = Robolectric.buildActivity(PersonUserAgreeActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		// The agreement text is found by position: the first child of view_mainBody is a
		// ScrollView, and that ScrollView's first child is the TextView.
		ScrollView page = (ScrollView) ((ViewGroup) agreement.findViewById(R.id.view_mainBody)).getChildAt(0);
		TextView text = (TextView) page.getChildAt(0);
		assertTrue(text.isShown() && text.getText().toString().startsWith("美丽校园用户协议"));

		// USER_ID is set by hand so that its clearing on logout can be seen; login() above only
		// fills SPUtils.
		Dumpling_SinoConstans.USER_ID = "setting-user";
		Finger.tap(settings.findViewById(R.id.edit_login));
		assertTrue(settings.isFinishing());
		assertEquals("", SPUtils.get(app, "KEY_USER_ID", ""));
		assertEquals("", Dumpling_SinoConstans.USER_ID);
	}

	@Test
	public void settingsOpenFeedbackAndAboutAndTheArrowClosesScreens() {
		SettingActivity settings = settings();
		Finger.tap(settings.findViewById(R.id.person_setting_question));
		assertEquals(PersonQuestionActivity.class.getName(), started(settings));
		Finger.tap(settings.findViewById(R.id.person_setting_about));
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		Finger.tap(about.findViewById(R.id.title_left_btn_img));
		assertTrue(about.isFinishing());
		// Closing About does not close settings, which finishes only when its own back arrow is
		// tapped.
		Finger.tap(settings.findViewById(R.id.title_left_btn_img));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void aNewerVersionIsQueuedForDownloadIntoDownloads() {
		// External storage is marked as mounted so that the public Downloads directory can be used
		// as the download target.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingActivity settings = settings();
		Finger.tap(settings.findViewById(R.id.person_setting_version));
		Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SinoVersionUpdate);
		Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.update_ok));
		ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, downloads.getRequestCount());
		// The activity saves the queued download's id in the default shared preferences under this
		// key, and the test uses that id to find the request; -1 is returned when no id was saved.
		long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("downloadIdsdfs", -1);
		Uri destination = shadowOf(downloads.getRequest(id)).getDestination();
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "meilixiaoyuan.apk"),
				new File(destination.getPath()));
	}

	@Test
	public void clearingTheCacheDeletesItsOldFiles() throws Exception {
		// Two files of 2048 bytes each give 4096 bytes, which the settings screen shows as
		// "4.00KB".
		File[] old = { new File(app.getExternalCacheDir(), "a.img"), new File(app.getExternalCacheDir(), "b.img") };
		for (File file : old) {
			Files.write(file.toPath(), new byte[2048]);
			// The files are backdated by 60000 ms, one minute, so their times are earlier than the
			// settings screen that measures and clears them.
			file.setLastModified(System.currentTimeMillis() - 60000);
		}
		SettingActivity settings = settings();
		TextView size = (TextView) settings.findViewById(R.id.tvRam);
		assertEquals("4.00KB", size.getText().toString());
		Finger.tap(settings.findViewById(R.id.person_clear_layout));
		// The confirm dialog reuses the update_ok button id, and after the confirm both files are
		// gone and the size label reads "0KB".
		Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.update_ok));
		assertFalse(old[0].exists() || old[1].exists());
		assertEquals("0KB", size.getText().toString());
	}
}
