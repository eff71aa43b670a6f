/*
 * Handles the WeChat payment result for a wallet recharge and routes the user to the recharge
 * details screen. The nested receiver stores the order data in static fields before payment
 * starts. When WeChat reopens this activity, handleIntent dispatches to onResp. On success, onResp
 * broadcasts close signals and queries the server order state through getOrderState before opening
 * the details screen. A cancel opens the details screen directly, and a failure just closes.
 */
package com.pridenix.wallet.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.activity.W_RechargeDetailsActivity;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.RsWechat;
import com.pridenix.wallet.entity.W_OrderStateEntiy;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.LogUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付相关类
 * 
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	private TextView midtext;
	/**
	 * Result code handed to the details screen: "1" paid, "2" cancelled, "3" paid in WeChat but
	 * the server order state is not "3"; "-1" until a result arrives.
	 */
	private String isRecharge = "-1";
	private int payStyle = 4;

	/**
	 * These are static so the receiver, which has no activity instance, can fill them before
	 * WeChat relaunches this activity; onResp reads them afterwards.
	 */
	private static RsWechat weChat;
	private static String str;
	private static String type = "";
	private static String source;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_wechat_notice);
		
		midtext = (TextView) this.findViewById(R.id.wechat_title_middle_txt);

		api = WXAPIFactory
				.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Dispatches the launching intent to onReq or onResp on this handler.
		api.handleIntent(getIntent(), this);
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		 // setIntent keeps getIntent in step with the newest WeChat callback when the activity is
		 // reused.
		 setIntent(intent);
		    api.handleIntent(intent, this);
	}
	
	@Override
	public void onReq(BaseReq rep) {

	}

	/**
	 * 错误码：
	 * 0：支付成功
	 * -1：支付失败
	 * -2：支付取消
	 */
	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付回调类型
		if (resp.getType() == 5
				&& "wallet".equals(type)) {
			midtext.setText("充值");
			// Status codes are compared as strings, so errCode 0 gives "0".
			if ("0".equals(String.valueOf(resp.errCode))) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				isRecharge = "1";
				sendDestoryRDBroadcast();
				if ("Record".equals(source))
					sendDestoryRRDBroadcast();
				// The WeChat client result alone does not decide the final state; the server order
				// status does.
				getOrderState(weChat.getTrade_sn());
			} else {
				if ("-2".equals(String.valueOf(resp.errCode))) {
					Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
					isRecharge = "2";
					sendDestoryRDBroadcast();
					if ("Record".equals(source))
						sendDestoryRRDBroadcast();
					LogUtils.v("充值详情---2-2-"+weChat.getAppId());
					Bundle bundle = new Bundle();
					bundle.putString("isRecharge", isRecharge);
					bundle.putString("Money", str);
					bundle.putString("Source", source);
					bundle.putInt("payStyle", payStyle);
					bundle.putSerializable("WeChat", weChat);
					goIntent(W_RechargeDetailsActivity.class, bundle);
					finish();
				} else {
					// A failure opens no details screen, and only the record screen is told to
					// close.
					if ("-1".equals(String.valueOf(resp.errCode))) {
						Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
						if ("Record".equals(source))
							sendDestoryRRDBroadcast();
						
						finish();
					}
				}

			}
		}
	}

	private void getOrderState(final String orderSn) {
		MyAsyncTask<W_OrderStateEntiy> mTask = new MyAsyncTask<W_OrderStateEntiy>(
				this, true) {

			@Override
			public W_OrderStateEntiy before(Void... params) throws Exception {
				// Runs off the UI thread; after() receives its return value.
				return RemoteImpl.getInstance().getOrderState(
						WXPayEntryActivity.this, orderSn);
			}

			@Override
			public void after(W_OrderStateEntiy result) {
				if (result != null) {
					// Only code "100" carries a usable order state in getRs. For example, rs "3"
					// gives isRecharge "1" and rs "2" gives "3".
					if (result.getCode().equals("100")) {
						String orderState = result.getRs();
						if ("3".equals(orderState))
							isRecharge = "1";
						else
							isRecharge = "3";
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Money", str);
						bundle.putString("Source", source);
						bundle.putInt("payStyle", payStyle);
						bundle.putSerializable("WeChat", weChat);
						goIntent(W_RechargeDetailsActivity.class, bundle);
						finish();
					} else {
						Toast.makeText(WXPayEntryActivity.this,
								result.getMsg(), Toast.LENGTH_SHORT).show();
						Bundle bundle = new Bundle();
						bundle.putString("isRecharge", isRecharge);
						bundle.putString("Money", str);
						bundle.putString("Source", source);
						bundle.putInt("payStyle", payStyle);
						bundle.putSerializable("WeChat", weChat);
						goIntent(W_RechargeDetailsActivity.class, bundle);
						finish();
					}
				}
			}

			@Override
			public void exception() {

			}
		};
		mTask.execute();
	}

	/**
	 * 跳转
	 */
	public void goIntent(Class<?> toClsActivity, Bundle bundle) {
		Intent intent = new Intent(this, toClsActivity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	/**
	 * Tells the recharge details screen listening on this action to close, so a fresh one replaces
	 * it.
	 */
	private void sendDestoryRDBroadcast() {
		Intent box = new Intent();
		box.setAction("com.pridenix.wallet.receiver.rechargeDetailsActivityReciver");
		sendBroadcast(box);
	}
	private void sendDestoryRRDBroadcast() {
		Intent box = new Intent();
		box.setAction("com.pridenix.wallet.receiver.rechargeRecordDetailsReciver");
		sendBroadcast(box);
	}
	/**
	 * Must receive its broadcast before payment. If type is not "wallet", including null or the
	 * default "", onResp ignores every result. If weChat was never set, the success and cancel
	 * paths fail when they read it.
	 */
	public static class WechatReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context content, Intent intent) {
			if (intent.getAction().equals(
					"com.pridenix.wallet.receiver.WeChatReciver")) {
				weChat = (RsWechat) intent.getSerializableExtra("WeChat");
				str = intent.getStringExtra("Money");
				type = intent.getStringExtra("Type");
				source = intent.getStringExtra("Source");
			}
		}
	}
}
