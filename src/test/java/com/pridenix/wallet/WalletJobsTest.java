/*
 * Robolectric tests for the wallet screens against a stub WalletBackend. They cover the home
 * tiles, filtering the balance detail, recharging by Alipay and by card, paying pending records
 * again, withdrawal, the pay password, bank cards and coupons. Before each test a new user id is
 * stored through SinoValueManager, so balances and records start empty. A payment is settled by
 * marking the order paid on the stub and, for Alipay, by queueing a paid answer on the PayTask
 * stub. Screens are followed by building the activity named in each caught intent.
 */
package com.pridenix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.KeyboardView;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pridenix.wallet.activity.W_BalanceDetailActivity;
import com.pridenix.wallet.activity.W_BalanceDetailHelpActivity;
import com.pridenix.wallet.activity.W_CouponActivity;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.pridenix.wallet.activity.W_MyBankActivity;
import com.pridenix.wallet.activity.W_OrderPayActivity;
import com.pridenix.wallet.activity.W_PayPasswordActivity;
import com.pridenix.wallet.activity.W_PayPasswordUpdateActivity;
import com.pridenix.wallet.activity.W_RechargeDetailsActivity;
import com.pridenix.wallet.activity.W_RechargeRecordActivity;
import com.pridenix.wallet.activity.W_RechargeRecordDetailsActivity;
import com.pridenix.wallet.activity.W_RechargelActivity;
import com.pridenix.wallet.activity.W_WithDrawalActivity;
import com.pridenix.wallet.activity.W_WithDrawalRecordDetailActivity;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoValueManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.WalletBackend;
import testsupport.AppTest;
import testsupport.Finger;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends AppTest {
	/**
	 * Static, so users run "wallet1", "wallet2" and so on across tests, and no test sees another's
	 * orders.
	 */
	private static int nextUser = 1;
	private String user;
	private Application app;

	@Before
	public void login() {
		app = RuntimeEnvironment.getApplication();
		user = "wallet" + nextUser++;
		// Only the id varies; the product code and phone stay the same for every user.
		SinoValueManager.getInstance().setIdProductPhone(app, user, "XN01_SINOSNS_MLXY", "13700000000");
	}

	private static <T extends Activity> T start(Class<T> cls) {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent intent) {
		try {
			// Builds whatever class the intent's component names, so intents caught from next()
			// start as their own screens; an unknown class name fails the test.
			return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity activity) {
		Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String nextName(Activity activity) {
		// For a class inside the app's package this is the name relative to it, such as
		// ".activity.W_CouponActivity".
		return next(activity).getComponent().getShortClassName();
	}

	/** Types digits on the activity's pay-password keyboard. */
	private static void keys(Activity activity, String digits) {
		Finger.type((KeyboardView) activity.findViewById(R.id.keyboard_view), digits);
	}

	/** The answers the order-pay screen broadcast, inside the app, to the order's screen. */
	private final java.util.List<Intent> passwordAnswers = new java.util.ArrayList<Intent>();

	private Intent passwordBroadcast(int n) {
		// n counts from 1, so passwordBroadcast(2) waits for the second answer.
		Wait.until(() -> passwordAnswers.size() >= n);
		return passwordAnswers.get(n - 1);
	}

	/** A paid recharge: the order made through the wallet, paid by the test's own call. */
	private void paidRecharge(String money) throws Exception {
		// Places an Alipay recharge through the API, without the screens, and then settles it on
		// the stub so the balance rises.
		RemoteImpl.getInstance().getAlipay(app, "", money, "钱包充值", "钱包", "1", "wallet");
		WalletBackend.markPaid(WalletBackend.latestOrder(user));
	}

	@Test
	public void homeShowsTheBalanceAndOpensEachTile() {
		W_HomeActivity home = start(W_HomeActivity.class);
		// A new user's balance shows as ￥0.00 once loaded.
		Wait.until(() -> "￥0.00".equals(text(home, R.id.account_balance_text)));
		assertEquals(View.VISIBLE, home.findViewById(R.id.notice_text).getVisibility());
		assertEquals("未添加", text(home, R.id.my_bankcard_num));
		int[] tiles = { R.id.account_balance, R.id.recharge_layout, R.id.withdrawal_layout, R.id.my_bankcard_layout,
				R.id.pay_password_layout, R.id.coupons_layout };
		String[] screens = { ".activity.W_BalanceDetailActivity", ".activity.W_RechargelActivity", ".activity.W_WithDrawalActivity",
				".activity.W_MyBankActivity", ".activity.W_PayPasswordActivity", ".activity.W_CouponActivity" };
		// The tiles and screens arrays line up by index, and each tap must start the matching
		// screen.
		for (int i = 0; i < tiles.length; i++) {
			Finger.tap(home.findViewById(tiles[i]));
			assertEquals(screens[i], nextName(home).replace("com.pridenix.wallet", ""));
		}

		// With the user cleared, the recharge tile sends the login action and the home screen
		// finishes.
		SinoValueManager.getInstance().clearIdProductPhone(app);
		W_HomeActivity loggedOut = start(W_HomeActivity.class);
		Finger.tap(loggedOut.findViewById(R.id.recharge_layout));
		assertEquals("com.pridenix.sinologin.activity.login.mlxy.LoginActivity", next(loggedOut).getAction());
		assertTrue(loggedOut.isFinishing());
	}

	@Test
	public void balanceDetailListsAndFiltersTheDetails() throws Exception {
		W_BalanceDetailActivity none = start(W_BalanceDetailActivity.class);
		// With no details yet, the empty prompt shows.
		Wait.until(() -> none.findViewById(R.id.baldetail_prompt).isShown());
		Finger.tap(none.findViewById(R.id.baldetail_help));
		assertEquals(W_BalanceDetailHelpActivity.class.getName(), next(none).getComponent().getClassName());

		paidRecharge("20");
		paidRecharge("30");
		W_BalanceDetailActivity detail = start(W_BalanceDetailActivity.class);
		ListView list = (ListView) detail.findViewById(R.id.baldetail_listview);
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// After recharges of 20 and 30, the row at position 0 is +30.00, the later one.
		assertEquals("+30.00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.baldetail_money)).getText().toString());
		Finger.tap(detail.findViewById(R.id.wallet_right_layout));
		// The spending filter shows no rows, and switching back to income brings back both
		// recharges.
		Finger.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.spending));
		Wait.until(() -> "还没有支出明细哦~".equals(text(detail, R.id.baldetail_prompttwo)));
		assertEquals(0, list.getAdapter().getCount());
		Finger.tap(detail.findViewById(R.id.wallet_right_layout));
		Finger.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.income));
		Wait.until(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void anAlipayRechargeAnsweredUnpaidShowsItAndIsRetried() throws Exception {
		W_RechargelActivity recharge = start(W_RechargelActivity.class);
		((EditText) recharge.findViewById(R.id.recharge_num)).setText("50");
		Finger.tap(recharge.findViewById(R.id.recharge_pay_style));
		Finger.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pay_fu_bao_layout));
		assertEquals("支付宝", text(recharge, R.id.recharge_pay_style_text));
		// No paid answer is queued, so the result page shows the recharge as pending with a pay
		// button.
		Finger.tap(recharge.findViewById(R.id.recharge_commit));
		W_RechargeDetailsActivity result = start(next(recharge));
		assertEquals("待充值!", text(result, R.id.recharge_condtion_txt));
		assertEquals("去支付", text(result, R.id.recharge_detail_commmit));

		WalletBackend.markPaid(WalletBackend.latestOrder(user));
		PayTask.answerNextPaymentPaid();
		// With the order marked paid and a paid answer queued, paying again gives success and a
		// balance of 50.00.
		result.findViewById(R.id.recharge_detail_commmit).performClick();
		W_RechargeDetailsActivity paid = start(next(result));
		assertEquals("充值成功!", text(paid, R.id.recharge_condtion_txt));
		assertEquals("50.00", RemoteImpl.getInstance().getBalance(app).getRs().getBalance());
	}

	@Test
	public void rechargeAmountsAreCheckedBeforeAndByTheServer() {
		// A stored pay style of "3" preselects the debit card.
		SinoValueManager.putValue(app, "payStyle", "3", true);
		W_RechargelActivity recharge = start(W_RechargelActivity.class);
		assertEquals("借记卡", text(recharge, R.id.recharge_pay_style_text));
		recharge.findViewById(R.id.recharge_commit).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		((EditText) recharge.findViewById(R.id.recharge_num)).setText("0");
		recharge.findViewById(R.id.recharge_commit).performClick();
		// An amount of 0 brings up an alert dialog instead of a toast.
		assertTrue(shadowOf(app).getLatestAlertDialog() != null);
		((EditText) recharge.findViewById(R.id.recharge_num)).setText("6000");
		recharge.findViewById(R.id.recharge_commit).performClick();
		// 6000 is over the 5000 limit; the message arrives after a request, hence the wait.
		Wait.until(() -> "单笔充值金额为0.01-5000元".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) recharge.findViewById(R.id.recharge_num)).setText("60");
		recharge.findViewById(R.id.recharge_commit).performClick();
		Wait.until(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
		Intent umpay = shadowOf(recharge).getNextStartedActivityForResult().intent;
		Activity payScreen = start(umpay);
		// The card screen's result is handed back by hand; the recharge then opens its result page
		// with isRecharge "2".
		shadowOf(recharge).receiveResult(umpay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
		assertEquals("2", next(recharge).getStringExtra("isRecharge"));
	}

	@Test
	public void aPendingRecordIsPaidAgainFromItsDetail() throws Exception {
		// An unpaid 15 recharge leaves one pending record.
		RemoteImpl.getInstance().getAlipay(app, "", "15", "钱包充值", "钱包", "1", "wallet");
		W_RechargeRecordActivity records = start(W_RechargeRecordActivity.class);
		ListView list = (ListView) records.findViewById(R.id.recharge_record_listview);
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		W_RechargeRecordDetailsActivity detail = start(next(records));
		assertEquals("去支付", text(detail, R.id.recharge_record_detail_commmit));
		detail.findViewById(R.id.recharge_record_detail_commmit).performClick();
		Intent answer = next(detail);
		assertEquals(W_RechargeDetailsActivity.class.getName(), answer.getComponent().getClassName());
		// Paying from the record's detail opens the recharge result page, again with isRecharge
		// "2".
		assertEquals("2", answer.getStringExtra("isRecharge"));
	}

	@Test
	public void withdrawingIsRefusedWhenTheBalanceIsShortAndShowsItsRecord() throws Exception {
		// Balance 40, a pay password and a card are set up through the API, and the balance is
		// also passed as the "BlanceTxt" extra.
		paidRecharge("40");
		RemoteImpl.getInstance().setPayPassword(app, "112233");
		RemoteImpl.getInstance().addBankCard(app, "6217000000000001234", "张三");
		Intent intent = new Intent(app, W_WithDrawalActivity.class).putExtra("IsHasPass", "Y").putExtra("BlanceTxt", 40.0);
		W_WithDrawalActivity withdraw = start(intent);
		// The card loads after a request, and its bank name begins the shown text.
		Wait.until(() -> text(withdraw, R.id.withDrawal_bank_name).startsWith("中国银行"));
		((EditText) withdraw.findViewById(R.id.withDrawal_num)).setText("50");
		withdraw.findViewById(R.id.withDrawal_commmit).performClick();
		// 50 is above the 40 balance, so the screen refuses it before any request.
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

		((EditText) withdraw.findViewById(R.id.withDrawal_num)).setText("25");
		keys(withdraw, "332211");
		Finger.tap(withdraw.findViewById(R.id.withDrawal_commmit));
		// The wrong password is refused by the server after the request, hence the wait.
		Wait.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		keys(withdraw, "112233");
		Finger.tap(withdraw.findViewById(R.id.withDrawal_commmit));
		W_WithDrawalRecordDetailActivity record = start(next(withdraw));
		assertEquals("3", record.getIntent().getStringExtra("State"));
		// 40 − 25 leaves 15.00.
		assertEquals("15.00", RemoteImpl.getInstance().getBalance(app).getRs().getBalance());
		// the server is told the card's bank, not the shown "bank(card number)"
		assertEquals("提现到中国银行", RemoteImpl.getInstance().getDetail(app, "1", "1", "10").getRs().get(0).getTitle());
	}

	@Test
	public void thePayPasswordIsSetChangedAndCountsWrongTriesWhenPaying() throws Exception {
		Intent setting = new Intent(app, W_PayPasswordActivity.class).putExtra("title_flag", "3");
		// title_flag "3" opens the screen for setting a password, which is typed twice before
		// confirming.
		W_PayPasswordActivity set = start(setting);
		keys(set, "123456");
		keys(set, "123456");
		Finger.tap(set.findViewById(R.id.pay_passWord_Sure));
		Wait.until(set::isFinishing);
		// "Y" from the server shows that a pay password now exists.
		assertEquals("Y", RemoteImpl.getInstance().getSelectPassWord(app).getRs());

		W_PayPasswordUpdateActivity update = start(W_PayPasswordUpdateActivity.class);
		// The old password, then the new one twice.
		keys(update, "123456");
		keys(update, "654321");
		keys(update, "654321");
		Finger.tap(update.findViewById(R.id.oldPayPassword_NextOk));
		Wait.until(update::isFinishing);

		Intent order = new Intent(app, W_OrderPayActivity.class).putExtra("Money", "8.00").putExtra("Type", "GOOD");
		// Registered before the pay screen starts, so no answer is missed; each broadcast is added
		// to passwordAnswers.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				passwordAnswers.add(intent);
			}
		}, new IntentFilter(W_OrderPayActivity.ACTION_PASSWORD));
		W_OrderPayActivity pay = start(order);
		assertEquals("￥8.00", text(pay, R.id.order_pay_money));
		// The old password now fails: type 103 with Num 1 for the first wrong try.
		keys(pay, "123456");
		Intent wrong = passwordBroadcast(1);
		assertEquals(103, wrong.getIntExtra("type", 0));
		assertEquals(1, wrong.getIntExtra("Num", 0));
		keys(pay, "654321");
		Intent right = passwordBroadcast(2);
		// The new password is accepted: the screen finishes and type 101 carries the password.
		assertTrue(pay.isFinishing());
		assertEquals(101, right.getIntExtra("type", 0));
		assertEquals("654321", right.getStringExtra("passWord"));
	}

	@Test
	public void bankCardsAreAddedAndListedAndCouponsListed() {
		W_MyBankActivity bank = start(W_MyBankActivity.class);
		bank.findViewById(R.id.add_bank_card_layout).performClick();
		((EditText) bank.findViewById(R.id.addbank_Num_EditText)).setText("123");
		((EditText) bank.findViewById(R.id.addbank_Name_EditText)).setText("李四");
		bank.findViewById(R.id.addBankOK_Button).performClick();
		// The card number "123" is refused; the check is awaited, as the toast may come after a
		// request.
		Wait.until(() -> "请输入正确的卡号与持卡人姓名".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) bank.findViewById(R.id.addbank_Num_EditText)).setText("6217000000000005678");
		bank.findViewById(R.id.addBankOK_Button).performClick();
		Wait.until(() -> bank.findViewById(R.id.bank_select_listView) != null
				&& ((ListView) bank.findViewById(R.id.bank_select_listView)).getAdapter() != null);
		ListView cards = (ListView) bank.findViewById(R.id.bank_select_listView);
		// The list row shows the card's last four digits.
		assertEquals("5678", ((TextView) cards.getAdapter().getView(0, null, cards).findViewById(R.id.myBankItem_endNumTv)).getText().toString());

		W_CouponActivity coupons = start(W_CouponActivity.class);
		ListView list = (ListView) coupons.findViewById(R.id.coupon_listview);
		// The stub lists two coupons for each new user.
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
	}
}
