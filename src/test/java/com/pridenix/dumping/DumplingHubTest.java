/*
 * Robolectric tests that drive the dumpling hub and the screens reached from it against a stub
 * backend. They cover how tabs are gated on login, grabbing dumplings within a daily chance limit,
 * claiming grabs made while logged out, and making and paying for dumplings. They also cover the
 * detail and status pages. Each test builds activities with start, uses Wait for background
 * requests, and reads results from Robolectric shadows: the next started intent, the latest toast
 * or dialog, or private fields read by reflection. setUp gives each test a new Android id and
 * clears the cached share objects, so a test's waits see only its own loads.
 */
package com.pridenix.dumping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.inputmethodservice.KeyboardView;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.umpay.quickpay.UmpayActivity;
import com.pridenix.dumping.activity.Dumpling_ActionRulesActivity;
import com.pridenix.dumping.activity.Dumpling_DumplingsShareActivity;
import com.pridenix.dumping.activity.Dumpling_MainActivity;
import com.pridenix.dumping.activity.Dumpling_MakeCashDumplingListActivity;
import com.pridenix.dumping.activity.Dumpling_MakeDumplingActivity;
import com.pridenix.dumping.activity.Dumpling_MyCashDumplingDetailActivity;
import com.pridenix.dumping.activity.Dumpling_MyCashStatusActivity;
import com.pridenix.dumping.activity.Dumpling_NoPasswordQuicklyLoginActivity;
import com.pridenix.dumping.activity.Dumpling_ReceiveMoneyActivity;
import com.pridenix.dumping.activity.Dumpling_VoteActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.view.Dumpling_CancelSendDumplingsDialog;
import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.pridenix.wallet.activity.W_OrderPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.DumplingBackend;
import testsupport.AppTest;
import testsupport.Finger;
import testsupport.Wait;

/** The dumpling hub as the discovery tab starts it, and the screens reached from it. */
@RunWith(RobolectricTestRunner.class)
public class DumplingHubTest extends AppTest {
	/**
	 * Static so the count runs on across tests in one JVM: the first test gets "device1", the next
	 * "device2", and so on.
	 */
	private static int nextDevice = 1;
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device" + nextDevice++);
		// These share objects are static and filled by the hub's loads; nulling them lets a test
		// wait for them to turn non-null again, as
		// aLoggedInUserOutOfChancesSharesForAnotherOnTheReceivePage does with sMoneyShare.
		Dumpling_SinoConfig.sMoneyShare = null;
		Dumpling_SinoConfig.sCouponShare = null;
	}

	private void login(String userId) {
		DumplingInterface.login(app, "13800000000", userId);
		// Running the main looper's queued work makes whatever the login posts there take effect
		// before the test continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setClass points the intent at cls, so an intent caught from getNextStartedActivity can
		// be built as the screen it was meant for; setup takes the activity through create, start
		// and resume.
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Dumpling_GetMoneyDialog grab(Dumpling_MainActivity hub) {
		// Waits until the grab button is laid out, because it may appear only after the hub's
		// first load.
		return grab(Wait.untilFound(hub, R.id.lao_layout));
	}

	/** The result dialog of the grab that a click on this view starts. */
	private static Dumpling_GetMoneyDialog grab(View button) {
		// The dialog showing before the click is remembered so that the wait below ends only on a
		// new result dialog; otherwise the previous grab's dialog would satisfy it at once.
		Dialog before = ShadowDialog.getLatestDialog();
		button.performClick();
		Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof Dumpling_GetMoneyDialog);
		return (Dumpling_GetMoneyDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void hubShowsTheTipGatesTabsOnLoginAndOpensRulesVoteAndShare() {
		// An empty USER_ID puts the hub in the logged-out state.
		Dumpling_SinoConstans.USER_ID = "";
		Dumpling_MainActivity hub = start(Dumpling_MainActivity.class, new Intent());
		TabHost tabs = (TabHost) hub.findViewById(android.R.id.tabhost);
		// Waits for the vote entry and the event share, so that the share tap below has its data
		// loaded.
		Wait.until(() -> hub.findViewById(R.id.float_toupiao).isShown() && Dumpling_SinoConfig.sEventShare != null);

		// While logged out, tab 1 opens the quick-login screen with index 1 instead of switching,
		// and tab 0 stays selected.
		tabs.getTabWidget().getChildTabViewAt(1).performClick();
		Intent next = shadowOf(hub).getNextStartedActivity();
		assertEquals(Dumpling_NoPasswordQuicklyLoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("index", -1));
		assertEquals(0, tabs.getCurrentTab());

		Finger.tap(hub.findViewById(R.id.dumpling_title_right_btn_treaty));
		assertEquals(Dumpling_ActionRulesActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.title_right_btn_share).performClick();
		// With no real share target, the share ends in the cancel toast.
		assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

		// a login from the tab's login screen comes back to the make tab; the vote entry then opens the vote page
		DumplingInterface.login(app, "13800000000", "hub-user");
		// Imitates the login screen's answer: code "1" with index 1 makes the hub select tab 1.
		Intent loggedIn = new Intent(Dumpling_MainActivity.ACTION).putExtra("code", "1").putExtra("index", 1);
		app.sendBroadcast(loggedIn);
		Wait.until(() -> tabs.getCurrentTab() == 1);
		Wait.untilFound(hub, R.id.dumpling_make_main_moneyLayout).performClick();
		assertEquals(Dumpling_MakeDumplingActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		tabs.setCurrentTab(0);
		hub.findViewById(R.id.float_toupiao).performClick();
		Intent vote = shadowOf(hub).getNextStartedActivity();
		assertEquals(Dumpling_VoteActivity.class.getName(), vote.getComponent().getClassName());
		// The vote address carries the logged-in user id and the product code.
		assertEquals("http://campus.example/dumpling/vote?userid=hub-user&productCode=XN01_SINOSNS_MLXY", vote.getStringExtra("url"));
		// Tab 3 opens the wallet home instead of switching tabs.
		tabs.getTabWidget().getChildTabViewAt(3).performClick();
		assertEquals(W_HomeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aDumplingGrabbedLoggedOutIsClaimedAtLoginAndTheLimitIsKept() throws Exception {
		Dumpling_SinoConstans.USER_ID = "";
		Dumpling_MainActivity hub = start(Dumpling_MainActivity.class, new Intent());
		Dumpling_GetMoneyDialog dialog = grab(hub);
		// The first grab yields money: 1.88 from the campus store, with two chances left.
		assertEquals("校园超市", text(dialog.getWindow().getDecorView(), R.id.dialog_money_tv_title));
		assertEquals("捞到1.88元", text(dialog.getWindow().getDecorView(), R.id.dialog_money_tv_money));
		assertEquals("还有2次机会", text(dialog.getWindow().getDecorView(), R.id.dialog_money_tv_toast));
		// The result dialog's right button starts the next grab, so three grabs run back to back:
		// money, then a coupon, then a blessing.
		dialog = grab(dialog.findViewById(R.id.dialog_money_tv_right));
		assertEquals("捞到一张优惠券", text(dialog.getWindow().getDecorView(), R.id.dialog_money_tv_money));
		dialog = grab(dialog.findViewById(R.id.dialog_money_tv_right));
		assertEquals("捞到一份祝福", text(dialog.getWindow().getDecorView(), R.id.dialog_money_tv_money));
		// After the third grab the right button offers sharing instead of another grab.
		assertEquals("分享再得机会", text(dialog.getWindow().getDecorView(), R.id.dialog_money_tv_right));
		dialog.dismiss();
		// A fourth grab while logged out is refused with the daily-limit toast, so the logged-out
		// limit here is three.
		hub.findViewById(R.id.lao_layout).performClick();
		Wait.until(() -> "今天的机会用完了，分享可再得一次机会".equals(ShadowToast.getTextOfLatestToast()));

		// The dismissed dialog's left button still opens quick login.
		dialog.findViewById(R.id.dialog_money_tv_left).performClick();
		assertEquals(Dumpling_NoPasswordQuicklyLoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		login("claimer");
		// The remote call may fail while the login is still settling, so an exception counts as
		// not yet; the wait ends when all three grabs sit under "claimer".
		Wait.until(() -> {
			try {
				return Dumpling_RemoteImpl.getInstance().queryMydumpling("claimer").resultList.count == 3;
			} catch (Exception e) {
				return false;
			}
		});
		// The amount kept for the claimed grabs is the 1.88 from the first, money grab.
		assertEquals(1.88, Dumpling_RemoteImpl.getInstance().queryMydumpling("claimer").resultList.price, 0.001);
	}

	@Test
	public void aLoggedInUserOutOfChancesSharesForAnotherOnTheReceivePage() {
		login("sharer");
		Dumpling_MainActivity hub = start(Dumpling_MainActivity.class, new Intent());
		Dumpling_GetMoneyDialog dialog = null;
		// Five grabs while logged in go through, more than the three allowed while logged out; the
		// last dialog's left button then offers sharing.
		for (int i = 0; i < 5; i++) {
			dialog = grab(hub);
			dialog.dismiss();
		}
		assertEquals("分享", text(dialog.getWindow().getDecorView(), R.id.dialog_money_tv_left));
		Wait.until(() -> Dumpling_SinoConfig.sMoneyShare != null);
		// Checked only after sMoneyShare has loaded; the fifth grab's dialog reports one chance
		// left.
		assertEquals("还有1次机会", text(dialog.getWindow().getDecorView(), R.id.dialog_money_tv_toast));
		dialog.findViewById(R.id.dialog_money_tv_right).performClick();
		// The right button's intent is built as the receive page it names.
		Dumpling_ReceiveMoneyActivity receive = start(Dumpling_ReceiveMoneyActivity.class, shadowOf(hub).getNextStartedActivity());
		assertEquals("马上分享，再得一次机会~", text(receive.getWindow().getDecorView(), R.id.activity_receive_number));
		// Sharing from the receive page grants one more chance, so another grab succeeds, and its
		// dialog again offers to share for more.
		Finger.tap(receive.findViewById(R.id.activity_receive_left));
		Wait.until(() -> grab(hub) != null);
		assertEquals("分享再得机会", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_money_tv_right));
	}

	@Test
	public void grabbedMoneyReachesTheWalletAndPaysForAMadeDumpling() throws Exception {
		login("payer");
		Dumpling_MainActivity hub = start(Dumpling_MainActivity.class, new Intent());
		// The money grab of 1.88 lands in the wallet balance.
		grab(hub).dismiss();
		assertEquals("1.88", com.pridenix.wallet.api.RemoteImpl.getInstance().getBalance(app).getRs().getBalance());
		// The pay password is set straight through the wallet API, so the wallet can pay without
		// the settings screens.
		com.pridenix.wallet.api.RemoteImpl.getInstance().setPayPassword(app, "123456");

		Dumpling_MakeDumplingActivity make = start(Dumpling_MakeDumplingActivity.class, new Intent());
		// the pay password's answer is heard only inside the app, not from the system's broadcasts
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(W_OrderPayActivity.ACTION_PASSWORD)));
		((EditText) make.findViewById(R.id.dumpling_make_geNum_EditText)).setText("1");
		((EditText) make.findViewById(R.id.dumpling_make_yuanSum_EditText)).setText("1.5");
		// One dumpling of 1.5 yuan, which the 1.88 balance covers.
		make.findViewById(R.id.dumpling_make_payButton).performClick();
		// orderId is set once the order request returns, which is when the pay-way popup can be
		// used.
		Wait.until(() -> ReflectionHelpers.getField(make, "orderId") != null);
		View payWays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Wallet balance is chosen, then the go-pay button starts the order-pay screen for a
		// result.
		payWays.findViewById(R.id.goods_pay_wallet_moeny_layout).performClick();
		payWays.findViewById(R.id.goods_gopay_layout).performClick();
		Wait.until(() -> shadowOf(make).peekNextStartedActivityForResult() != null);
		// Built from the caught intent, so the pay screen gets the make screen's extras, such as
		// "Money".
		W_OrderPayActivity pay = start(W_OrderPayActivity.class, shadowOf(make).getNextStartedActivityForResult().intent);
		// The right password makes the pay screen broadcast type 101 inside the app; the make
		// screen answers by finishing and opening the share page with this order's id.
		Finger.type((KeyboardView) pay.findViewById(R.id.keyboard_view), "123456");
		Wait.until(make::isFinishing);
		assertEquals(ReflectionHelpers.getField(make, "orderId"), shadowOf(make).getNextStartedActivity().getStringExtra("paySuccessId"));
		// 1.88 − 1.50 leaves 0.38.
		assertEquals("0.38", com.pridenix.wallet.api.RemoteImpl.getInstance().getBalance(app).getRs().getBalance());
	}

	@Test
	public void makingADumplingChecksTheAmountsOrdersAndStaysUnpaidUntilThePaymentGoesThrough() {
		login("maker");
		Dumpling_MainActivity hub = start(Dumpling_MainActivity.class, new Intent());
		// Waits for the make-screen share data loaded by the hub before opening the make screen.
		Wait.until(() -> Dumpling_SinoConfig.sMakeShare != null);
		Dumpling_MakeDumplingActivity make = start(Dumpling_MakeDumplingActivity.class, new Intent());
		EditText count = (EditText) make.findViewById(R.id.dumpling_make_geNum_EditText);
		EditText total = (EditText) make.findViewById(R.id.dumpling_make_yuanSum_EditText);
		count.setText("101");
		// The count limit is checked as the text changes, before any button press.
		assertEquals("一次最多可发100个饺子", ShadowToast.getTextOfLatestToast());
		total.setText("10");
		make.findViewById(R.id.dumpling_make_payButton).performClick();
		// With a count of 101 the pay button places no order, so orderId stays null.
		assertEquals(null, ReflectionHelpers.getField(make, "orderId"));
		count.setText("2");
		total.setText("401");
		make.findViewById(R.id.dumpling_make_payButton).performClick();
		// 401 yuan over 2 dumplings is 200.5 each, above the 200 cap.
		assertEquals("单个饺子金额不可超过200元", ShadowToast.getTextOfLatestToast());

		EditText message = (EditText) make.findViewById(R.id.dumpling_make_messageNum_EditText);
		message.setText("新年快乐新年快乐新年快乐新年快乐新年快乐新年快乐新年快乐新年快乐");
		// The text typed is eight times "新年快乐", 32 characters, but the field keeps 30.
		assertEquals(30, message.length());
		message.append("!");
		assertEquals("字数不能超过30个哦", ShadowToast.getTextOfLatestToast());
		// 8.8 over 2 dumplings is 4.4 each, within the cap, so this press places an order.
		total.setText("8.8");
		make.findViewById(R.id.dumpling_make_payButton).performClick();
		Wait.until(() -> ReflectionHelpers.getField(make, "orderId") != null);
		PopupWindow payWays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		payWays.getContentView().findViewById(R.id.goods_pay_wallet_moeny_layout).performClick();
		// A new user's balance is zero, so the wallet choice is refused.
		assertEquals("余额不足,请选择其他支付方式", ShadowToast.getTextOfLatestToast());
		payWays.getContentView().findViewById(R.id.goods_pay_fu_bao_layout).performClick();
		payWays.getContentView().findViewById(R.id.goods_gopay_layout).performClick();
		// No paid answer is queued on PayTask, so Alipay leaves the order unpaid and no screen
		// starts.
		Wait.until(() -> "待支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(make).getNextStartedActivity());
		payWays.getContentView().findViewById(R.id.goods_pay_weChat_layout).performClick();
		payWays.getContentView().findViewById(R.id.goods_gopay_layout).performClick();
		// No WeChat app is present, so this choice stops at a toast.
		assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
		payWays.getContentView().findViewById(R.id.goods_cash_card_layout).performClick();
		payWays.getContentView().findViewById(R.id.goods_gopay_layout).performClick();
		Wait.until(() -> shadowOf(make).peekNextStartedActivityForResult() != null);
		Intent umpay = shadowOf(make).getNextStartedActivityForResult().intent;
		// Robolectric does not pass the result back on its own, so the result of the card-pay
		// screen is handed to the make screen by hand; that result reads as a cancel.
		Activity umpayScreen = Robolectric.buildActivity(UmpayActivity.class, umpay).setup().get();
		shadowOf(make).receiveResult(umpay, shadowOf(umpayScreen).getResultCode(), shadowOf(umpayScreen).getResultIntent());
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		payWays.getContentView().findViewById(R.id.goods_pay_fu_bao_layout).performClick();

		String order = ReflectionHelpers.getField(make, "orderId");
		make.findViewById(R.id.dumpling_make_payButton).performClick();
		// A second press of pay places a new order; the wait ends when orderId differs from the
		// first one.
		Wait.until(() -> !order.equals(ReflectionHelpers.getField(make, "orderId")));
		String paid = ReflectionHelpers.getField(make, "orderId");
		// The backend order and the PayTask answer both report paid, which makes the make screen
		// finish and open the share page with this new order id.
		DumplingBackend.markPaid(paid);
		PayTask.answerNextPaymentPaid();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.goods_gopay_layout).performClick();
		Wait.until(() -> make.isFinishing());
		Intent share = shadowOf(make).getNextStartedActivity();
		assertEquals(paid, share.getStringExtra("paySuccessId"));

		Dumpling_DumplingsShareActivity sharePage = start(Dumpling_DumplingsShareActivity.class, share);
		// The send button opens the share popup, and WeChat is picked from it.
		sharePage.findViewById(R.id.btn_send_dumplings).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dumpling_share_wx).performClick();
		// the back key asks before the dumplings are left unsent, and the page stays
		sharePage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		sharePage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog() instanceof Dumpling_CancelSendDumplingsDialog);
		assertFalse(sharePage.isFinishing());
		// The title's back button acts like the back key: it brings up the same cancel dialog.
		sharePage.findViewById(R.id.title_left_btn_img).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof Dumpling_CancelSendDumplingsDialog);
		// Confirming the cancel finishes the share page.
		ShadowDialog.getLatestDialog().findViewById(R.id.diaolog_cancel_dumplings).performClick();
		assertTrue(sharePage.isFinishing());

		Bundle list = new Bundle();
		list.putDouble("putMoney", 8.8);
		list.putInt("putMoneyNumber", 1);
		// The list screen is given the amount and count as extras, and its rows come from the
		// backend.
		Dumpling_MakeCashDumplingListActivity made = start(Dumpling_MakeCashDumplingListActivity.class, new Intent().putExtras(list));
		ListView rows = (ListView) made.findViewById(R.id.lv_my_cash_dumpling_list);
		Wait.until(() -> rows.getAdapter().getCount() == 2);
		// The row at index 1 shows the made dumpling as still being shared.
		assertEquals("分享中", text(rows.getAdapter().getView(1, null, rows), R.id.tv_make_cash_dumpling_status));
	}

	@Test
	public void aMadeDumplingsDetailListsItsGrabbersAndTheStatusPageGoesBackToTheHub() {
		login("10086");
		Bundle extras = new Bundle();
		extras.putString("dumplingUserPutmoneytid", "D1");
		// With order D1 and status 3, the detail lists one grabber by phone number and shows the
		// WeChat share button.
		extras.putInt("getStatus", 3);
		Dumpling_MyCashDumplingDetailActivity detail = start(Dumpling_MyCashDumplingDetailActivity.class, new Intent().putExtras(extras));
		ListView grabbers = (ListView) detail.findViewById(R.id.lv_cash_dumpling_detail);
		Wait.until(() -> grabbers.getAdapter().getCount() == 1);
		assertEquals("13800000001", text(grabbers.getAdapter().getView(0, null, grabbers), R.id.tv_who_get_dumpling));
		assertTrue(detail.findViewById(R.id.cash_share_wx).isShown());

		Dumpling_MyCashStatusActivity status = start(Dumpling_MyCashStatusActivity.class, new Intent());
		// The status page's button leads back to the hub.
		status.findViewById(R.id.cash_star).performClick();
		assertEquals(Dumpling_MainActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
	}
}
