/*
 * Robolectric tests that drive the dumpling screens, the login receiver and the picture upload
 * through their real widgets, with account and object data coming from the test servers in
 * stubserver. Each test starts an activity through start, types into or clicks its views, and then
 * uses Wait.until to poll until a toast, a text, a list count or a callback flag shows that the
 * asynchronous work is done. The user id and name are held in static Dumpling_SinoConstans fields
 * that every test shares, so setUp empties them before each test.
 */
package com.pridenix.dumping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.pridenix.dumping.activity.Dumpling_MakeCashDumplingListActivity;
import com.pridenix.dumping.activity.Dumpling_MyCashDumplingDetailActivity;
import com.pridenix.dumping.activity.Dumpling_MyDumplingActivity;
import com.pridenix.dumping.activity.Dumpling_NoPasswordQuicklyLoginActivity;
import com.pridenix.dumping.base.Dumpling_SharedPreferenceUtil;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.models.Dumpling_UploadModel;
import com.pridenix.dumping.reciver.Dumpling_GetMoneyReceiver;
import com.pridenix.dumping.util.Dumpling_FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.ObjectStore;
import stubserver.UserCentre;
import testsupport.AppTest;
import testsupport.Finger;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class DumplingJobsTest extends AppTest {
	private Application app;

	@Before
	public void setUp() {
		// The test JVM keeps static fields from one test to the next, so both user fields are
		// emptied here; later assertions on them then only see values written during the current
		// test.
		app = RuntimeEnvironment.getApplication();
		Dumpling_SinoConstans.USER_ID = "";
		Dumpling_SinoConstans.USER_NAME = "";
	}

	/**
	 * Passing through setClass points any intent at cls, so a bare new Intent() and an intent
	 * taken from getNextStartedActivity both work; setup() carries the activity through create,
	 * start, resume and visible before it is returned.
	 */
	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void quickLoginSendsTheCodeThenLogsInAndTheReceiverSavesTheUser() {
		final List<Dumpling_UserInfoVo> observed = new ArrayList<Dumpling_UserInfoVo>();
		// The observer is registered before any click, so the user handed to the receiver at login
		// is collected into observed for the later assertions.
		Dumpling_GetMoneyReceiver.setOnLoginReceiverObserver(new Dumpling_GetMoneyReceiver.OnLogInReceiverObserver() {
			@Override
			public void onLoginObserver(Dumpling_UserInfoVo userInfo) {
				observed.add(userInfo);
			}
		});
		// The account must exist on the user centre before a code is requested, and smsCode later
		// reads back the code it issued for this number.
		UserCentre.createAccount("13912345678", "secret");
		Dumpling_NoPasswordQuicklyLoginActivity login = start(Dumpling_NoPasswordQuicklyLoginActivity.class, new Intent().putExtra("index", 2));
		((EditText) login.findViewById(R.id.reight_phone)).setText("13912345678");
		login.findViewById(R.id.reight_identifyingcode_btn).performClick();
		// Sending the code is asynchronous, so the test polls until the activity's toast after a
		// send appears and only then fills in the code field.
		Wait.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) login.findViewById(R.id.reight_identifyingcode_et)).setText(UserCentre.smsCode("13912345678"));
		login.findViewById(R.id.reight_btn).performClick();
		Wait.until(() -> !observed.isEmpty());
		// The observer can fire before work posted to the main looper has run, so the looper is
		// drained before isFinishing and the stored user id are checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		assertTrue(login.isFinishing());
		assertEquals("13912345678", observed.get(0).getUserName());
		assertEquals("13912345678", Dumpling_SinoConstans.USER_NAME);
		assertEquals(observed.get(0).getId(), Dumpling_SharedPreferenceUtil.getUserId(app));
	}

	@Test
	public void quickLoginChecksThePhoneAndRefusesAWrongCode() {
		Dumpling_NoPasswordQuicklyLoginActivity login = start(Dumpling_NoPasswordQuicklyLoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.reight_phone)).setText("12012345678");
		login.findViewById(R.id.reight_identifyingcode_btn).performClick();
		// The number is rejected before any request is made, so the error text is checked at once
		// without waiting.
		assertEquals("请输入正确的手机号码！", text(login, R.id.forget_pwd_tv));

		UserCentre.createAccount("13912340000", "secret");
		((EditText) login.findViewById(R.id.reight_phone)).setText("13912340000");
		login.findViewById(R.id.reight_identifyingcode_btn).performClick();
		Wait.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) login.findViewById(R.id.reight_identifyingcode_et)).setText("000000".equals(UserCentre.smsCode("13912340000")) ? "111111" : "000000");
		// On the line above, the typed code always differs from the issued one: "111111" when the
		// issued code is "000000", and "000000" otherwise, so the failure path is reached whatever
		// code the server hands out.
		login.findViewById(R.id.reight_btn).performClick();
		Wait.until(() -> "验证失败，请重新验证".equals(text(login, R.id.forget_pwd_tv)));
		assertTrue(!login.isFinishing());
	}

	@Test
	public void myDumplingsShowTheUsersDumplingsAndTheMadeOnesOpenTheirList() {
		DumplingInterface.login(app, "13800000000", "10086");
		// Draining the main looper lets login finish its posted work, after which USER_ID holds
		// the id passed in.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("10086", Dumpling_SinoConstans.USER_ID);
		Dumpling_MyDumplingActivity mine = start(Dumpling_MyDumplingActivity.class, new Intent());
		// The counts and amounts come from the user centre's data for user 10086; the dumpling
		// count is polled first because the screen fills in after a load.
		Wait.until(() -> "2".equals(text(mine, R.id.tv_dumpling_nums)));
		assertEquals("1.5", text(mine, R.id.tv_cash_num));
		assertEquals("1", text(mine, R.id.tv_coupon_num));
		assertEquals("15.0", text(mine, R.id.tv_cash_num2));

		mine.findViewById(R.id.ll_my_make_cash_dumpling).performClick();
		// The click only records an intent for the list screen, and the test then builds that
		// screen itself from the recorded intent.
		Intent next = shadowOf(mine).getNextStartedActivity();
		Dumpling_MakeCashDumplingListActivity list = start(Dumpling_MakeCashDumplingListActivity.class, next);
		ListView rows = (ListView) list.findViewById(R.id.lv_my_cash_dumpling_list);
		Wait.until(() -> rows.getAdapter().getCount() == 3);
		assertEquals("2个", text(list, R.id.tv_make_cash_dumpling_totolnumber));

		// the dumpling that two friends have grabbed all of
		Finger.tap(rows.getChildAt(2));
		Dumpling_MyCashDumplingDetailActivity detail = start(Dumpling_MyCashDumplingDetailActivity.class, shadowOf(list).getNextStartedActivity());
		ListView grabbers = (ListView) detail.findViewById(R.id.lv_cash_dumpling_detail);
		Wait.until(() -> grabbers.getAdapter().getCount() == 2);
		assertEquals("饺子已被朋友们抢光了", text(detail, R.id.cash_state_description));
		TextView money = (TextView) grabbers.getChildAt(0).findViewById(R.id.text_content);
		assertEquals("3.2元", money.getText().toString());
		// A width above zero on a single line shows that the amount row was laid out and did not
		// wrap.
		assertTrue(money.getWidth() > 0 && money.getLineCount() == 1);

		DumplingInterface.logout(app);
		assertEquals("", Dumpling_SharedPreferenceUtil.getUserId(app));
	}

	@Test
	public void myDumplingsOfANewUserShowTheEmptyView() {
		DumplingInterface.login(app, "13800000009", "new-user");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Dumpling_MyDumplingActivity mine = start(Dumpling_MyDumplingActivity.class, new Intent());
		// A user with no dumplings gets the empty layout, and the filled layout must be hidden.
		Wait.until(() -> mine.findViewById(R.id.id_no_fragment).isShown());
		assertTrue(!mine.findViewById(R.id.id_exist_fragment).isShown());
	}

	@Test
	public void aPictureIsUploadedToThePublicBucketUnderItsFileNameAndThenDeleted() throws Exception {
		// the stand-in's HTTP server sends its headers as "Etag", which this SDK reads only as "ETag"
		System.setProperty("com.amazonaws.services.s3.disableGetObjectMD5Validation", "true");
		byte[] bytes = "picture bytes".getBytes("UTF-8");
		File picture = File.createTempFile("card", ".jpg");
		Files.write(picture.toPath(), bytes);
		AmazonS3Client client = new AmazonS3Client(new BasicAWSCredentials("key", "secret"));
		client.setEndpoint("http://objects.example");
		// Path-style access puts the bucket in the request path rather than in the host name, so
		// the single endpoint above serves the bucket.
		client.setS3ClientOptions(new S3ClientOptions().withPathStyleAccess(true));
		// The upload takes its object key from this static file name, so it must be set before
		// upload() runs.
		Dumpling_FileUtils.imageFileName = "card-1.jpg";
		// A one-element array is used because the lambda can only capture effectively final
		// variables yet has to set the flag.
		final boolean[] uploaded = { false };
		new Dumpling_UploadModel(Uri.fromFile(picture), new TransferManager(client), () -> uploaded[0] = true).upload();
		Wait.until(() -> uploaded[0]);
		// The object is read back under bucket "pridenix" with the key set above, and the local
		// temp file must be gone once the upload has completed.
		assertArrayEquals(bytes, ObjectStore.object("pridenix/card-1.jpg"));
		assertFalse(picture.exists());
	}
}
