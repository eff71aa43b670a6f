/*
 * Drives the login module's screens end to end under Robolectric, against the UserCentre server
 * that AppTest starts before the class. Each test builds an activity, types into its fields and
 * clicks views by id, then polls with Wait.until until the server's reply has reached the main
 * looper. Screens are chained by hand: the intent one screen started is passed to start to build
 * the next, so extras such as the phone reach it as they would in the app. Results are read from
 * what the app leaves behind: the id and phone saved through SPUtils, started intents, toasts,
 * dialogs, broadcasts and the wallet identity in SinoValueManager. Each test uses its own phone
 * numbers for the accounts it creates.
 */
package com.pridenix.sinologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.sinologin.activity.login.FindAndSettingPasswordActivity;
import com.pridenix.sinologin.activity.login.FindPasswordActivity;
import com.pridenix.sinologin.activity.login.KnowPassportActivity;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;
import com.pridenix.sinologin.activity.login.ReightActivity;
import com.pridenix.sinologin.activity.login.SettingPasswordActivity;
import com.pridenix.sinologin.activity.login.UserAgreeActivity;
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.dialog.SettingPwdDialog;
import com.pridenix.sinologin.observer.ObServer;
import com.pridenix.sinologin.observer.ObServerManager;
import com.pridenix.sinologin.util.SPUtils;
import com.pridenix.wallet.app.SinoValueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.UserCentre;
import testsupport.AppTest;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTest {

	/**
	 * setup() runs the activity through create, start, resume and visible, so the returned screen
	 * is ready for typing and clicking.
	 */
	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Plain explicit intent with no extras, for screens that need nothing from a previous one.
	 */
	private static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/**
	 * The cast fails with ClassCastException if the id is not an EditText; setText fires the
	 * screen's text watchers at once.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * performClick calls the click handling directly, without touch events or the looper, so any
	 * check the handler makes is visible as soon as this returns.
	 */
	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The empty default stands for nobody logged in, which the refusal test checks after failed
	 * attempts.
	 */
	private static String userId() {
		return (String) SPUtils.get(RuntimeEnvironment.getApplication(), "KEY_USER_ID", "");
	}

	/** Asks for a code on a code screen and types what the phone received. */
	private static void requestAndTypeCode(Activity activity, String phone) {
		// The three code screens share these view ids, so this helper serves all of them.
		type(activity, R.id.reight_phone, phone);
		click(activity, R.id.reight_identifyingcode_btn);
		// The code is sent in the background, so poll until the server has recorded one for this
		// phone before typing it.
		Wait.until(() -> UserCentre.smsCode(phone) != null);
		type(activity, R.id.reight_identifyingcode_et, UserCentre.smsCode(phone));
	}

	@Test
	public void passwordLoginSavesTheUserAndTellsTheObservers() {
		// The server's account id is kept to compare with the id the login saves.
		String id = UserCentre.createAccount("13800000001", "secret1").getString("id");
		// A one-element array lets the anonymous observer set a flag the test can read, since a
		// captured local must stay effectively final.
		final boolean[] told = new boolean[1];
		// Registered before logging in, so the loginInfoChanged call made on success is caught.
		ObServerManager.getInstance().addObserver(new ObServer("test") {
			@Override
			public void loginInfoChanged() {
				told[0] = true;
			}
		});
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_phone, "13800000001");
		type(login, R.id.login_password, "secret1");
		click(login, R.id.sinologin_login);
		// The login screen finishing marks that the reply was handled and the user saved.
		Wait.until(login::isFinishing);
		assertEquals(id, userId());
		assertEquals("13800000001", SPUtils.get(login, "KEY_USER_PHONE", ""));
		assertTrue(told[0]);
	}

	@Test
	public void registerWithAnSmsCodeCreatesTheAccountAndLogsIn() {
		ReightActivity reight = start(ReightActivity.class);
		requestAndTypeCode(reight, "13800000002");
		// The countdown label on the code button shows the code request was accepted before
		// registering.
		Wait.until(() -> text(reight, R.id.reight_identifyingcode_btn).endsWith("秒后重发"));
		click(reight, R.id.register_reight_btn);
		// peek leaves the intent in place; getNextStartedActivity then takes it off, so later
		// checks see only newer intents.
		Wait.until(() -> shadowOf(reight).peekNextStartedActivity() != null);
		Intent next = shadowOf(reight).getNextStartedActivity();
		assertEquals("13800000002", next.getStringExtra("phone"));

		// The started intent carries the phone as an extra, which the password screen uses.
		SettingPasswordActivity setting = start(SettingPasswordActivity.class, next);
		click(setting, R.id.explain_check);
		// This consumes the agreement intent, so it does not stand in the way of the checks that
		// follow.
		assertEquals(UserAgreeActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		type(setting, R.id.password_one_et, "secret2");
		CheckBox agree = (CheckBox) setting.findViewById(R.id.reight_agree_cb);
		// The box starts checked, so the first click unchecks it; the assert needs both the box
		// unchecked and complete not clickable.
		click(setting, R.id.reight_agree_cb);
		assertFalse(agree.isChecked() || setting.findViewById(R.id.complete).isClickable());
		click(setting, R.id.reight_agree_cb);
		assertTrue(agree.isChecked());
		click(setting, R.id.complete);
		// The saved-password dialog, once showing, marks the end of registration.
		Wait.until(() -> ShadowDialog.getLatestDialog() instanceof SettingPwdDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(UserCentre.account("13800000002").getString("id"), userId());
	}

	@Test
	public void agreementAndPassportPagesShowTheUserCentresText() {
		UserAgreeActivity agree = start(UserAgreeActivity.class);
		// The agreement text comes from the server, so wait for it to be loaded into know_tv.
		Wait.until(() -> text(agree, R.id.know_tv).startsWith("美丽校园用户协议"));
		LoginActivity login = start(LoginActivity.class);
		// The passport link on the login screen opens KnowPassportActivity, whose text is then
		// awaited the same way.
		click(login, R.id.know_passport);
		Intent know = shadowOf(login).getNextStartedActivity();
		assertEquals(KnowPassportActivity.class.getName(), know.getComponent().getClassName());
		KnowPassportActivity passport = start(KnowPassportActivity.class, know);
		Wait.until(() -> text(passport, R.id.know_tv).startsWith("中诺通行证"));
	}

	@Test
	public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
		UserCentre.createAccount("13800000003", "oldpass");
		FindPasswordActivity find = start(FindPasswordActivity.class);
		requestAndTypeCode(find, "13800000003");
		// Submitting the right code moves on to the reset screen; its intent is built at once
		// below.
		click(find, R.id.reight_btn);
		Wait.until(() -> shadowOf(find).peekNextStartedActivity() != null);
		FindAndSettingPasswordActivity reset = start(FindAndSettingPasswordActivity.class, shadowOf(find).getNextStartedActivity());
		type(reset, R.id.password_new, "newpass");
		type(reset, R.id.password_confirm, "newpass");
		click(reset, R.id.findPassword);
		Wait.until(() -> shadowOf(reset).peekNextStartedActivity() != null);
		// The code screen closes itself once the reset has gone through.
		assertTrue(find.isFinishing());

		// The login screen the reset started is used, so the new password is tried where the flow
		// leads.
		LoginActivity login = start(LoginActivity.class, shadowOf(reset).getNextStartedActivity());
		type(login, R.id.login_phone, "13800000003");
		type(login, R.id.login_password, "newpass");
		click(login, R.id.sinologin_login);
		Wait.until(login::isFinishing);
		assertEquals(UserCentre.account("13800000003").getString("id"), userId());
	}

	@Test
	public void quickSmsLoginBroadcastsTheLoginAndFillsTheWalletIdentity() {
		// The password is never used; the quick login needs only the code sent to the phone.
		String id = UserCentre.createAccount("13800000004", "whatever").getString("id");
		NoPasswordQuicklyLoginActivity quick = start(NoPasswordQuicklyLoginActivity.class);
		requestAndTypeCode(quick, "13800000004");
		click(quick, R.id.reight_btn);
		Wait.until(quick::isFinishing);
		assertEquals(id, userId());
		// get(0) takes the first broadcast this application sent, which is the login broadcast in
		// this test.
		Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.pridenix.sinologin.receiver.LoginReceiver", broadcast.getAction());
		assertEquals("1", broadcast.getStringExtra("code"));
		// The same login also fills the wallet identity, with a fixed product id.
		assertEquals(id, SinoValueManager.getUserId(quick));
		assertEquals("13800000004", SinoValueManager.getUserPhone(quick));
		assertEquals("XN01_SINOSNS_MLXY", SinoValueManager.getProductID(quick));
	}

	@Test
	public void loginRefusesAWrongPasswordAndAnUnknownUser() {
		UserCentre.createAccount("13800000005", "rightpw");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_phone, "13800000005");
		type(login, R.id.login_password, "wrongpw");
		click(login, R.id.sinologin_login);
		// A wrong password shows the password_error toast and clears the password field.
		Wait.until(() -> login.getString(R.string.password_error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(login, R.id.login_password));

		// This phone is never created, so the server answers with no_exist_user and nothing is
		// saved.
		type(login, R.id.login_phone, "13899999999");
		type(login, R.id.login_password, "wrongpw");
		click(login, R.id.sinologin_login);
		Wait.until(() -> login.getString(R.string.no_exist_user).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", userId());
	}

	@Test
	public void codeScreensRefuseABadPhoneAWrongCodeAndAnUnknownUser() {
		ReightActivity reight = start(ReightActivity.class);
		// Both phone checks happen before any request: the message is read right after the click
		// without waiting.
		type(reight, R.id.reight_phone, "");
		click(reight, R.id.reight_identifyingcode_btn);
		assertEquals("手机号不能为空", text(reight, R.id.forget_pwd_tv));
		type(reight, R.id.reight_phone, "1380000");
		click(reight, R.id.reight_identifyingcode_btn);
		assertEquals("请输入正确的手机号", text(reight, R.id.forget_pwd_tv));

		FindPasswordActivity find = start(FindPasswordActivity.class);
		UserCentre.createAccount("13800000006", "whatever");
		requestAndTypeCode(find, "13800000006");
		// Chooses a code that differs from the one sent: 000000, or 111111 if the sent code
		// happens to be 000000.
		type(find, R.id.reight_identifyingcode_et, "000000".equals(UserCentre.smsCode("13800000006")) ? "111111" : "000000");
		click(find, R.id.reight_btn);
		Wait.until(() -> find.getString(R.string.verification_code_error).equals(text(find, R.id.forget_pwd_tv)));

		NoPasswordQuicklyLoginActivity quick = start(NoPasswordQuicklyLoginActivity.class);
		// A phone without an account asks, through AllowPhoneNumDialog, instead of sending a code.
		type(quick, R.id.reight_phone, "13899999998");
		click(quick, R.id.reight_identifyingcode_btn);
		Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AllowPhoneNumDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void resetRefusesMismatchedPasswords() {
		// The reset screen is started directly with the phone extra, skipping the code steps.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindAndSettingPasswordActivity.class).putExtra("phone", "13800000007");
		FindAndSettingPasswordActivity reset = start(FindAndSettingPasswordActivity.class, intent);
		type(reset, R.id.password_new, "newpass");
		type(reset, R.id.password_confirm, "otherpass");
		click(reset, R.id.findPassword);
		// The mismatch is found on the screen itself: the toast is there at once, and the submit
		// button stays visible.
		assertEquals(reset.getString(R.string.new_isnot_confim), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, reset.findViewById(R.id.findPassword).getVisibility());
	}
}
