/*
 * Shows the result of a wallet recharge and lets the user finish, retry or resume a payment
 * through Alipay, the Umpay quick-pay SDK or WeChat. onCreate reads a status code, a payment style
 * and the matching serialized order object from the launching intent, then sets the icon, colour
 * and button label for that status; onClick later acts on that label. Alipay results come back
 * from a worker thread through MyHandler, and Umpay results come back through onActivityResult.
 * Both paths end by starting a fresh copy of this activity with the new status and finishing the
 * current one. Broadcasts tell the record screens to update or close, and a registered receiver
 * lets other components close this screen.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.RsAplipay;
import com.pridenix.wallet.entity.RsUpay;
import com.pridenix.wallet.entity.RsWechat;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.ActivityUtil;
import com.dradatro.frame.util.NetWorkUtil;
import com.pridenix.wallet.util.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;

public class W_RechargeDetailsActivity extends W_SinoBaseActivity {

	private TextView recharge_condition_txt;
	private ImageView recharge_sucess_img;
	private TextView recharge_condtion_txt;
	private TextView recharge_detail_paystyle_recordname;
	private TextView recharge_details_time;
	private TextView recharge_detail_paystyle_name;
	private TextView recharge_detail_commmit;
	private TextView recharge_detail_money;
	private String money;
	private DestoryRechargeDetailsReciver destoryRechargeDetailsReciver;
	/**
	 * Payment channel from the "payStyle" extra: 1 balance, 2 Alipay, 3 debit card through Umpay,
	 * 4 WeChat. It is -1 when the extra is absent, and then setPayStyle leaves the channel label
	 * unset.
	 */
	int payStyle=0;
	/**
	 * Request code given to Umpay so that onActivityResult can recognise the Umpay result.
	 */
	public static final int REQUESTCODE = 10;
	private TextView recharge_state_notice;
	private IWXAPI api;
	private RsWechat wechat;
	private RsAplipay aplipay;
	/**
	 * Message "what" value that tags the Alipay result posted from the payment thread to
	 * MyHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private RsUpay upay;
	/** 银联接口当取消支付时候的返回码*/
	private static final String UMPAY_CANCEL = "1001";
	/** 银联接口当支付成功的返回码*/
	private static final String UMPAY_SUCCESS = "0000";
	/**
	 * Status that drives the screen: "0" failed, "1" succeeded, "2" waiting for payment, "3"
	 * submitted. onCreate overwrites it from the intent, and the payment callbacks set it again
	 * before relaunching. If it is null or holds any other value, no status branch runs and the
	 * layout keeps its defaults.
	 */
	private String isRecharge="-1";
	private MyHandler myHandler;
    private int payState;
	private String Type="1";
	/**上一层activity的名字*/
	private String source="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_rechargedetail_layout);
		mTemplateTitleText.setText("充值");
		// 将该app注册到微信
		api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp("WECHAT_APP_ID");
		// initView must run before the extras are applied, because setPayStyle and the status
		// branches write into the views it finds.
		initView();
		initReciver();
		source = getIntent().getStringExtra("Source");
		isRecharge = getIntent().getStringExtra("isRecharge");
		payStyle = getIntent().getIntExtra("payStyle",-1);
		money = getIntent().getStringExtra("Money");
		// The amount is shown with two decimals, so "12.5" becomes "12.50元". Float.valueOf throws
		// NumberFormatException on a non-numeric string.
		if (money != null) {
			float moneyFouble = Float.valueOf(money);
			recharge_detail_money.setText(String.format("%.2f", moneyFouble)+"元");
		}
		// Besides setting the label, this loads the channel object that the retry and back paths
		// read later.
		setPayStyle();
		// The button label set here is the exact string onClick compares against, so changing any
		// of these texts changes what the button does.
		if ("0".equals(isRecharge)) {
			recharge_sucess_img.setImageDrawable(getResources().getDrawable(R.drawable.pay_icon_failure));
			recharge_condtion_txt.setText("充值失败，请重试!");
			recharge_condtion_txt.setTextColor(getResources().getColor(R.color.w_recharge_red));
			recharge_detail_commmit.setText("重试");
		} else if ("1".equals(isRecharge)) {
			recharge_sucess_img.setImageDrawable(getResources().getDrawable(R.drawable.pay_icon_success));
			recharge_condtion_txt.setTextColor(getResources().getColor(R.color.w_recharge_green));
			recharge_condtion_txt.setText("充值成功!");
			recharge_detail_commmit.setText("完成");
		} else if ("2".equals(isRecharge)) {
			recharge_sucess_img.setImageDrawable(getResources().getDrawable(R.drawable.pay_icon_warn));
			recharge_condtion_txt.setTextColor(getResources().getColor(R.color.w_recharge_yellow));
			recharge_condtion_txt.setText("待充值!");
			recharge_detail_commmit.setText("去支付");
		}else if("3".equals(isRecharge)){
			recharge_sucess_img.setImageDrawable(getResources().getDrawable(R.drawable.pay_icon_submit));
			recharge_condtion_txt.setTextColor(getResources().getColor(R.color.w_recharge_green));
			recharge_condtion_txt.setText("提交成功!");
			recharge_detail_commmit.setText("返回");
		}
		
	}
	/**
	 * Maps payStyle to the channel label and, for styles 2 to 4, loads the order object stored
	 * under "Sing", "Upay" or "WeChat". Balance (1) has no order object, so the back paths send an
	 * empty trade number for it.
	 */
	public void setPayStyle(){
		if (payStyle == 1) {
			recharge_detail_paystyle_name.setText("余额");
		}else if (payStyle == 2) {
			aplipay = (RsAplipay) getIntent().getSerializableExtra("Sing");
			recharge_detail_paystyle_name.setText("支付宝");
		}else if (payStyle == 3) {
			recharge_detail_paystyle_name.setText("借记卡");
			upay=(RsUpay) getIntent().getSerializableExtra("Upay");
		}else if(payStyle==4){
			wechat = (RsWechat) getIntent().getSerializableExtra("WeChat");
			recharge_detail_paystyle_name.setText("微信");
		}
	}
	/**
	 * 初始化组件
	 */
	private void initView() {
		// The handler is created on the UI thread, so the Alipay result posted from the worker
		// thread is handled on the main looper.
		myHandler = new MyHandler();
		// recharge_condition_txt and recharge_condtion_txt are bound to the same view id. The
		// status text is written through recharge_condtion_txt.
		recharge_condition_txt = (TextView) findView(R.id.recharge_condtion_txt);
		recharge_sucess_img = (ImageView) findView(R.id.recharge_sucess_img);
		recharge_condtion_txt = (TextView) findView(R.id.recharge_condtion_txt);
		recharge_detail_paystyle_recordname = (TextView) findView(R.id.recharge_detail_paystyle_recordname);
		recharge_details_time = (TextView) findView(R.id.recharge_details_time);
		recharge_detail_paystyle_name = (TextView) findView(R.id.recharge_detail_paystyle_name);
		recharge_detail_commmit = (TextView) findView(R.id.recharge_detail_commmit);
		recharge_detail_money = (TextView) findView(R.id.recharge_detail_money);
		// Clicks on the action button are routed to this activity's onClick.
		recharge_detail_commmit.setOnClickListener(this);

		//左上角返回键的点击事件
		mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if("Record".equals(source)){//需要返回到Record页面，发送receiver，将先前页面activity销毁
					// The trade number is picked by payStyle. Any style other than 2 to 4 sends an
					// empty string.
					String orderSn ="";
					
					if(payStyle==2){
						orderSn  = aplipay.getTrade_sn();
					}else if(payStyle==3){
						orderSn = upay.getTrade_sn();
					}else if(payStyle==4){
						orderSn = wechat.getTrade_sn();
					}
					updateRechargeRecordBroadcast(isRecharge,orderSn);
					finish();
				}else{//来自订单支付界面，返回到home页面
					exit();
					Intent intent = new Intent(W_RechargeDetailsActivity.this,W_HomeActivity.class);
					startActivity(intent);
				}
			}
		});
	}
	/**
	 * 告诉RechargeRecordActivity修改该条充值记录的状态
	 * @param isRecharge_
	 * @param msn
	 */
	private void updateRechargeRecordBroadcast(String isRecharge_,String msn){
		// Sends the current status and trade number so the record list can update the matching
		// entry. setPackage limits delivery to this app.
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.rechargeRecordReciver");
		intent.setPackage(getPackageName());
		intent.putExtra("isRecharge", isRecharge_);
		intent.putExtra("orderSn", msn);
		sendBroadcast(intent);
	}
	/**
	 * 注册广播
	 */
	private void initReciver() {
		// Registered in onCreate and unregistered in onDestroy. A broadcast with this action
		// finishes the activity.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pridenix.wallet.receiver.rechargeDetailsActivityReciver");
		destoryRechargeDetailsReciver = new DestoryRechargeDetailsReciver();
		registerReceiver(destoryRechargeDetailsReciver, intentFilter);
	}
	@Override
	public void onClick(View v) {
		// Every branch below is chosen by the current button label, not by the status field, so
		// the label and isRecharge have to stay in step.
		int viewId = v.getId();
		if (viewId == R.id.recharge_detail_commmit) {
			if (recharge_detail_commmit.getText().equals("完成")) {
				if("Record".equals(source)){
					String orderSn ="";
					if(payStyle==2){
						orderSn  = aplipay.getTrade_sn();
					}else if(payStyle==3){
						orderSn = upay.getTrade_sn();
					}else if(payStyle==4){
						orderSn = wechat.getTrade_sn();
					}
					updateRechargeRecordBroadcast(isRecharge,orderSn);
					finish();
				}else{
					exit();
					Intent intent = new Intent(this,W_HomeActivity.class);
					startActivity(intent);
				}
			}
			// A retry reuses the stored channel data: Alipay gets the sign string as order info,
			// Umpay gets the trade_no, and WeChat gets a PayReq built from the prepay fields.
			if (recharge_detail_commmit.getText().equals("重试")) {
				if (payStyle == 2) {
					pay(aplipay.getSign());
				}else if (payStyle == 3) {
					doUmpay(upay.getTrade_no());
				}else if (payStyle == 4) {
					boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;//首先判断微信是否支持支付
					/**微信支付 */
					//判断是否已经安装微信
					if (ActivityUtil.checkApkExist(this, "com.tencent.mm")){
						if (isPaySupported) {
							PayReq req = new PayReq();
							req.appId = wechat.getAppId();
							req.partnerId = wechat.getPartnerid();
							req.prepayId = wechat.getPrepayid();
							req.nonceStr = wechat.getNoncestr();
							req.timeStamp = wechat.getTimestamp();
							req.packageValue = "Sign=WXPay";
							req.sign =  wechat.getSign();
							// The WeChat result does not come back to this activity. The broadcast
							// passes the order, the amount, the "wallet" type and the source on to
							// the WeChatReciver action.
							api.sendReq(req);
							sendWeChatBroadcast(wechat,money,"wallet");
						}else{
							Toast.makeText(W_RechargeDetailsActivity.this, "当前微信版本不支持支付！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(W_RechargeDetailsActivity.this, "请先安装微信！", Toast.LENGTH_SHORT).show();
					}
				}
			}
			// "去支付" runs the same payment paths as a retry.
			if (recharge_detail_commmit.getText().equals("去支付")) {
				if (payStyle == 2) {
					pay(aplipay.getSign());
				}else if (payStyle == 3) {
					doUmpay(upay.getTrade_no());
				}else if (payStyle == 4) {
					boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;//首先判断微信是否支持支付
					/**微信支付 */
					if (ActivityUtil.checkApkExist(this, "com.tencent.mm")){
						if (isPaySupported) {
							PayReq req = new PayReq();
							req.appId = wechat.getAppId();
							req.partnerId = wechat.getPartnerid();
							req.prepayId = wechat.getPrepayid();
							req.nonceStr = wechat.getNoncestr();
							req.timeStamp = wechat.getTimestamp();
							req.packageValue = "Sign=WXPay";
							req.sign =  wechat.getSign();
							api.sendReq(req);
							sendWeChatBroadcast(wechat,money,"wallet");
						}else{
							Toast.makeText(W_RechargeDetailsActivity.this, "当前微信版本不支持支付！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(W_RechargeDetailsActivity.this, "请先安装微信！", Toast.LENGTH_SHORT).show();
					}
				}

			}
			// "返回" navigates exactly like the completion button and the back key.
			if (recharge_detail_commmit.getText().equals("返回")) {
				if("Record".equals(source)){
					String orderSn ="";
					if(payStyle==2){
						orderSn  = aplipay.getTrade_sn();
					}else if(payStyle==3){
						orderSn = upay.getTrade_sn();
					}else if(payStyle==4){
						orderSn = wechat.getTrade_sn();
					}
					updateRechargeRecordBroadcast(isRecharge,orderSn);
					finish();
				}else{
					exit();
					Intent intent = new Intent(this,W_HomeActivity.class);
					startActivity(intent);
				}
			} else if (viewId == R.id.wallet_noData) {
				// 当出现网络问题,在点击时候再次去判断网络是否连接通畅
				if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
					showToast("请检查网络是否连接！");
					loadError(true);
				} else {
					loadError(false);
				}
			}
		}

	}
	
	/**
	 * 访问WeChatReciver广播
	 * @param rs
	 * @param str
	 * @param type
	 */
	private void sendWeChatBroadcast(RsWechat rs,String str,String type){
		// Besides the WeChat order, the broadcast carries the amount, the given type and this
		// screen's source.
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.WeChatReciver");
		intent.setPackage(getPackageName());
		intent.putExtra("WeChat", rs);
		intent.putExtra("Money", str); 
		intent.putExtra("Type", type);
		intent.putExtra("Source", source);
		sendBroadcast(intent);
	}
	/**
	 * 访问银联支付接口
	 * @param trade_no
	 */
	private void doUmpay(String trade_no){
		// Only the trade number is filled in, and the bean is passed empty. The outcome comes back
		// through onActivityResult with REQUESTCODE.
		UmpPayInfoBean bean = new UmpPayInfoBean();
		UmpayQuickPay.requestPayWithBind(this, trade_no, null, "0", null, bean, REQUESTCODE);
	}
	/**
	 * 访问支付宝支付控件的方法
	 * @param orderInfo
	 */
	public void pay(final String orderInfo) {
		// PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its raw
		// result string is handed to myHandler as an SDK_PAY_FLAG message.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask aliPay = new PayTask(W_RechargeDetailsActivity.this);
				// 调用支付接口，获取支付结果
				String result = aliPay.pay(orderInfo);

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
	
	/**
	 * 查询订单状态，支付宝查询后返回状态
	 */
	private void getOrderState(final String orderSn){
		// Asks the server for the order state in the background, then reopens this screen with the
		// resulting status. A null result, or an exception, leaves the current screen unchanged.
		MyAsyncTask<W_OrderStateEntiy> task = new MyAsyncTask<W_OrderStateEntiy>(true,W_RechargeDetailsActivity.this,true) {

			@Override
			public  W_OrderStateEntiy before(Void... params) throws Exception {
				return RemoteImpl.getInstance(). getOrderState(W_RechargeDetailsActivity.this,orderSn);
			}

			@Override
			public void after( W_OrderStateEntiy result) {
				if (result != null) {
					// Only code "100" means the query succeeded. For any other code, the current
					// isRecharge is kept, a toast is shown, and the screen is still relaunched.
					if (result.getCode().equals("100")) {
						String orderState= result.getRs();
						// A server state of "3" maps to success ("1"). For example, a state of "1"
						// maps to "3" and shows the submitted screen.
						if("3".equals(orderState)){
							isRecharge = "1";
						}else{
							isRecharge = "3";//交易等待状态
						}
						
						if("Record".equals(source)){//需要返回到Record页面，发送receiver，将先前页面activity销毁
							sendDestoryRRDBroadcast();
						}
						
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Money",money);
						bundle.putString("Source", source);
						bundle.putInt("payStyle", payStyle);//支付类型
						bundle.putSerializable("Sing", aplipay);//支付宝
						bundle.putSerializable("Upay", upay);//银联
						// The new instance rebuilds the whole screen from this bundle, and finish
						// removes the current one so only a single details screen remains.
						goIntent(W_RechargeDetailsActivity.class,bundle);
						finish();
					} else {
						if("Record".equals(source)){//需要返回到Record页面，发送receiver，将先前页面activity销毁
							sendDestoryRRDBroadcast();
						}
						Toast.makeText(W_RechargeDetailsActivity.this, "订单状态查询失败", Toast.LENGTH_SHORT).show();
						
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Money",money);
						bundle.putString("Source", source);
						bundle.putSerializable("Sing", aplipay);//支付宝
						bundle.putSerializable("Upay", upay);//银联
						bundle.putInt("payStyle", payStyle);
						goIntent(W_RechargeDetailsActivity.class,bundle);
						finish();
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
	 * 银联接口返回回调函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the Umpay request is handled, and super is called only inside this branch.
		if (requestCode == REQUESTCODE) {
			String umpresultCode = data.getStringExtra("umpResultCode");
			// "0000" is not final: it first sets "1", then confirms with getOrderState, which
			// performs the relaunch. "1001" leads to the waiting-for-payment screen, and any other
			// code leads to the failure screen.
			if (UMPAY_SUCCESS.equals(umpresultCode)) {
				showToast("支付成功");
				isRecharge = "1";
				// The record details screen is closed before relaunching, so going back does not
				// land on a stale entry.
				if("Record".equals(source)){
					sendDestoryRRDBroadcast();
				}
				getOrderState(upay.getTrade_sn());
			} else if (UMPAY_CANCEL.equals(umpresultCode)) {
				showToast("取消支付");
				isRecharge = "2";
				if("Record".equals(source)){
					sendDestoryRRDBroadcast();
				}
				Bundle bundle = new Bundle();
				bundle.putString("isRecharge", isRecharge);
				bundle.putString("Money", money);
				bundle.putString("Source", source);
				bundle.putSerializable("Upay", upay);
				bundle.putInt("payStyle", payStyle);
				goIntent(W_RechargeDetailsActivity.class,bundle);
				finish();
			} else {
				showToast("支付失败");
				isRecharge = "0";
				if("Record".equals(source)){
					sendDestoryRRDBroadcast();
				}
				Bundle bundle = new Bundle();
				bundle.putString("isRecharge", isRecharge);
				bundle.putString("Money", money);
				bundle.putString("Source", source);
				bundle.putSerializable("Upay", upay);
				bundle.putInt("payStyle", payStyle);
				goIntent(W_RechargeDetailsActivity.class,bundle);
				finish();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * 访问RechargeRecordReciver广播，销毁原来页面activity
	 */
	private void sendDestoryRRDBroadcast(){
		// Carries no extras. It only signals the record details screen to close.
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.rechargeRecordDetailsReciver");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
	/**
	 * 支付宝支付的回调函数
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult parses the raw Alipay string, and resultStatus decides the branch
				// below.
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();
				 String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					W_RechargeDetailsActivity.this.isRecharge = "1";
					// Success is still confirmed by the server. getOrderState performs the
					// relaunch, so this branch breaks before the shared relaunch below.
					getOrderState(aplipay.getTrade_sn());//改变订单状态
					 break;
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						// An unconfirmed result shows the submitted screen.
						W_RechargeDetailsActivity.this.isRecharge = "3";
					} else if (TextUtils.equals(resultStatus, "6001")) {
						// "6001" shows the waiting-for-payment screen, whose button offers to pay
						// again.
						W_RechargeDetailsActivity.this.isRecharge = "2";
					} else if (TextUtils.equals(resultStatus, "6002")) {
						
						// For "6002", only a toast is shown and the handler breaks without
						// relaunching. The current screen and its button stay, while the record
						// details screen is still told to close.
						if("Record".equals(source)){
							sendDestoryRRDBroadcast();
						}
						Toast.makeText(W_RechargeDetailsActivity.this, "网络状态不佳，请稍侯！", Toast.LENGTH_SHORT).show();
						break;
					} else {
						W_RechargeDetailsActivity.this.isRecharge = "0";
					}
				}
				// This relaunch is shared by "8000", "6001" and every unlisted status.
				if("Record".equals(source)){//需要返回到Record页面，发送receiver，将先前页面activity销毁
					sendDestoryRRDBroadcast();
				}
				Bundle bundle = new Bundle();
				bundle.putString("isRecharge", isRecharge);
				bundle.putString("Money",money);
				bundle.putString("Source", source);
				bundle.putSerializable("Sing", aplipay);
				bundle.putInt("payStyle", payStyle);
				goIntent(W_RechargeDetailsActivity.class,bundle);
				finish();
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initReciver.
		unregisterReceiver(destoryRechargeDetailsReciver);
		// Drops any pending Alipay result, so a destroyed screen cannot relaunch itself.
		if (myHandler != null) myHandler.removeCallbacksAndMessages(null);
	}
	/**
	 * Lets other components close this screen by broadcasting the rechargeDetailsActivityReciver
	 * action.
	 */
	public class DestoryRechargeDetailsReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.pridenix.wallet.receiver.rechargeDetailsActivityReciver")) {
				finish();
			}
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back get the default handling. Back follows the same navigation as the
		// title bar's back button.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		if("Record".equals(source)){//需要返回到Record页面，发送receiver，将先前页面activity销毁
			String orderSn ="";
			if(payStyle==2){
				orderSn  = aplipay.getTrade_sn();
			}else if(payStyle==3){
				orderSn = upay.getTrade_sn();
			}else if(payStyle==4){
				orderSn = wechat.getTrade_sn();
			}
			updateRechargeRecordBroadcast(isRecharge,orderSn);
			finish();
		}else{
			exit();
			Intent intent = new Intent(W_RechargeDetailsActivity.this,W_HomeActivity.class);
			startActivity(intent);
		}
		// After the custom navigation, the back key still falls through to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
