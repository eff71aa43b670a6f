/*
 * Shows one recharge record passed in by intent extras and lets the user pay a pending order
 * through Alipay, a debit card through the Umpay quick-pay SDK, or WeChat. onCreate reads the
 * extras, setPayStyle builds the payment object for the chosen channel from bkjson, and
 * setPayState picks the button label that onClick later dispatches on. When code is "100" the
 * stored payment data is reused; otherwise fresh data is fetched through RemoteImpl. Alipay
 * results come back through a worker thread into MyHandler, and Umpay results come back through
 * onActivityResult. Both paths can query getOrderState and then open W_RechargeDetailsActivity
 * with an isRecharge code. A receiver on a fixed action finishes the screen, and
 * sendDestoryRRDBroadcast sends that same action.
 */
package com.pridenix.wallet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.RsAplipay;
import com.pridenix.wallet.entity.RsUpay;
import com.pridenix.wallet.entity.RsWechat;
import com.pridenix.wallet.entity.W_AlipayEntiy;
import com.pridenix.wallet.entity.W_Bkjson;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.wallet.entity.W_UpayEntiy;
import com.pridenix.wallet.entity.W_WechatEntiy;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.ActivityUtil;
import com.dradatro.frame.util.NetWorkUtil;
import com.pridenix.wallet.util.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;

/**
 * 
 * 类描述：充值详情
 */
public class W_RechargeRecordDetailsActivity extends W_SinoBaseActivity {
	/**
	 * Message.what tag that the Alipay worker thread sets and MyHandler matches; the two must stay
	 * equal.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private TextView recharge_detail_record_money;
	private TextView recharge_details_time;
	private TextView recharge_state_txt;
	private TextView recharge_details_orderno;
	private TextView recharge_state_notice;
	private TextView recharge_record_detail_commmit;
	private TextView recharge_detail_paystyle_recordname;
	private W_Bkjson bkjson;
	private String money;
	private RsAplipay aplipay;
	private RsUpay upay;
	private RsWechat wechat;
	/**
	 * doUmpay passes the literal 10 rather than this constant, so changing only this value would
	 * stop onActivityResult from recognising Umpay results.
	 */
	public final static int REQUESTCODE = 10;// 优付支付返回
	private IWXAPI api;
	// 0000:交易成功 1001:取消支付 其它:交易失败
	private static final String UMPAY_SUCCESS = "0000";
	private static final String UMPAY_CANCEL = "1001";
	/**
	 * Record state from the "PayState" extra; setPayState maps "1" to "5" to success, failed,
	 * awaiting payment, in progress and closed.
	 */
	private String payState;
	private String orderSn = "";
	/**
	 * onCreate overwrites this with the "PayStyle" extra, defaulting to -1, so a missing extra
	 * matches no branch and builds no payment object.
	 */
	int payStyle = 0;// 支付方式 1：余额 2：支付宝 ；3：优付；4：微信
	private DestoryRechargeRecordDetailsReciver destoryRechargeRecordDetailsReciver;
	/**
	 * Outcome code handed on as "isRecharge": "1" paid, "2" cancelled, "0" failed, "3" pending or
	 * unconfirmed.
	 */
	private String isRecharge="-1";
	private String Type = "1";
	private MyHandler myHandler;
	private String source="";
	/**
	 * "100" means the payment data in bkjson can be used directly; onCreate replaces it with the
	 * "Code" extra, and any other value, including null, makes a pay click fetch fresh data.
	 */
	private String code="100";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_rechargerecord_detail_layout);
		mTemplateTitleText.setText("充值详情");

		initView();

		source = getIntent().getStringExtra("Source");
		payStyle = getIntent().getIntExtra("PayStyle", -1);
		money = getIntent().getStringExtra("Money");
		code = getIntent().getStringExtra("Code");
		String Time = getIntent().getStringExtra("Time");
		orderSn = getIntent().getStringExtra("OrderSn");
		payState = getIntent().getStringExtra("PayState");
		bkjson = (W_Bkjson) getIntent().getSerializableExtra("Bkjson");

		// Reformats the amount to two decimals, e.g. "12.5" becomes "12.50元"; a non-numeric extra
		// makes Float.valueOf throw NumberFormatException.
		if (money != null) {
			float moneyFouble = Float.valueOf(money);
			recharge_detail_record_money.setText(String.format("%.2f",
					(Float.valueOf(moneyFouble)))
					+ "元");
		}
		recharge_details_time.setText(Time);
		recharge_details_orderno.setText(orderSn);
		// setPayStyle must run before any pay click, because onClick reads aplipay, upay or wechat
		// without null checks on the "100" path.
		setPayStyle();
		setPayState();
	}

	/**
	 * 设置支付方式
	 * 
	 */
	public void setPayStyle() {
		// Styles 2 to 4 read bkjson, so the "Bkjson" extra must be present for them. The Alipay
		// object's sign is later passed whole to pay() as the order string, and the Umpay trade_no
		// becomes the SDK trade number.
		if (payStyle==1) {
			recharge_detail_paystyle_recordname.setText("余额");
		} else if (payStyle==2) {
			aplipay = new RsAplipay();
			aplipay.setAppId(bkjson.getAppId());
			aplipay.setSeller(bkjson.getSeller());
			aplipay.setTrade_sn(bkjson.getTrade_sn());
			aplipay.setSign(bkjson.getSign());
			recharge_detail_paystyle_recordname.setText("支付宝");
		} else if (payStyle==3) {
			upay = new RsUpay();
			upay.setMer_id(bkjson.getMer_id());
			upay.setTrade_no(bkjson.getTrade_no());
			upay.setTrade_sn(bkjson.getTrade_sn());
			recharge_detail_paystyle_recordname.setText("借记卡");
		} else if (payStyle==4) {
			wechat = new RsWechat();
			wechat.setAppId(bkjson.getAppid());
			wechat.setNoncestr(bkjson.getNoncestr());
			wechat.setPartnerid(bkjson.getPartnerid());
			wechat.setPrepayid(bkjson.getPrepayid());
			wechat.setSign(bkjson.getSign());
			wechat.setTimestamp(bkjson.getTimestamp());
			wechat.setTrade_sn(bkjson.getTrade_sn());
			recharge_detail_paystyle_recordname.setText("微信");
		}
	}

	/**
	 * 设置充值状态
	 * 
	 */
	public void setPayState() {
		// The label set here drives onClick: "完成" and "返回" close the screen, and "去支付" starts
		// payment. For state "3", WeChat (payStyle 4) shows a 2-hour notice and every other style
		// shows a 24-hour notice. An unknown state leaves the layout's default texts.
		if ("1".equals(payState)) {
			recharge_state_notice.setVisibility(View.GONE);
			recharge_state_txt.setText("成功");
			recharge_record_detail_commmit.setText("完成");
		}else if("2".equals(payState)){
			recharge_state_notice.setVisibility(View.GONE);
			recharge_state_txt.setText("失败");
			recharge_record_detail_commmit.setText("返回");
		} else if ("3".equals(payState)) {
			recharge_state_notice.setVisibility(View.VISIBLE);
			recharge_state_txt.setText("待充值");
			if (payStyle==4) {
				recharge_state_notice.setText("2小时未付款，将关闭此订单");
			}else{
				recharge_state_notice.setText("24小时未付款，将关闭此订单");
			}
			recharge_record_detail_commmit.setText("去支付");
		}else if("4".equals(payState)){
			recharge_state_notice.setVisibility(View.VISIBLE);
			recharge_state_txt.setText("充值中");
			recharge_state_notice.setText("充值申请成功，将于2小时内到账");
			recharge_record_detail_commmit.setText("返回");
		}else if("5".equals(payState)){
			recharge_state_notice.setVisibility(View.GONE);
			recharge_state_txt.setText("已关闭");
			recharge_record_detail_commmit.setText("返回");
		}
	}

	private void initView() {
		// Created on the main thread during onCreate, so the handler is bound to the main looper;
		// pay() needs it to exist before it posts.
		myHandler = new MyHandler();
		
		recharge_detail_record_money = (TextView) findView(R.id.recharge_detail_record_money);
		recharge_details_time = (TextView) findView(R.id.recharge_details_time);
		recharge_state_txt = (TextView) findView(R.id.recharge_state_txt);
		recharge_details_orderno = (TextView) findView(R.id.recharge_details_orderno);
		recharge_state_notice = (TextView) findView(R.id.recharge_state_notice);
		recharge_record_detail_commmit = (TextView) findView(R.id.recharge_record_detail_commmit);
		recharge_detail_paystyle_recordname = (TextView) findView(R.id.recharge_detail_paystyle_recordname);
		recharge_record_detail_commmit.setOnClickListener(this);

		// 微信的APPID
		api = WXAPIFactory.createWXAPI(this, null);
		// api is used only in onClick and getWechatData, for the version check and for sending
		// PayReq.
		api.registerApp("YOUR_WECHAT_APP_ID");
		
		// Registered here and unregistered in onDestroy; the pair must stay matched, or
		// unregisterReceiver throws IllegalArgumentException.
		initReciver();
	}

	private void initReciver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pridenix.wallet.receiver.rechargeRecordDetailsReciver");
		destoryRechargeRecordDetailsReciver = new DestoryRechargeRecordDetailsReciver();
		registerReceiver(destoryRechargeRecordDetailsReciver, intentFilter);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Dispatches on the button's current text, not on payState; the text checks are separate
		// ifs, so only the one matching label acts.
		if (id == R.id.recharge_record_detail_commmit) {// 点击充值
			if (recharge_record_detail_commmit.getText().equals("完成")) {
				finish();
			}

			if (recharge_record_detail_commmit.getText().equals("重试")) {
				// Same per-channel flow as the "去支付" branch below; a change to one should be
				// mirrored in the other.
				if (payStyle==2) {
					if ("100".equals(code)) {
						pay(aplipay.getSign());
					}else{
						getAlipayData();
					}
				} else if (payStyle==3) {
					if ("100".equals(code)) {
						doUmpay(upay.getTrade_no());
					}else{
						getUpayData();
					}
				} else if (payStyle==4) {
					// 微信支持支付的最低版本
					boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
					// The install check comes first, so a missing WeChat app shows the install
					// toast even when the version check would also fail.
					if (ActivityUtil.checkApkExist(
							W_RechargeRecordDetailsActivity.this,
							"com.tencent.mm")) {
						if (isPaySupported) {
							// With code "100" the request is built from the stored wechat object;
							// otherwise getWechatData fetches it and sends the request itself.
							if ("100".equals(code)) {
								PayReq req = new PayReq();
								req.appId = wechat.getAppId();
								req.partnerId = wechat.getPartnerid();
								req.prepayId = wechat.getPrepayid();
								req.nonceStr = wechat.getNoncestr();
								req.timeStamp = wechat.getTimestamp();
								req.packageValue = "Sign=WXPay";

								req.sign = wechat.getSign();

								api.sendReq(req);

								// 通知后台监听器
								sendWeChatBroadcast(wechat,money,"wallet");
							}else{
								getWechatData();
							}
						} else {
							Toast.makeText(
									W_RechargeRecordDetailsActivity.this,
									"当前微信版本不支持支付！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(W_RechargeRecordDetailsActivity.this,
								"请先安装微信！", Toast.LENGTH_SHORT).show();
					}

				}

			}

			// Normal entry for unpaid records: setPayState sets this label for state "3".
			if (recharge_record_detail_commmit.getText().equals("去支付")) {
				if (payStyle==2) {
					if ("100".equals(code)) {
						pay(aplipay.getSign());
					}else{
						getAlipayData();
					}
				} else if (payStyle==3) {
					if ("100".equals(code)) {
						doUmpay(upay.getTrade_no());
					}else{
						getUpayData();
					}
				} else if (payStyle==4) {
					// 微信支持支付的最低版本
					boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
					if (ActivityUtil.checkApkExist(
							W_RechargeRecordDetailsActivity.this,
							"com.tencent.mm")) {
						if (isPaySupported) {
							if ("100".equals(code)) {
								PayReq req = new PayReq();
								req.appId = wechat.getAppId();
								req.partnerId = wechat.getPartnerid();
								req.prepayId = wechat.getPrepayid();
								req.nonceStr = wechat.getNoncestr();
								req.timeStamp = wechat.getTimestamp();
								req.packageValue = "Sign=WXPay";

								req.sign = wechat.getSign();

								api.sendReq(req);

								// 通知后台监听器
								sendWeChatBroadcast(wechat,money,"wallet");
							}else{
								getWechatData();
							}
						} else {
							Toast.makeText(
									W_RechargeRecordDetailsActivity.this,
									"当前微信版本不支持支付！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(W_RechargeRecordDetailsActivity.this,
								"请先安装微信！", Toast.LENGTH_SHORT).show();
					}

				}
			}

			// "返回" is the label for the failed, in-progress and closed states.
			if (recharge_record_detail_commmit.getText().equals("返回")) {
				finish();
			} else if (id == R.id.wallet_noData) {
				if (NetWorkUtil
						.getNetWorkInfoType(getApplicationContext()) == 0) {// 未获取到网络
					showToast("请检查网络是否连接！");
					loadError(true);
				} else {
					// 加载数据
					loadError(false);
				}
			}
		}
	}
	
	/**
	 * 通知后台微信监听
	 * @param rs
	 * @param money
	 */
	private void sendWeChatBroadcast(RsWechat rs,String money,String type){
		// setPackage limits delivery to receivers inside this app; "Type" is always "wallet" from
		// the callers here.
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.WeChatReciver");
		intent.setPackage(getPackageName());
		intent.putExtra("WeChat", rs);
		intent.putExtra("Money", money);
		intent.putExtra("Type", type);
		intent.putExtra("Source", source);
		sendBroadcast(intent);
	}

	/**
	 * 充值
	 * 
	 */
	private void getAlipayData() {
		// On server code "100" the result replaces aplipay and payment starts with its sign. Any
		// other code toasts the server message. A null result or an exception does nothing
		// visible.
		MyAsyncTask<W_AlipayEntiy> task = new MyAsyncTask<W_AlipayEntiy>(true, this, true) {

			@Override
			public W_AlipayEntiy before(Void... params) throws Exception {
				// Order number and amount come from the intent; the description strings, Type "1"
				// and "wallet" are fixed for wallet top-ups.
				return RemoteImpl.getInstance().getAlipay(W_RechargeRecordDetailsActivity.this,
						orderSn,money,"钱包充值",
						"钱包",Type,"wallet");
			}

			@Override
			public void after(W_AlipayEntiy result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						aplipay = result.getRs();
						pay(aplipay.getSign());
					}else{
						Toast.makeText(W_RechargeRecordDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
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
	 * 借记卡充值
	 * 
	 */
	private void getUpayData() {
		// Replaces upay on success, which is what onActivityResult later reads for trade_sn.
		MyAsyncTask<W_UpayEntiy> task = new MyAsyncTask<W_UpayEntiy>(true,this,true) {

			@Override
			public W_UpayEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUpay(W_RechargeRecordDetailsActivity.this,
						orderSn,money,"钱包充值",
						"钱包",Type,"wallet");
			}

			@Override
			public void after(W_UpayEntiy result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						upay = result.getRs();
						doUmpay(upay.getTrade_no());
					}else{
						Toast.makeText(W_RechargeRecordDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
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
	 * 微信充值
	 * 
	 */
	private void getWechatData() {
		// Unlike the other two fetches, this one does not store the result in the wechat field;
		// the request and the broadcast both use the local rs.
		MyAsyncTask<W_WechatEntiy> task = new MyAsyncTask<W_WechatEntiy>(true,this,true) {

			@Override
			public W_WechatEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getWeChat(W_RechargeRecordDetailsActivity.this,
						orderSn,money,"钱包充值",
						"钱包",Type,"wallet");
			}

			@Override
			public void after(W_WechatEntiy result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						RsWechat rs = result.getRs();
						PayReq req = new PayReq();
						req.appId = rs.getAppId();
						req.partnerId = rs.getPartnerid();
						req.prepayId = rs.getPrepayid();
						req.nonceStr = rs.getNoncestr();
						req.timeStamp = rs.getTimestamp();
						req.packageValue = "Sign=WXPay";

						req.sign = rs.getSign();

						api.sendReq(req);

						// 通知后台监听器
						sendWeChatBroadcast(rs,money,"wallet");
					}else{
						Toast.makeText(W_RechargeRecordDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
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
	 * Passes null extInfo and uid and request code 10; the SDK's result returns through
	 * onActivityResult under REQUESTCODE.
	 */
	private void doUmpay(String tradeNo) {
		String extInfo = null;
		String uid = null;
		UmpPayInfoBean mUmpPayInfoBean = new UmpPayInfoBean();
		UmpayQuickPay.requestPayWithBind(this,tradeNo,extInfo,"0",uid,mUmpPayInfoBean,10);
	}

	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The raw result
	 * string is posted to myHandler so it can be parsed and the UI updated on the main thread.
	 */
	public void pay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(W_RechargeRecordDetailsActivity.this);
				// 调用支付接口
				String result = alipay.pay(orderInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				myHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 借记卡充值
		if (requestCode == REQUESTCODE) {
			// 获取返回码
			String umpresultCode = data.getStringExtra("umpResultCode");
			// "0000" is success, and navigation is left to getOrderState once the server confirms.
			// "1001" is cancel, and any other code is failure; both go straight to the details
			// screen and finish.
			if (UMPAY_SUCCESS.equals(umpresultCode)) {
				// 支付成功
				showToast("支付成功");
				isRecharge = "1";
				// When opened from the record list, this broadcast finishes every registered
				// record-detail screen, including this one.
				if ("Record".equals(source)) {
					sendDestoryRRDBroadcast();
				}
				
				// upay must be set, either in setPayStyle or by getUpayData, or this dereference
				// fails.
				getOrderState(upay.getTrade_sn());
				
			} else if (UMPAY_CANCEL.equals(umpresultCode)) {
				// 取消支付
				showToast("取消支付");
				isRecharge = "2";
				if ("Record".equals(source)) {
					sendDestoryRRDBroadcast();
				}
				
				// The details screen gets the outcome, amount, source, Umpay data and pay style;
				// the Alipay object is not included on this path.
				Bundle bundle = new Bundle();
				bundle.putString("isRecharge", isRecharge);
				bundle.putString("Money", money);
				bundle.putString("Source", source);
				bundle.putSerializable("Upay", upay);
				bundle.putInt("payStyle", payStyle);
				goIntent(W_RechargeDetailsActivity.class, bundle);
				finish();
			} else {
				showToast("支付失败");
				isRecharge = "0";
				if ("Record".equals(source)) {
					sendDestoryRRDBroadcast();
				}
				
				Bundle bundle = new Bundle();
				bundle.putString("isRecharge", isRecharge);
				bundle.putString("Money", money);
				bundle.putString("Source", source);
				bundle.putSerializable("Upay", upay);
				bundle.putInt("payStyle", payStyle);
				goIntent(W_RechargeDetailsActivity.class, bundle);
				finish();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 根据订单号，查询充值状态
	 * @param orderSn
	 */
	private void getOrderState(final String orderSn) {
		// Server rs "3" maps to isRecharge "1", and any other rs maps to "3"; for example rs "4"
		// reports pending. On a non-"100" code the message is toasted, and navigation still
		// happens with the isRecharge set by the caller, which is "1" on both success paths. This
		// method never calls finish itself.
		MyAsyncTask<W_OrderStateEntiy> task = new MyAsyncTask<W_OrderStateEntiy>(true, this,true) {

			@Override
			public W_OrderStateEntiy before(Void... params)throws Exception {
				return RemoteImpl.getInstance().getOrderState(W_RechargeRecordDetailsActivity.this, orderSn);
			}

			@Override
			public void after(W_OrderStateEntiy result) {
				if (result != null) {
					if (result.getCode().equals("100")) {
						String orderState = result.getRs();
						if ("3".equals(orderState)) {
							isRecharge = "1";
						}else{
							isRecharge = "3";
						}
						
						if ("Record".equals(source)) {
							sendDestoryRRDBroadcast();
						}
						
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Source", source);
						bundle.putString("Money", money);
						bundle.putInt("payStyle", payStyle);
						// The Alipay object travels under the key "Sing", which the details screen
						// must read under that exact name.
						bundle.putSerializable("Sing", aplipay);
						bundle.putSerializable("Upay", upay);
						goIntent(W_RechargeDetailsActivity.class, bundle);
						
						
					}else{
						if ("Record".equals(source)) {
							sendDestoryRRDBroadcast();
						}
						Toast.makeText(W_RechargeRecordDetailsActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Money", money);
						bundle.putString("Source", source);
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
	
	/**
	 * Parses the Alipay result: "9000" confirms through getOrderState; "8000", "6001" and other
	 * codes set "3", "2" and "0" and open the details screen. Navigating does not finish this
	 * activity unless the "Record" broadcast does.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					showToast(getString(R.string.pay_success));
					isRecharge = "1";
					// aplipay is read here, so it must have been set by setPayStyle or
					// getAlipayData before pay ran.
					getOrderState(aplipay.getTrade_sn());
				} else {
					// 判断resultStatus
					// 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或网络原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						isRecharge = "3";
					} else if (TextUtils.equals(resultStatus,"6001")) {
						// 支付取消
						isRecharge = "2";
					}else if(TextUtils.equals(resultStatus, "6002")){
						//支付异常
						if ("Record".equals(source)) {
							sendDestoryRRDBroadcast();
						}
						Toast.makeText(W_RechargeRecordDetailsActivity.this, "网络状态不佳，请稍侯！", Toast.LENGTH_SHORT).show();
						// Leaves the switch before the shared navigation below, so on "6002" the
						// user stays on this screen apart from the "Record" broadcast above.
						break;
					}else{
						showToast(getString(R.string.pay_fail));
						isRecharge = "0";
					}
					
					if ("Record".equals(source)) {
						sendDestoryRRDBroadcast();
					}

					Bundle bundle = new Bundle();
					bundle.putString("isRecharge", isRecharge);
					bundle.putString("Money", money);
					bundle.putString("Source", source);
					bundle.putSerializable("Sing", aplipay);
					bundle.putInt("payStyle", payStyle);
					goIntent(W_RechargeDetailsActivity.class, bundle);
					
				}
				break;
			}
			default:
				break;
			}
		};
	};
	
	/**
	 * 发送广播
	 */
	private void sendDestoryRRDBroadcast() {
		// Uses the same action that initReciver filters on, so the sender's own instance also
		// receives it.
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.rechargeRecordDetailsReciver");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending messages stops an Alipay result that arrives after destruction from
		// being handled.
		unregisterReceiver(destoryRechargeRecordDetailsReciver);
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
		}
	}
	
	public class DestoryRechargeRecordDetailsReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only this action, so any delivery finishes the activity.
			if (intent.getAction().equals("com.pridenix.wallet.receiver.rechargeRecordDetailsReciver")) {
				finish();
			}
		}
	}

}
