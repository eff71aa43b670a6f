/*
 * Recharges the wallet. The user enters an amount and picks one of three payment channels in a
 * bottom popup, and the choice is saved so it is restored on the next visit. On submit, the amount
 * is checked, then a server request creates an order for the chosen channel. The server returns an
 * Alipay sign string, a Umpay trade number or WeChat pay parameters, which are handed to that SDK.
 * Alipay results come back from a worker thread through MyHandler, Umpay results through
 * onActivityResult, and WeChat data is passed on by broadcast. Paid Alipay and Umpay orders query
 * the order state before the detail page opens; other outcomes open it directly with a status
 * code.
 */
package com.pridenix.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.wallet.entity.RsAplipay;
import com.pridenix.wallet.entity.RsUpay;
import com.pridenix.wallet.entity.RsWechat;
import com.pridenix.wallet.entity.W_AlipayEntiy;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.wallet.entity.W_UpayEntiy;
import com.pridenix.wallet.entity.W_WechatEntiy;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.ActivityUtil;
import com.dradatro.frame.util.NetWorkUtil;
import com.pridenix.wallet.util.PayResult;
import com.dradatro.frame.util.TextUtil;
import com.dradatro.frame.util.ValidUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class W_RechargelActivity extends W_SinoBaseActivity {
	private InputMethodManager imm;
	private TextView recharge_pay_style_text;
	private EditText recharge_num;
	private TextView recharge_commit;
	private RelativeLayout recharge_pay_style;
	private MyHandler myHandler;
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Trimmed text of the amount field, kept current by the TextWatcher in initView; all three
	 * order requests and the detail page read it.
	 */
	private String rechargeMoney = "";
	/**
	 * Order data from the last accepted Alipay or Umpay request; its trade_sn keys the order-state
	 * query after payment, and it is passed to the detail page.
	 */
	private RsAplipay aplipay;
	private RsUpay upay;
	/**
	 * Status sent to the detail page: 1 paid, 2 cancelled, 3 pending, 0 failed; it starts at -1
	 * until a payment result sets it.
	 */
	private String isRecharge = "-1";
	private AnimationSet outAnimationSet;
	private IWXAPI api;
	private String Type = "1"; 
	private static final String UMPAY_SUCCESS = "0000";
	private static final String UMPAY_CANCEL = "1001";
	public static final int  REQUESTCODE = 1;
	/**
	 * Becomes true once a channel is chosen in the popup or restored from storage; submit will not
	 * start an order while it is false.
	 */
	private boolean isSelectPayStyle = false;
	/**
	 * 弹出框相关参数
	 */
	private LinearLayout ll_popup;
	private PopupWindow mpopupWindow;
	public View view1;
	private RelativeLayout pay_fu_bao_layout;
	private RelativeLayout pay_weChat_layout;
	private RelativeLayout cash_card_layout;
	private ImageView pay_fu_bao_img, pay_weChat_img, cash_card_img;
	private int payStyle = 0;// 2为支付宝，3为借记卡，4为微信支付，默认为0
	/**
	 * Empty for a new order. When the server rejects an order request, it takes the trade_sn the
	 * server returned, so the next submit sends that number back; an accepted request clears it.
	 */
	private String orderSn = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_recharge_layout);
		// The WeChat API object is registered once here and reused for the version check and for
		// sending the pay request.
		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
		mTemplateTitleText.setText("充值");
		showView(mTemplateRightText);
		mTemplateRightText.setText("记录");
		mTemplateRightText.setOnClickListener(this);
		initView();
		initpopView();
		// Restores the channel saved by the popup handlers; an empty or unknown value leaves no
		// channel selected, so the user must pick one before submitting.
		String paystyle = (String) SinoValueManager.getValue(this, "payStyle", "");
		if (paystyle != null) {
			if ("2".equals(paystyle)) {
				isSelectPayStyle = true;
				pay_fu_bao_img.setVisibility(View.VISIBLE);
				pay_weChat_img.setVisibility(View.GONE);
				cash_card_img.setVisibility(View.GONE);
				payStyle = 2;
				recharge_pay_style_text.setText("支付宝");
			} else if ("3".equals(paystyle)) {
				isSelectPayStyle = true;
				pay_fu_bao_img.setVisibility(View.GONE);
				pay_weChat_img.setVisibility(View.GONE);
				cash_card_img.setVisibility(View.VISIBLE);
				payStyle = 3;
				recharge_pay_style_text.setText("借记卡");
			} else if ("4".equals(paystyle)) {
				isSelectPayStyle = true;
				pay_fu_bao_img.setVisibility(View.GONE);
				pay_weChat_img.setVisibility(View.VISIBLE);
				cash_card_img.setVisibility(View.GONE);
				payStyle = 4;
				recharge_pay_style_text.setText("微信支付");
			}
		}
	}

	private void initView() {
		// Created on the main thread, so Alipay results posted from the pay thread are handled on
		// the UI thread.
		myHandler = new MyHandler();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		recharge_pay_style_text = (TextView) findViewById(R.id.recharge_pay_style_text);
		recharge_num = (EditText) findViewById(R.id.recharge_num);
		recharge_commit = (TextView) findViewById(R.id.recharge_commit);
		recharge_pay_style = (RelativeLayout) findViewById(R.id.recharge_pay_style);
		recharge_commit.setOnClickListener(this);
		recharge_pay_style.setOnClickListener(this);
		recharge_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps at most two decimals by rewriting the field. Example: typing 12.345 gives
				// num 2, dianAfter "12." and afterData "345", so the text becomes 12.34; setText
				// fires this watcher again, where afterData is "34" and nothing changes, which
				// ends the loop.
				rechargeMoney = s.toString().trim();
				if (rechargeMoney.indexOf(".") != -1) {
					int num = rechargeMoney.indexOf(".");
					String dianAfter = rechargeMoney.substring(0, num + 1);
					String afterData = rechargeMoney.replace(dianAfter, "");
					if (afterData.length() >= 3) {
						String data = rechargeMoney.substring(0, num) + "." + afterData.substring(0, 2);
						recharge_num.setText(data);
						// Puts the cursor back at the end after the text is replaced.
						recharge_num.setSelection(data.length());
					}
				}
			}
		});
	}
	
	/**
	 * popupView中初始化控件
	 */
	public void initpopView(){
		view1 = View.inflate(this, R.layout.wallet_pay_popu_list_layout, null);
		ll_popup = (LinearLayout)view1.findViewById(R.id.pay_popu_layout);
		pay_fu_bao_layout = (RelativeLayout) view1.findViewById(R.id.pay_fu_bao_layout);
		pay_weChat_layout = (RelativeLayout) view1.findViewById(R.id.pay_weChat_layout);
		cash_card_layout = (RelativeLayout) view1.findViewById(R.id.cash_card_layout);
		pay_fu_bao_img = (ImageView) view1.findViewById(R.id.pay_fu_bao_img);
		pay_weChat_img = (ImageView) view1.findViewById(R.id.pay_weChat_img);
		cash_card_img = (ImageView) view1.findViewById(R.id.cash_card_img);
		pay_fu_bao_layout.setOnClickListener(this);
		pay_weChat_layout.setOnClickListener(this);
		cash_card_layout.setOnClickListener(this);
		// Taps that reach the popup's root view close it at once, without the exit animation that
		// popuDismiss plays.
		view1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mpopupWindow.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.recharge_commit) {
			/**
			 * 提交充值
			 */
			boolean isPaySupported = true;
			// Checks run in order and the first failing one stops submission: format, empty, zero,
			// then channel. Double.valueOf is reached only after the format check has accepted the
			// text; for example 0.00 passes the format check but is stopped by the zero check.
			if (!validNumber(rechargeMoney).equals("")) {
				Toast.makeText(W_RechargelActivity.this, validNumber(rechargeMoney), Toast.LENGTH_SHORT).show();
			} else if ("".equals(rechargeMoney)) {
				showDialog(this, "提示", "充值金额不能为空！", "", R.color.w_c7, "", R.color.w_c14, false, new DialogOnClickListener() {

					@Override
					public void onSure(View v) {

					}

					@Override
					public void onCancle(View v) {

					}
				});
			} else if (Double.valueOf(rechargeMoney) == 0) {
				showDialog(this, "提示", "充值额为0，请重新输入金额", "", R.color.w_c7, "", R.color.w_c14, false, new DialogOnClickListener() {

					@Override
					public void onSure(View v) {

					}

					@Override
					public void onCancle(View v) {

					}
				});
			} else if (!validNumber(rechargeMoney).equals("")) {
				Toast.makeText(W_RechargelActivity.this, ValidUtil.validNumber(rechargeMoney), Toast.LENGTH_SHORT).show();
			} else if(!isSelectPayStyle){
				showToast("请选择支付方式！");
			}else{
				// Each channel first asks the server for order data; the payment SDK is launched
				// only from that request's after callback.
				if (payStyle == 2){
					getAlipayData();
				} else if(payStyle == 3){
					getUpayData();
				} else if(payStyle == 4){
					// WeChat pay needs both an installed WeChat app and a supported API level at
					// or above this threshold; if either is missing, a toast is shown and no order
					// request is sent.
					if (api.getWXAppSupportAPI() < 0x22000001) {
						isPaySupported = false;
					}
					if (ActivityUtil.checkApkExist(this, "com.tencent.mm")){
						if (isPaySupported) {
							getWechatData();
						}else {
							Toast.makeText(this, "当前微信版本不支持支付！", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(this, "请先安装微信！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else if (id == R.id.recharge_pay_style) {
			// Hides the keyboard so it does not cover the bottom popup, then slides the list in.
			imm.hideSoftInputFromWindow(recharge_commit.getWindowToken(),0);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.w_push_bottom_in));
			// The PopupWindow is built once and reused; the empty BitmapDrawable background
			// together with focusable and outside-touchable lets a touch outside or the back key
			// dismiss it.
			if (mpopupWindow == null) {
				mpopupWindow = new PopupWindow(this);
				mpopupWindow.setWidth(LayoutParams.FILL_PARENT);
				mpopupWindow.setHeight(LayoutParams.FILL_PARENT);
				mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
				mpopupWindow.setFocusable(true);
				mpopupWindow.setOutsideTouchable(true);
			}
			mpopupWindow.setContentView(view1);
			mpopupWindow.showAtLocation(recharge_pay_style, 0x50, 0, 0);
			mpopupWindow.update();
		} else if (id == R.id.pay_fu_bao_layout) {
			// Each of the three channel handlers shows only the chosen check mark, stores the
			// channel code under payStyle so onCreate can restore it, and closes the popup with
			// its exit animation.
			isSelectPayStyle = true;
			pay_fu_bao_img.setVisibility(View.VISIBLE);
			pay_weChat_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.GONE);
			payStyle = 2;
			recharge_pay_style_text.setText("支付宝");
			SinoValueManager.putValue(this, "payStyle", "2", true);
			popuDismiss();
		} else if (id == R.id.pay_weChat_layout) {
			isSelectPayStyle = true;
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.VISIBLE);
			cash_card_img.setVisibility(View.GONE);
			payStyle = 4;
			SinoValueManager.putValue(this, "payStyle", "4", true);
			recharge_pay_style_text.setText("微信支付");
			popuDismiss();
		} else if (id == R.id.cash_card_layout) {
			isSelectPayStyle = true;
			pay_fu_bao_img.setVisibility(View.GONE);
			pay_weChat_img.setVisibility(View.GONE);
			cash_card_img.setVisibility(View.VISIBLE);
			payStyle = 3;
			SinoValueManager.putValue(this, "payStyle", "3", true);
			recharge_pay_style_text.setText("借记卡");
			popuDismiss();
		} else if (id == R.id.wallet_title_right_tv) {
			// The title bar's right text opens the recharge record list.
			goIntent(W_RechargeRecordActivity.class);
		} else if (id == R.id.wallet_noData) {
			// A network type of 0 is treated as offline and shows a toast plus the error state;
			// any other type clears the error state.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
			}
		}
	}
	private void popuDismiss(){
		// The popup is dismissed only when the exit animation ends, so the slide-out stays
		// visible; dismissing first would cut it off.
		Animation an = AnimationUtils.loadAnimation(this, R.anim.w_push_bottom_out);
		ll_popup.startAnimation(an);
		an.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				mpopupWindow.dismiss();
			}
		});
	}
	/**
	 * 获得支付宝数据
	 */
	private void getAlipayData() {
		MyAsyncTask<W_AlipayEntiy> task = new MyAsyncTask<W_AlipayEntiy>(true, this, true) {
			@Override
			public W_AlipayEntiy before(Void... params) throws Exception {
				// The values after the amount are fixed order fields for a wallet recharge; all
				// three channels send the same ones.
				return RemoteImpl.getInstance().getAlipay(W_RechargelActivity.this, orderSn, rechargeMoney, "钱包充值", "钱包", "1", "wallet");
			}

			@Override
			public void after(W_AlipayEntiy result) {
				if (result != null) {
					// Code 100 means the order was accepted and its sign string goes to pay; any
					// other code keeps the server's trade_sn in orderSn for the next attempt and
					// shows the message.
					if (result.getCode().equals("100")) {
						orderSn = "";
						aplipay = result.getRs();
						pay(aplipay.getSign());
					}else{
						orderSn = result.getRs().getTrade_sn();
						Toast.makeText(W_RechargelActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}
	/**
	 * 获得借记卡支付数据
	 */
	private void getUpayData() {
		MyAsyncTask<W_UpayEntiy> task = new MyAsyncTask<W_UpayEntiy>(true, this, true) {
			@Override
			public W_UpayEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUpay(W_RechargelActivity.this, orderSn, rechargeMoney, "钱包充值", "钱包", "1", "wallet");
			}

			@Override
			public void after(W_UpayEntiy result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						orderSn = "";
						upay = result.getRs();
						// Umpay needs the trade number to open its payment screen; its result
						// comes back in onActivityResult.
						doUmpay(upay.getTrade_no());
					}else{
						orderSn = result.getRs().getTrade_sn();
						Toast.makeText(W_RechargelActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void exception() {

			}
		};
		task.execute();
	}
	/**
	 * 获得微信数据
	 */
	private void getWechatData() {
		MyAsyncTask<W_WechatEntiy> task = new MyAsyncTask<W_WechatEntiy>(true,this,true) {
			@Override
			public W_WechatEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getWeChat(W_RechargelActivity.this, orderSn, rechargeMoney, "钱包充值", "钱包", "1", "wallet");
			}

			@Override
			public void after(W_WechatEntiy result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						orderSn = "";
						RsWechat wechat = result.getRs();
						// Builds the WeChat request from server fields; packageValue is the fixed
						// value the WeChat SDK expects for app payments.
						PayReq req = new PayReq();
						req.appId = wechat.getAppId();
						req.partnerId = wechat.getPartnerid();
						req.prepayId = wechat.getPrepayid();
						req.nonceStr = wechat.getNoncestr();
						req.timeStamp = wechat.getTimestamp();
						req.packageValue = "Sign=WXPay";
						req.sign = wechat.getSign();
						api.sendReq(req);
						// The broadcast carries the order, amount and type to a receiver; this
						// activity does not wait for the WeChat result itself.
						sendWeChatBroadcast(wechat, rechargeMoney, "wallet");
					}else{
						orderSn = result.getRs().getTrade_sn();
						Toast.makeText(W_RechargelActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void exception() {
				
			}
			
		};
		task.execute();
	}
	/**
	 * 根据订单号获得订单状态，同时跳转至充值详情页
	 * @param orderSn
	 */
	private void getOrderState(final String orderSn) {
		// The order number is passed in rather than read from orderSn, because orderSn is cleared
		// once an order request is accepted.
		MyAsyncTask<W_OrderStateEntiy> task = new MyAsyncTask<W_OrderStateEntiy>(true, this, true) {
			@Override
			public W_OrderStateEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getOrderState(W_RechargelActivity.this, orderSn);
			}

			@Override
			public void after(W_OrderStateEntiy result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						// Server state 3 is recorded as paid (1); any other state is recorded as
						// pending (3), replacing the value set before the query.
						String orderState = result.getRs();
						if ("3".equals(orderState)) {
							isRecharge = "1";
						} else {
							isRecharge = "3";
						}
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Money", rechargeMoney);
						bundle.putInt("payStyle", payStyle);
						bundle.putSerializable("Sing", aplipay);
						bundle.putSerializable("Upay", upay);
						goIntent(W_RechargeDetailsActivity.class, bundle);
					}else{
						// Even when the query is rejected, the detail page opens with the status
						// set before the query; a null result opens nothing.
						Toast.makeText(W_RechargelActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Money", rechargeMoney);
						bundle.putInt("payStyle", payStyle);
						bundle.putSerializable("Sing", aplipay);
						bundle.putSerializable("Upay", upay);
						goIntent(W_RechargeDetailsActivity.class, bundle);
					}
				}
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}

	private void sendWeChatBroadcast(RsWechat rs, String money, String type) {
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.WeChatReciver");
		// setPackage limits delivery to receivers in this app.
		intent.setPackage(getPackageName());
		intent.putExtra("WeChat", rs);
		intent.putExtra("Money", money);
		intent.putExtra("Type", type);
		sendBroadcast(intent);
	}

	private void doUmpay(String tradeNo) {
		// The final argument 1 equals REQUESTCODE, which is how onActivityResult recognizes the
		// Umpay result.
		UmpayQuickPay.requestPayWithBind(this, tradeNo, null, "0", null, new UmpPayInfoBean(), 1);
	}

	public void pay(final String orderInfo) {
		// PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread, and the
		// result string is posted to myHandler for UI work.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(W_RechargelActivity.this);
				// 调用支付接口，获取支付结果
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


	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Status 9000 is confirmed by an order-state query, and 6002 only shows a toast and
			// leaves the switch without opening the detail page. Every other status opens the
			// detail page directly with the mapped isRecharge.
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					showToast(getString(R.string.pay_success));
					isRecharge = "1";
					getOrderState(aplipay.getTrade_sn());
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						isRecharge = "3";
					} else if (TextUtils.equals(resultStatus, "6001")) {
						// 用户中途取消
						isRecharge = "2";
					} else if (TextUtils.equals(resultStatus, "6002")) {
						// 网络连接出错，不跳转详情页
						Toast.makeText(W_RechargelActivity.this, "网络状态不佳，请稍侯！", Toast.LENGTH_SHORT).show();
						break;
					} else {
						// 其他值判断为支付失败
						showToast(getString(R.string.pay_fail));
						isRecharge = "0";
					}
					Bundle bundle = new Bundle();
					bundle.putString("isRecharge", isRecharge);
					bundle.putString("Money", rechargeMoney);
					bundle.putSerializable("Sing", aplipay);
					bundle.putInt("payStyle", payStyle);
					goIntent(W_RechargeDetailsActivity.class, bundle);
				}
			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any Alipay result still queued, so it is not handled after the activity is gone.
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE) {
			// umpResultCode 0000 is success and 1001 is cancel; any other code, including a
			// missing extra, is treated as failure.
			String umpresultCode = data.getStringExtra("umpResultCode");
			if (UMPAY_SUCCESS.equals(umpresultCode)) {
				isRecharge = "1";
				// As with Alipay, success is confirmed by querying the order before the detail
				// page opens.
				getOrderState(upay.getTrade_sn());
			} else if (UMPAY_CANCEL.equals(umpresultCode)) {
				showToast("取消支付");
				isRecharge = "2";
				Bundle bundle = new Bundle();
				bundle.putString("isRecharge", isRecharge);
				bundle.putString("Money", rechargeMoney);
				bundle.putSerializable("Upay", upay);
				bundle.putInt("payStyle", payStyle);
				goIntent(W_RechargeDetailsActivity.class, bundle);
			} else {
				showToast("支付失败");
				isRecharge = "0";
				Bundle bundle = new Bundle();
				bundle.putString("isRecharge", isRecharge);
				bundle.putString("Money", rechargeMoney);
				bundle.putInt("payStyle", payStyle);
				bundle.putSerializable("Upay", upay);
				goIntent(W_RechargeDetailsActivity.class, bundle);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 验证我要充值金额
	 * 
	 * @param trainNumber
	 * @return 错误提示，验证通过时为空串
	 */
	public static String validNumber(String trainNumber) {
		// The whole string must match either plain digits or digits with one or two decimals. For
		// example 100 and 12.5 pass and return an empty string, while 12.345 and .5 fail and
		// return the format message.
		String message = "";
		if (TextUtil.stringIsNotNull(trainNumber)) {
			// 整数或最多两位小数
			String regularExpression = "^[0-9]+|^(\\d+(\\.\\d{1,2})?)?$";
			Matcher matcher = Pattern.compile(regularExpression).matcher(trainNumber);
			if (!matcher.matches()) {
				message = "请输入正确的金额！";
			}
		} else {
			message = "请输入充值金额";
		}
		return message;
	}
}
