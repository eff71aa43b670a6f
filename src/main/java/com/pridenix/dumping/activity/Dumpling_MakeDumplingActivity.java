/*
 * Collects a dumpling count, a total amount and a message, creates an order on the server, and
 * lets the user pay for it from a bottom popup through the wallet balance, Alipay, Umpay quick pay
 * or WeChat. The order id arrives asynchronously, so the confirm button in the popup refuses to
 * pay until dumpingMakeOrderNet has stored it. The channel is held in payStyle, which popup
 * clicks, the amount watcher, the password-lock response and the broadcast receiver all overwrite.
 * Every channel goes through getDynamicKey and then dumpingMakePayNet, which hands off to the
 * channel's SDK. A successful payment ends in dumpingPaySuccessNet, which opens the share screen
 * and finishes this activity.
 */
package com.pridenix.dumping.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridenix.dumping.R;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_DumpingMakeOrderVo;
import com.pridenix.dumping.bean.Dumpling_DumplingPaySuccessVo;
import com.pridenix.dumping.bean.Dumpling_DumplingPayVo;
import com.pridenix.dumping.bean.Dumpling_DumplingPayVo.DumplingPayListVo;
import com.pridenix.dumping.net.LogIn_ConnectionUtil;
import com.pridenix.wallet.activity.W_OrderPayActivity;
import com.pridenix.wallet.activity.W_PayPasswordActivity;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_DynamicKeyEntity;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;
import com.pridenix.wallet.entity.W_RsVo;
import com.pridenix.wallet.entity.W_VerifyPassNumVo;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.LogUtils;
import com.pridenix.wallet.util.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 包饺子页面
 * 
 */
public class Dumpling_MakeDumplingActivity extends Dumpling_SinoBaseActivity {

	private EditText dumpling_make_geNum_EditText; // 饺子个数
	private EditText dumpling_make_yuanSum_EditText; // 总金额
	private EditText dumpling_make_messageNum_EditText; // 提示内容
	private TextView dumpling_make_yuanSum_TV; // 总额提示
	private TextView dumpling_make_payButton; // 支付按鈕

	/**
	 * Root of the payment-method popup, inflated once in initpopView and set as the window content
	 * each time the popup is shown.
	 */
	public View view1;
	private IWXAPI api;// WX支付
	private PopupWindow mpopupWindow;// 选择支付方式弹出框
	private LinearLayout ll_popup; // 弹出层
	private RelativeLayout pay_wallet_moeny_layout, // 钱包余额
			pay_fu_bao_layout, // 支付宝
			pay_weChat_layout, // 微信支付
			cash_card_layout, // 储蓄卡支付
			goods_gopay_layout; // 确定支付
	private ImageView pay_wallet_money_img; // 钱包余额打钩图标
	private ImageView pay_fu_bao_img; // 支付宝打钩图标
	private ImageView pay_weChat_img; // 微信支付打钩图标
	private ImageView cash_card_img; // 储蓄卡打钩图标
	/**
	 * Channel codes used here: 1 wallet, 2 Alipay, 3 Umpay card, 4 WeChat. With 0 the confirm
	 * button still requests a key, but the pay task's before returns null and nothing further
	 * happens.
	 */
	private int payStyle = 0; // 默认不选择支付方式
	private TextView goods_banlance_notice_txt; // 余额提示信息
	private TextView goods_balance_money_txt; // 账户余额钱数显示
	private Dumpling_DumplingPayVo.DumplingPayListVo payVo; // 支付信息
	/**
	 * Stays null until the order request succeeds, and is reset to null each time the pay button
	 * passes validation.
	 */
	private String orderId; // 订单号
	private DumplingPayReciver dumplingPayReciver; // 密码错误次数广播接收者
	private int cardType; // 默认储蓄卡类型
	private String paySuccessId; // 饺子id
	private static final int SDK_PAY_FLAG = 1; // 支付宝支付状态码
	/**
	 * Balance as returned by the server, kept as a string and parsed with Double.valueOf for each
	 * comparison. Until getData returns it is "0.0", so any positive amount counts as exceeding
	 * it.
	 */
	private String blanceTxt = "0.0";
	/**
	 * At 5 or more the wallet option is locked, and clicks on it are ignored.
	 */
	private int errCount = 0; // 密码输入错误个数
	private String isHaspass;
	/**
	 * Created in init on the main thread, so Alipay results posted from the worker thread in pay
	 * are handled on the UI thread.
	 */
	private MyHandler myHandler;
	private static final String UMPAY_SUCCESS = "0000"; // 联动优势支付成功
	private static final String UMPAY_CANCEL = "1001";// 取消联动优势支付
	/**
	 * The payment handlers below also set 2 on cancel and 3 for Alipay's pending result.
	 */
	private String isRecharge = "-1"; // -1状态表示一种初始化的状态，是尚未充值的状态，0表示充值失败，1表示充值成功
	/**
	 * Passed to Umpay's payment activity and matched in onActivityResult; it is the only request
	 * code handled there.
	 */
	public static final int REQUESTCODE = 1;
	
	/**
	 * 抗暴力点击
	 */
	@Override
	public void onAntiViolence(View v) {
		// The checks run in a fixed order. The empty checks must come before any parse, or
		// parseInt and parseDouble would get "". The over-100 and total-range branches only stop
		// here without a toast; the text watchers show those messages while typing. Example: total
		// 0.05 and count 10 give 0.005 per dumpling, below 0.01. Total 1000 and count 4 give 250,
		// above 200.
		if (v.getId() == R.id.dumpling_make_payButton) {
			if (dumpling_make_geNum_EditText.getText().toString().equals("")) {
				showToast("饺子个数不能为空");
			} else if (dumpling_make_yuanSum_EditText.getText().toString()
					.equals("")) {
				showToast("总金额不能为空");
			} else if (Integer.parseInt(dumpling_make_geNum_EditText.getText()
					.toString()) > 100) {
			} else if (Integer.parseInt(dumpling_make_geNum_EditText.getText()
					.toString()) <= 0) {
				showToast("一次最少要发1个饺子");
			} else if (Double.parseDouble(dumpling_make_yuanSum_EditText
					.getText().toString()) < 0.01
					|| Double.parseDouble(dumpling_make_yuanSum_EditText
							.getText().toString()) > 5000) {
			} else if (Double.parseDouble(dumpling_make_yuanSum_EditText
					.getText().toString())
					/ Double.parseDouble(dumpling_make_geNum_EditText.getText()
							.toString()) < 0.01) {
				showToast("单个饺子金额不得低于0.01元");
			} else if (Double.parseDouble(dumpling_make_yuanSum_EditText
					.getText().toString())
					/ Double.parseDouble(dumpling_make_geNum_EditText.getText()
							.toString()) > 200) {
				showToast("单个饺子金额不可超过200元");
			} else {
				
				// Clearing the id makes the confirm button wait for the new order. The order
				// request runs while the popup is already showing.
				orderId = null;
				dumpingMakeOrderNet();
				
				ll_popup.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.w_push_bottom_in));
				// The window is built once and reused. Setting a background drawable is what lets
				// the outside-touchable setting dismiss it on a touch outside.
				if (mpopupWindow == null) {
					mpopupWindow = new PopupWindow(this);
					mpopupWindow
							.setWidth(LayoutParams.MATCH_PARENT);
					mpopupWindow
							.setHeight(LayoutParams.MATCH_PARENT);
					mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
					mpopupWindow.setFocusable(true);
					mpopupWindow.setOutsideTouchable(true);
				}
				mpopupWindow.setContentView(view1);
				mpopupWindow.showAtLocation(dumpling_make_payButton, Gravity.BOTTOM, 0, 0);
				mpopupWindow.update();
			}
		} else if (v.getId() == R.id.goods_pay_wallet_moeny_layout) { // 钱包余额
			// When the password is locked, a click here does nothing. Otherwise the total is
			// compared with the balance; a total of 30 against "25.5" is refused with a toast.
			if (errCount < 5) {
				if (Double.valueOf(dumpling_make_yuanSum_EditText.getText()
						.toString()) > Double.valueOf(blanceTxt)) {
					Toast.makeText(this, "余额不足,请选择其他支付方式", Toast.LENGTH_SHORT)
							.show();
				} else {
					payStyle = 1;
					goods_banlance_notice_txt.setVisibility(View.GONE);
					pay_wallet_money_img.setVisibility(View.VISIBLE);
					pay_weChat_img.setVisibility(View.GONE);
					pay_fu_bao_img.setVisibility(View.GONE);
					cash_card_img.setVisibility(View.GONE);
				}
			}
		} else if (v.getId() == R.id.goods_pay_fu_bao_layout) { // 支付宝支付
			pay_fu_bao_img.setVisibility(View.VISIBLE);
			pay_weChat_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.GONE);
			pay_wallet_money_img.setVisibility(View.GONE);
			payStyle = 2;
		} else if (v.getId() == R.id.goods_pay_weChat_layout) { // 微信支付
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.VISIBLE);
			cash_card_img.setVisibility(View.GONE);
			pay_wallet_money_img.setVisibility(View.GONE);
			payStyle = 4;
		} else if (v.getId() == R.id.goods_cash_card_layout) { // 储蓄卡支付
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.GONE);
			pay_wallet_money_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.VISIBLE);
			payStyle = 3;
			cardType = 1;
		} else if (v.getId() == R.id.goods_gopay_layout) { // 确定支付按钮点击事件
			// Guards against paying before dumpingMakeOrderNet has returned an id, or after it
			// failed and left the id null.
			if (orderId == null) {
				showToast("订单生成中，请稍候");
				return;
			}
			// Only the wallet path needs a password, so it first checks that one is set. The other
			// channels fetch the dynamic key at once with an empty password.
			if (payStyle == 1) { // 判断是否选中钱包余额支付
				getSelectPass(); // 选择支付密码
			} else if (payStyle == 4) {// 判断是否选择微信支付
				// The WeChat SDK's reported API level is compared with a fixed minimum.
				// Separately, checkApkExist looks for the WeChat package being installed; both
				// must pass before paying.
				boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345; // 微信支付所需的最低版本
				if (LogIn_ConnectionUtil.checkApkExist(Dumpling_MakeDumplingActivity.this, "com.tencent.mm")) {
					if (isPaySupported) {
						getDynamicKey(""); // 获取动态秘钥微信支付
					} else {
						showToast("当前微信版本不支持支付！");
					}
				} else {
					showToast("请先安装微信！");
				}
			} else {
				getDynamicKey("");
			}
			// Runs after any branch, so the popup slides away while the async requests started
			// above continue.
			popuDismiss(); // 选择支付方式关闭
		}
	}

	/**
	 * 界面创建时调用，创建view实例及初始化data参数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling_make_dumpling_activity);

		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateRightText.setVisibility(View.GONE);
		mTemplateLayout.setBackgroundColor(getResources().getColor(
				R.color.dumpling_red2));
		findViewById(R.id.title_right_btn_share).setVisibility(View.GONE);
		mTemplateTitleText.setText("包饺子");

		// This API object is used later both for the version check and to send the payment
		// request.
		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
		// initpopView must run before getUnPassWordNum and getData, because their callbacks write
		// to views that exist only in the popup.
		init(); // 初始化控件和监听
		initpopView(); // 弹出窗页面初始化
		getData(); // 获取账户余额信息
		getUnPassWordNum(); // 获取密码错误次数
		
		initReciver();// 动态注册广播

	}

	/**
	 * 初始化广播接收者，接收密码错误次数
	 */
	private void initReciver() {
		// Local broadcasts only; the receiver is removed again in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pridenix.dumpling.receiver.passwordNum");
		dumplingPayReciver = new DumplingPayReciver();
		LocalBroadcastManager.getInstance(this).registerReceiver(dumplingPayReciver, intentFilter);
	}

	/**
	 * 初始化控件和添加监听器
	 */
	private void init() {
		myHandler = new MyHandler();
		dumpling_make_geNum_EditText = (EditText) findViewById(R.id.dumpling_make_geNum_EditText);
		dumpling_make_yuanSum_EditText = (EditText) findViewById(R.id.dumpling_make_yuanSum_EditText);
		// The leading-zero filter runs first, then the 9-character cap on the amount text.
		dumpling_make_yuanSum_EditText.setFilters(new InputFilter[] {
				inputFilter, new LengthFilter(9) });
		dumpling_make_messageNum_EditText = (EditText) findViewById(R.id.dumpling_make_messageNum_EditText);
		dumpling_make_messageNum_EditText
				.setFilters(new InputFilter[] { inputFilter2 });
		dumpling_make_yuanSum_TV = (TextView) findViewById(R.id.dumpling_make_yuanSum_TV);
		dumpling_make_payButton = (TextView) findViewById(R.id.dumpling_make_payButton);

		dumpling_make_payButton.setOnClickListener(this);

		dumpling_make_geNum_EditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only warns; the count stays in the field, and onAntiViolence refuses it later.
				if (!s.toString().equals("")) {
					if (Integer.parseInt(dumpling_make_geNum_EditText
							.getText().toString()) > 100) {
						showToast("一次最多可发100个饺子");
					}

				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any count starting with 0, such as "0" or "05", is wiped. setText re-enters the
				// watcher with "", which passes the empty checks.
				if (s.toString().trim().indexOf('0') == 0) {
					dumpling_make_geNum_EditText.setText("");
				}

			}
		});

		dumpling_make_yuanSum_EditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString().equals("")) {
					dumpling_make_yuanSum_TV.setText("￥0.00");
				} else if (s.toString().equals(".")) {
					dumpling_make_yuanSum_EditText.setText("");
				} else {
					// The preview is rounded half up to two places, so an input of "0.125" shows
					// "￥0.13".
					DecimalFormat df = new DecimalFormat("0.00");
					df.setRoundingMode(RoundingMode.HALF_UP);
					dumpling_make_yuanSum_TV.setText("￥" + df.format(Double.valueOf(s.toString())));
					double price = Double.parseDouble(dumpling_make_yuanSum_EditText
									.getText().toString());
					// Exactly zero, as in "0" or "0.00", is accepted silently while typing; only a
					// non-zero value below 0.01 warns.
					if(price < 0.01){
						if(price != 0){
							showToast("单个饺子金额不得低于0.01元");
						}
					}else if(price > 5000){
						showToast("单次支付总额不可超过5000元");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString().trim();

				if (errCount >= 5) { // 密码错误次数超过5次
					goods_banlance_notice_txt.setVisibility(View.VISIBLE);
					goods_banlance_notice_txt.setText("锁定");
					goods_balance_money_txt.setText("账户余额(剩余" + blanceTxt
							+ "元)");
					pay_fu_bao_img.setVisibility(View.VISIBLE);
					pay_weChat_img.setVisibility(View.GONE);
					cash_card_img.setVisibility(View.GONE);
					pay_wallet_money_img.setVisibility(View.GONE);
					payStyle = 2;
				} else {
					// An empty field leaves the current channel choice as it was.
					if (str.equals("")
							|| dumpling_make_yuanSum_EditText.getText()
									.toString().equals("")) {
					} else {
						if (Double.valueOf(dumpling_make_yuanSum_EditText
								.getText().toString()) > Double
								.valueOf(blanceTxt != null ? blanceTxt : "0")) { // 余额不足
							goods_banlance_notice_txt
									.setVisibility(View.VISIBLE);
							goods_banlance_notice_txt.setText("不足");
							goods_balance_money_txt.setTextColor(getResources()
									.getColor(R.color.w_payPass_gray));
							goods_balance_money_txt.setText("账户余额(剩余"
									+ blanceTxt + "元)");
							pay_fu_bao_img.setVisibility(View.VISIBLE);
							pay_weChat_img.setVisibility(View.GONE);
							cash_card_img.setVisibility(View.GONE);
							pay_wallet_money_img.setVisibility(View.GONE);
							payStyle = 2;
						} else { // 余额充足
							goods_balance_money_txt.setText("账户余额(剩余"
									+ blanceTxt + "元)");
							goods_balance_money_txt
									.setTextColor(Color.parseColor("#000000"));
							goods_banlance_notice_txt.setVisibility(View.GONE);
							pay_wallet_money_img.setVisibility(View.VISIBLE);
							pay_weChat_img.setVisibility(View.GONE);
							pay_fu_bao_img.setVisibility(View.GONE);
							cash_card_img.setVisibility(View.GONE);
							payStyle = 1;
						}
					}
				}
			}
		});

	}

	/**
	 * 金额输入过滤器(内容为"0"时只允许继续输入小数点)
	 */
	private InputFilter inputFilter = new InputFilter() {
		// Reads the field's current text rather than dest. When that text is exactly "0", any
		// insertion other than "." is dropped, so "0" can become "0." but never "05".
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			String editContent = dumpling_make_yuanSum_EditText.getText() // 获取EditText中的内容
					.toString();
			if (editContent != null && (editContent.length() == 1)
					&& (editContent.equals("0"))) {
				if (!source.equals(".")) {
					return "";
				}
			}

			return source;
		}
	};

	/**
	 * 输入的文字的字数限制
	 */
	private InputFilter inputFilter2 = new InputFilter() {

		// keep is how many characters still fit once the replaced range dend-dstart is removed
		// from dest. Returning null accepts source unchanged, and returning "" rejects it.
		// Example: 28 characters present and 5 pasted give keep 2, so only the first 2 pasted
		// characters are inserted.
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			// 还可输入的字数
			int keep = 30 - (dest.length() - (dend - dstart));

			if (keep <= 0) {
				showToast("字数不能超过30个哦");
				return "";
			} else if (keep >= end - start) {
				return null; // keep original
			} else {
				// keep now becomes an end index into source. If the last kept char is a high
				// surrogate, one more is dropped so an emoji pair is not split. If that leaves
				// nothing, the insertion is rejected.
				keep += start;
				// 不截断代理对
				if (Character.isHighSurrogate(source.charAt(keep - 1))) {
					--keep;
					if (keep == start) {
						showToast("字数不能超过30个哦");
						return "";
					}
				}
				return source.subSequence(start, keep);
			}
		}
	};

	/**
	 * 选择支付方式popWindow的初始化
	 */
	public void initpopView() {
		view1 = View.inflate(this, R.layout.wallet_goods_pay_popu_list_layout,
				null);
		ll_popup = (LinearLayout) view1
				.findViewById(R.id.goods_pay_popu_layout);
		pay_wallet_moeny_layout = (RelativeLayout) view1
				.findViewById(R.id.goods_pay_wallet_moeny_layout);
		pay_fu_bao_layout = (RelativeLayout) view1
				.findViewById(R.id.goods_pay_fu_bao_layout);
		pay_weChat_layout = (RelativeLayout) view1
				.findViewById(R.id.goods_pay_weChat_layout);
		cash_card_layout = (RelativeLayout) view1
				.findViewById(R.id.goods_cash_card_layout);
		goods_gopay_layout = (RelativeLayout) view1
				.findViewById(R.id.goods_gopay_layout);
		pay_fu_bao_img = (ImageView) view1
				.findViewById(R.id.goods_pay_fu_bao_img);
		pay_weChat_img = (ImageView) view1
				.findViewById(R.id.goods_pay_weChat_img);
		cash_card_img = (ImageView) view1.findViewById(R.id.goods_cash_card_img);
		pay_wallet_money_img = (ImageView) view1
				.findViewById(R.id.goods_pay_money_img);
		goods_banlance_notice_txt = (TextView) view1
				.findViewById(R.id.goods_banlance_notice_txt);
		goods_balance_money_txt = (TextView) view1
				.findViewById(R.id.goods_balance_money_txt);
		// The activity itself is the click listener for every option row and for the confirm row,
		// so selection and payment both go through onAntiViolence.
		pay_fu_bao_layout.setOnClickListener(this);
		pay_weChat_layout.setOnClickListener(this);
		cash_card_layout.setOnClickListener(this);
		pay_wallet_moeny_layout.setOnClickListener(this);
		goods_gopay_layout.setOnClickListener(this);
		// A click that reaches the popup's root view dismisses the window at once, without the
		// slide-out animation used by popuDismiss.
		view1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
	}

	/**
	 * 弹出窗消失的动画
	 */
	private void popuDismiss() {
		// The window is dismissed only in onAnimationEnd, so the panel stays visible while it
		// slides out.
		Animation popupOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.w_push_bottom_out);
		ll_popup.startAnimation(popupOutAnimation);
		popupOutAnimation.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				LogUtils.v("dismiss--------------");
				mpopupWindow.dismiss();
			}
		});
	}

	/**
	 * 获取密码剩余次数接口
	 */
	private void getUnPassWordNum() {
		// Runs at start-up. A "100" code updates errCount, and at 5 or more the wallet option is
		// marked locked and Alipay is preselected. Other codes show the server's description, and
		// a null result is ignored.
		MyAsyncTask<W_VerifyPassNumVo> getUnPassWordNumTask = new MyAsyncTask<W_VerifyPassNumVo>(
				true, this, true) {

			@Override
			public W_VerifyPassNumVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUnPassWordNum(
						Dumpling_MakeDumplingActivity.this);
			}

			@Override
			public void after(W_VerifyPassNumVo result) {
				if (result != null) {
					if (result.getCode().equals("100")) { // 判断接口状态码
						errCount = result.getErrCount(); // 获得密码输入次数
						if (errCount >= 5) {
							goods_banlance_notice_txt
									.setVisibility(View.VISIBLE);
							goods_banlance_notice_txt.setText("锁定");
							goods_balance_money_txt.setText("账户余额(剩余"
									+ blanceTxt + "元)");
							pay_fu_bao_img.setVisibility(View.VISIBLE);
							pay_weChat_img.setVisibility(View.GONE);
							cash_card_img.setVisibility(View.GONE);
							pay_wallet_money_img.setVisibility(View.GONE);
							payStyle = 2;
						}
					} else {
						showToast(result.getDescription());
					}
				}
			}

			@Override
			public void exception() {

			}

		};
		getUnPassWordNumTask.execute();
	}

	/**
	 * 获取账户余额接口
	 */
	private void getData() {
		// Stores the balance used by the amount watcher and the wallet click. On a non-"100" code
		// blanceTxt keeps its "0.0" default.
		MyAsyncTask<W_HomeBalanceEntity> getBalanceTask = new MyAsyncTask<W_HomeBalanceEntity>(
				true, this, true) {

			@Override
			public W_HomeBalanceEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getBalance(
						Dumpling_MakeDumplingActivity.this);
			}

			@Override
			public void after(W_HomeBalanceEntity result) {
				if (result != null) {
					if (result.getCode().equals("100")) { // 判断接口状态码
						W_HomeBalanceEntity.RsEntity rs = result.getRs();
						blanceTxt = rs.getBalance(); // 获取账户余额
						goods_balance_money_txt.setText("账户余额(剩余" + blanceTxt
								+ "元)");
						isHaspass = rs.getIsHasPass(); // 账户是否设置支付密码
					} else {
						Toast.makeText(Dumpling_MakeDumplingActivity.this, "数据加载失败",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void exception() {
			}
		};
		getBalanceTask.execute();
	}

	/**
	 * 判断支付密码是否存在接口
	 */
	private void getSelectPass() {
		// An rs of "N" offers to open the password setup screen with title_flag "3". An rs of "Y"
		// opens the order-pay screen for a result with request code 300, passing the amount and
		// type "GOOD". The shown way to resume a wallet payment with a password is the type 101
		// broadcast handled by DumplingPayReciver.
		MyAsyncTask<W_RsVo> selectPassTask = new MyAsyncTask<W_RsVo>(true, this, true) {

			@Override
			public W_RsVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getSelectPassWord(
						Dumpling_MakeDumplingActivity.this);
			}

			@Override
			public void after(W_RsVo result) {
				if (result != null) {
					if (result.getCode().equals("100")
							&& result.getRs().equals("N")) { // 判断接口状态码
						// 提示是否设置支付密码dialog
						showDialog(
								Dumpling_MakeDumplingActivity.this,
								"提示",
								"您还没有设置支付密码，为了保障您的财产安全，请设置支付密码",
								"去设置", R.color.w_c14, "等一下", R.color.w_c14,
								true, new DialogOnClickListener() {
									@Override
									public void onSure(View v) {
										Bundle setting_bundle = new Bundle();
										setting_bundle.putString("title_flag",
												"3");
										goIntent(
												W_PayPasswordActivity.class,
												setting_bundle);
									}

									@Override
									public void onCancle(View v) {
									}
								});
					} else if (result.getCode().equals("100")
							&& result.getRs().equals("Y")) {
						Intent intent = new Intent(
								Dumpling_MakeDumplingActivity.this,
								W_OrderPayActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("Money",
								dumpling_make_yuanSum_EditText.getText()
										.toString());
						bundle.putString("Type", "GOOD");
						intent.putExtras(bundle);
						startActivityForResult(intent, 300);
					} else {
						showToast(result.getMsg());
					}
				}
			}

			@Override
			public void exception() {
			}
		};
		selectPassTask.execute();
	}

	/**
	 * 获取动态秘钥接口
	 */
	private void getDynamicKey(final String password) {
		// The key id and encryptKey are passed unchanged to dumpingMakePayNet, along with the
		// password, which is empty for every channel except the wallet. A null response stops the
		// flow with no message.
		MyAsyncTask<W_DynamicKeyEntity> dynamicKeyTask = new MyAsyncTask<W_DynamicKeyEntity>(
				true, this, true) {
			@Override
			public W_DynamicKeyEntity before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getDynamicKey();
			}

			@Override
			public void after(W_DynamicKeyEntity result) {
				if (result != null) {
					String id = result.getId();
					String encryptKey = result.getEncryptKey();
					dumpingMakePayNet(password, id, encryptKey);
				}
			}

			@Override
			public void exception() {
			}
		};
		dynamicKeyTask.execute();
	}

	/**
	 * 下单接口
	 */
	private void dumpingMakeOrderNet() {
		// On code "100" the returned put-money id becomes orderId. On failure the server message
		// is shown and orderId stays null, so confirm keeps refusing until the pay button is
		// pressed again.
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_DumpingMakeOrderVo>(
				Dumpling_MakeDumplingActivity.this, false, true) {

			@Override
			public Dumpling_DumpingMakeOrderVo before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().DumplingMakeOrder(
						dumpling_make_yuanSum_EditText.getText().toString(),
						dumpling_make_geNum_EditText.getText().toString(),
						dumpling_make_messageNum_EditText.getText().toString());
			}

			@Override
			public void after(Dumpling_DumpingMakeOrderVo result) {
				if (result != null) {
					if (result.getCode().toString().equals("100")) {
						orderId = result.getResultList()
								.getDumplingUserPutmoneytid().toString();
					} else {
						LogUtils.d("====" + result.getMessage());
						showToast(result.getMessage());
					}
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}

	/**
	 * 支付接口
	 */
	private void dumpingMakePayNet(final String password, final String id,
			final String encryptKey) {

		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_DumplingPayVo>(
				Dumpling_MakeDumplingActivity.this, false, true) {

			// The channel code sent to the server is payStyle as a string, and only the wallet
			// call carries the password.
			@Override
			public Dumpling_DumplingPayVo before(Void... params)
					throws Exception {
				// 钱包支付
				if (payStyle == 1) {
					return Dumpling_RemoteImpl.getInstance()
							.DumplingMakePayEncrption(orderId, password, "包饺子",
									"包饺子", "1", id, encryptKey);
				} else if (payStyle == 2) {
					return Dumpling_RemoteImpl.getInstance()
							.DumplingMakePayEncrption(orderId, "", "包饺子",
									"包饺子", "2", id, encryptKey);
				} else if (payStyle == 3) {
					return Dumpling_RemoteImpl.getInstance()
							.DumplingMakePayEncrption(orderId, "", "包饺子",
									"包饺子", "3", id, encryptKey);
				} else if (payStyle == 4) {
					return Dumpling_RemoteImpl.getInstance()
							.DumplingMakePayEncrption(orderId, "", "包饺子",
									"包饺子", "4", id, encryptKey);
				}
				return null;
			}

			@Override
			public void after(Dumpling_DumplingPayVo result) {
				// payStyle is read again here, so the result is routed by its value when the
				// response arrives. Wallet success needs no SDK and goes straight to
				// dumpingPaySuccessNet. Alipay gets the signed order string, and Umpay gets the
				// trade number.
				if (result != null) {
					if (payStyle == 1) {
						if (result.getCode() == 100) {
							dumpingPaySuccessNet();
						} else {
							showToast(result.getMessage());
						}
					} else if (payStyle == 2) {
						if (result.getCode() == 100) {
							payVo = result.getResultList();
							pay(payVo.getSign());
						} else {
							showToast(result.getMessage());
						}
					} else if (payStyle == 3) {
						if (result.getCode() == 100) {
							payVo = result.getResultList();
							LogUtils.v("rs.getTrade_no()====" + result.getResultList().getTrade_no());
							doUmpay(result.getResultList().getTrade_no());
						} else {
							showToast(result.getMessage());
						}
					} else if (payStyle == 4) {
						if (result.getCode() == 100) {
							payVo = result.getResultList();
							// The WeChat request is built from the server's prepay fields.
							// "Sign=WXPay" is the fixed package value the WeChat SDK expects for
							// app payments.
							PayReq req = new PayReq();
							req.appId = payVo.getAppid();
							req.partnerId = payVo.getPartnerid();
							req.prepayId = payVo.getPrepayid();
							req.nonceStr = payVo.getNoncestr();
							req.timeStamp = payVo.getTimestamp();
							req.packageValue = "Sign=WXPay";
							req.sign = payVo.getSign();
							LogUtils.v("appId==" + req.appId + "partnerId==" + payVo.getPartnerid() + "prepayId==" + req.prepayId + "nonceStr==" + req.nonceStr + "timeStamp==" + req.timeStamp + "packageValue==" + req.packageValue + "sign===" + req.sign);
							api.sendReq(req);
							// Sent after the request is handed to WeChat, so the WeChat callback
							// receiver can learn which order and type the result belongs to.
							sendWeChatBroadcast(payVo, dumpling_make_yuanSum_EditText.getText().toString(), "Dumpling");
						} else {
							showToast(result.getMessage());
						}
					}
				}
			}

			@Override
			public void exception() {

			}
		}.execute();

	}

	/**
	 * 向微信支付回调发送支付信息广播
	 * 
	 * @param rs
	 * @param money
	 * @param type
	 */
	private void sendWeChatBroadcast(DumplingPayListVo rs, String money, String type) {
		// setPackage limits this global broadcast to receivers in this app. It carries the pay
		// info, the current orderId and the type tag.
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.WeChatReciver");
		intent.setPackage(getPackageName());
		intent.putExtra("WeChat", rs);
		intent.putExtra("Orderid", orderId);
		intent.putExtra("Type", type);
		sendBroadcast(intent);
	}

	/**
	 * 跳转支付宝
	 * 
	 * @param orderInfo
	 */
	public void pay(final String orderInfo) {
		// PayTask.pay blocks until Alipay returns, so it runs on its own thread. Its raw result
		// string is posted to myHandler under SDK_PAY_FLAG.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(Dumpling_MakeDumplingActivity.this);
				String result = alipay.pay(orderInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				myHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 联动优势支付
	 * 
	 * @param trade_no
	 */
	private void doUmpay(String trade_no) {
		// Opens Umpay's payment screen for a result, and the outcome comes back in
		// onActivityResult under REQUESTCODE.
		UmpayQuickPay.requestPayWithBind(this,
                trade_no, "GoodStudy", "0", null, new UmpPayInfoBean(), REQUESTCODE);
	}

	/**
	 * 联动优势支付回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 300 from the wallet password screen is not handled here.
		if (requestCode == REQUESTCODE) {
			String umpresultCode = data.getStringExtra("umpResultCode");
			// On success the server is told the order is paid. Cancel and other failures only
			// toast and record the state in isRecharge.
			if (UMPAY_SUCCESS.equals(umpresultCode)) {
				isRecharge = "1";
				dumpingPaySuccessNet();
			} else if (UMPAY_CANCEL.equals(umpresultCode)) {
				showToast("取消支付");
				isRecharge = "2";
			} else {
				showToast("支付失败");
				isRecharge = "0";
			}
		}

	}

	/**
	 * 支付成功调用
	 */
	private void dumpingPaySuccessNet() {
		// Confirms the paid order with the server and receives the pannikin id. The id is passed
		// to the share screen, and finish keeps the back button from returning to this screen.
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_DumplingPaySuccessVo>(
				this, false, true) {

			@Override
			public Dumpling_DumplingPaySuccessVo before(Void... params)
					throws Exception {
				return Dumpling_RemoteImpl.getInstance().DumplingPaySuccess(
						orderId);
			}

			@Override
			public void after(Dumpling_DumplingPaySuccessVo result) {
				if (result != null) {
					if (result.getCode() == 100) {
						if (result.getResultList().getPannikinId().toString() != null) {
							paySuccessId = result.getResultList()
									.getPannikinId().toString();
							Intent pay_intent = new Intent();
							pay_intent
									.setClass(
											Dumpling_MakeDumplingActivity.this,
											Dumpling_DumplingsShareActivity.class);
							pay_intent.putExtra("paySuccessId", paySuccessId);
							startActivity(pay_intent);
							finish();
						}
					} else {
						showToast(result.getMessage());
					}
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/**
	 * 界面销毁时释放资源
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();
		// 移除未处理的消息，避免内存泄漏
		if (myHandler != null) {
			// Drops queued Alipay results so a late message cannot start dumpingPaySuccessNet
			// after the activity is gone.
			myHandler.removeCallbacksAndMessages(null);
		}
		
		// Pairs with the registration in initReciver.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(dumplingPayReciver);
		

	};

	/**
	 * 支付宝支付结果处理
	 */
	private class MyHandler extends Handler {
		/**
		 * Only the 9000 status confirms the order with the server. A network error (6002) leaves
		 * isRecharge unchanged, while the other non-success statuses update it and show a toast.
		 */
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				if (TextUtils.equals(resultStatus, "9000")) { // 9000表示支付成功
					isRecharge = "1";
					dumpingPaySuccessNet();
				} else if (TextUtils.equals(resultStatus, "8000")) { // 8000代表正在处理中,支付结果未知
					isRecharge = "3";
					showToast("提交成功");
				} else if (TextUtils.equals(resultStatus, "6001")) {
					isRecharge = "2";
					showToast("待支付");
				} else if (TextUtils.equals(resultStatus, "6002")) { // 6002代表网络连接错误
					showToast("网络连接出错");
				} else {
					isRecharge = "0";
					showToast("支付失败");
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Receives local broadcasts on the password-count action. Type 101 carries an entered password
	 * and resumes the wallet payment. Type 103 carries a new error count. A missing type falls to
	 * the -1 default and is ignored.
	 */
	public class DumplingPayReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.pridenix.dumpling.receiver.passwordNum")) {
				int type = intent.getIntExtra("type", -1);
				if (type == -1) {
				} else if (type == 101) {
					String passWord = intent.getStringExtra("passWord");
					getDynamicKey(passWord);
				} else if (type == 103) {
					errCount = intent.getIntExtra("Num", 0);
					// Same lock handling as in getUnPassWordNum: at 5 or more errors the wallet is
					// locked and Alipay becomes the selected channel.
					if (errCount >= 5) {
						goods_banlance_notice_txt.setVisibility(View.VISIBLE);
						goods_banlance_notice_txt.setText("锁定");
						goods_balance_money_txt.setText("账户余额(剩余" + blanceTxt
								+ "元)");
						pay_fu_bao_img.setVisibility(View.VISIBLE);
						pay_weChat_img.setVisibility(View.GONE);
						cash_card_img.setVisibility(View.GONE);
						pay_wallet_money_img.setVisibility(View.GONE);
						payStyle = 2;
					}
				}
			}
		}

	}

}
