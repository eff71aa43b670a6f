/*
 * Robolectric tests for the personal-settings screens against stub user-centre and platform
 * servers. They cover changing and resetting the password, editing the nickname and region, the
 * about page, and feedback. login creates a real account on the UserCentre stub and writes its id
 * and phone into the preferences the screens read, so no login screen is needed. Outcomes are
 * checked on the stub as well as in the UI, for example by logging in again with the new password.
 */
package com.pridenix.meilixiaoyuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.PlatformBackend;
import stubserver.UserCentre;
import testsupport.AppTest;
import testsupport.Finger;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AppTest {

	private static String login(String phone, String password) {
		// The stub's account record supplies the id that the screens send as the user id.
		String id = UserCentre.createAccount(phone, password).getString("id");
		SPUtils.put(RuntimeEnvironment.getApplication(), "KEY_USER_ID", id);
		SPUtils.put(RuntimeEnvironment.getApplication(), "KEY_USER_NAME", phone);
		return id;
	}

	/**
	 * The intent is not retargeted, so it must already name cls, as intents from next() and the
	 * class-only start do.
	 */
	private static <T extends Activity> T start(Intent intent, Class<T> cls) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static <T extends Activity> T start(Class<T> cls) {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls), cls);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static Intent next(Activity activity) {
		// The start may happen only after a background request returns, so this waits before
		// taking the intent.
		Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theChangedPasswordLogsIn() throws Exception {
		login("13600000001", "oldpass1");
		ChangePassWordActivity change = start(ChangePassWordActivity.class);
		type(change, R.id.pass_oldPass_et, "oldpass1");
		type(change, R.id.pass_newPass_et, "newpass1");
		type(change, R.id.pass_newPassOK_et, "newpass1");
		change.findViewById(R.id.pass_OK).performClick();
		// A successful change opens the login screen.
		assertEquals(LoginActivity.class.getName(), next(change).getComponent().getClassName());
		// the passwords go in the request's body, not in its logged address
		for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
			// Every log line is searched for the new password, to show that it went in the request
			// body.
			assertFalse(line.msg, line.msg.contains("newpass1"));
		}
		// Code "1" from a fresh login shows that the server stored the new password.
		assertEquals("1", RemoteImpl.getInstance().login("13600000001", "newpass1", "").getCode());
	}

	@Test
	public void changingThePasswordChecksTheInputsAndTheOldPassword() {
		login("13600000002", "oldpass2");
		ChangePassWordActivity change = start(ChangePassWordActivity.class);
		type(change, R.id.pass_oldPass_et, "oldpass2");
		type(change, R.id.pass_newPass_et, "abc");
		type(change, R.id.pass_newPassOK_et, "abd");
		change.findViewById(R.id.pass_OK).performClick();
		// The match check runs before the length check: "abc" against "abd" gives the mismatch
		// toast.
		assertEquals("新密码输入不一致！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.pass_newPassOK_et, "abc");
		change.findViewById(R.id.pass_OK).performClick();
		// With both fields set to "abc", 3 characters fail the six-character minimum; both checks
		// are local, so no wait is needed.
		assertEquals("密码长度最少6位!", ShadowToast.getTextOfLatestToast());
		type(change, R.id.pass_oldPass_et, "wrongpw");
		type(change, R.id.pass_newPass_et, "newpass2");
		type(change, R.id.pass_newPassOK_et, "newpass2");
		change.findViewById(R.id.pass_OK).performClick();
		// A wrong old password is known only from the server's answer, hence the wait.
		Wait.until(() -> "旧密码输入错误！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void personalInfoEditsTheNicknameAndTheRegion() {
		String id = login("13600000003", "secret3");
		PersionInfoActivity info = start(PersionInfoActivity.class);
		info.findViewById(R.id.info_nickname).performClick();
		PersonNameActivity name = start(next(info), PersonNameActivity.class);
		type(name, R.id.person_name_ed, "一个超过十五个字的非常非常非常长的昵称");
		name.findViewById(R.id.title_right_tv).performClick();
		// A nickname over fifteen characters is refused before any request.
		assertEquals("长度过长，请重新编写", ShadowToast.getTextOfLatestToast());
		type(name, R.id.person_name_ed, "小张");
		name.findViewById(R.id.title_right_tv).performClick();
		Wait.until(name::isFinishing);
		// The stub's stored nickname shows that the edit reached the server.
		assertEquals("小张", UserCentre.account("13600000003").getString("nickname"));

		// The region screens are run with external storage reported mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		info.findViewById(R.id.info_area).performClick();
		PersonAreaActivity provinces = start(next(info), PersonAreaActivity.class);
		ListView list = (ListView) provinces.findViewById(R.id.personal_area_listView);
		// The province list loads three entries; the one at position 1 opens its cities.
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		list.performItemClick(null, 1, 1);
		CityListActivity cities = start(next(provinces), CityListActivity.class);
		ListView cityList = (ListView) cities.findViewById(R.id.personal_area_listView);
		assertEquals("大连市", cityList.getAdapter().getItem(1));
		cityList.performItemClick(null, 1, 1);
		Wait.until(cities::isFinishing);
		// The province and city are joined into one address, "辽宁省大连市", which is saved both on the
		// server and in the local preferences.
		assertEquals("辽宁省大连市", UserCentre.account("13600000003").getString("presentAddress"));
		assertEquals("辽宁省大连市", SPUtils.get(info, "KEY_USER_ADDRESS", ""));
		// Editing the profile leaves the account id unchanged.
		assertEquals(id, UserCentre.account("13600000003").getString("id"));
	}

	@Test
	public void aboutShowsTheVersionSharesAndDialsTheServiceNumber() {
		AboutActivity about = start(AboutActivity.class);
		assertEquals("魅力校园 v1.0", ((TextView) about.findViewById(R.id.person_about_version)).getText().toString());
		Finger.tap(about.findViewById(R.id.person_about_share));
		MineShareActivity share = start(next(about), MineShareActivity.class);
		Finger.tap(share.findViewById(R.id.mine_share_textview));
		assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
		// the phone's dialer
		shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")),
				ShadowResolveInfo.newResolveInfo("Phone", "com.android.dialer", "com.android.dialer.DialtactsActivity"));
		// The phone tap asks first; update_ok confirms, which sends the dial intent.
		Finger.tap(about.findViewById(R.id.person_about_phone));
		Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.update_ok));
		Intent dial = next(about);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void feedbackOfTenToOneHundredFortyCharactersIsStoredWithTheNickname() {
		// Feedback takes the sender's nickname from the preferences.
		SPUtils.put(RuntimeEnvironment.getApplication(), "KEY_NICK_NAME", "小美");
		PersonQuestionActivity question = start(PersonQuestionActivity.class);
		type(question, R.id.person_userQuestion_et, "太短了");
		question.findViewById(R.id.title_right_tv).performClick();
		// "太短了" is 3 characters, below the 10 required.
		assertEquals("请输入10字以上的英文或汉字！", ShadowToast.getTextOfLatestToast());
		type(question, R.id.person_userQuestion_et, "希望视频页可以倍速播放，谢谢开发者");
		question.findViewById(R.id.title_right_tv).performClick();
		Wait.until(question::isFinishing);
		// The stub records each feedback as the nickname, a colon and the text.
		assertTrue(PlatformBackend.feedback().contains("小美: 希望视频页可以倍速播放，谢谢开发者"));
	}

	@Test
	public void theAppsOwnForgotPasswordResetsThePassword() throws Exception {
		// The account exists, but nothing is stored locally, so the screen works logged out.
		UserCentre.createAccount("13600000004", "forgot1");
		ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
		type(forget, R.id.ed_act_forgetpwd_phone, "13600000004");
		forget.findViewById(R.id.tv_act_forgetpwd_validatecode).performClick();
		// The wait ends once the stub has issued a code and the progress dialog is hidden.
		Wait.until(() -> UserCentre.smsCode("13600000004") != null && !ShadowDialog.getLatestDialog().isShowing());
		type(forget, R.id.ed_act_forgetpwd_validate, UserCentre.smsCode("13600000004"));
		// The same button first checks the code; after success, the next press sets the new
		// password.
		forget.findViewById(R.id.tv_act_forgetpwd_forgetpwd).performClick();
		Wait.until(() -> "验证校验成功，请设置新密码".equals(ShadowToast.getTextOfLatestToast()));
		// Both password fields get the same new value.
		type(forget, R.id.ed_act_forgetpwd_oldpwd, "forgot22");
		type(forget, R.id.ed_act_forgetpwd_newpwd, "forgot22");
		forget.findViewById(R.id.tv_act_forgetpwd_forgetpwd).performClick();
		assertEquals(LoginActivity.class.getName(), next(forget).getComponent().getClassName());
		// Logging in with the new password returns code "1", so the reset reached the server.
		assertEquals("1", RemoteImpl.getInstance().login("13600000004", "forgot22", "").getCode());
	}
}
