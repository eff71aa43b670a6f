/*
 * Receives WeChat SDK responses after a payment and, when a dumpling payment succeeds, reports it
 * to the server and opens the share screen. The order data arrives earlier through the nested
 * WechatReciver, which stores the order id and type in static fields that the activity shares.
 * onResp reads type and dumpingPaySuccessNet reads orderId, so that broadcast must arrive before
 * the payment result. The SDK handle is created in onCreate and is also given each later intent
 * from onNewIntent.
 */
package com.pridenix.dumping.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_DumplingsShareActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_DumplingPaySuccessVo;
import com.pridenix.dumping.bean.Dumpling_DumplingPayVo;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Dumpling_SinoBaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private static String orderId;
	/**
	 * Starts at "-1", becomes "1" on success and "2" on cancel.
	 */
	private String isRecharge = "-1";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling_wechat_notice);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Calling setIntent first makes getIntent() return the new intent before the SDK
		// dispatches it to onReq or onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq rep) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// A response is handled only when its type is 5 and the stored type is "Dumpling"; any
		// other response leaves the activity open with no message.
		if(resp.getType() == 5){
			if("Dumpling".equals(type)){
				// errCode is compared as text. 0 starts the server call, -2 and -1 close the
				// activity after a toast, and any other code does nothing.
				if("0".equals(String.valueOf(resp.errCode))){
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					isRecharge = "1";
					dumpingPaySuccessNet();
				}else if("-2".equals(String.valueOf(resp.errCode))){
					Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
					isRecharge = "2";
					finish();
				}else if("-1".equals(String.valueOf(resp.errCode))){
					Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}
	}

	@Override
	public void onAntiViolence(View v){}
	
	//水饺支付成功接口
	private void dumpingPaySuccessNet() {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_DumplingPaySuccessVo>(this, false, true) {

			@Override
			public Dumpling_DumplingPaySuccessVo before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().DumplingPaySuccess(orderId);
			}

			@Override
			public void after(Dumpling_DumplingPaySuccessVo result) {
				// A null result shows nothing and keeps the activity open.
				if (result != null) {
					// Code 100 counts as success: the pannikin id is passed to the share screen as
					// "paySuccessId" and this activity closes; any other code shows the server
					// message.
					if (result.getCode() == 100) {
						String paySuccessId = result.getResultList().getPannikinId().toString();
						Intent pay_intent = new Intent();
						pay_intent.setClass(WXPayEntryActivity.this, Dumpling_DumplingsShareActivity.class);
						pay_intent.putExtra("paySuccessId", paySuccessId);
						startActivity(pay_intent);
						finish();
					} else {
						Toast.makeText(WXPayEntryActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void exception() {}

		}.execute();
	}
	
	/**
	 * Static, so values written by WechatReciver outlast any single activity instance; while type
	 * stays empty, onResp ignores payment results.
	 */
	private static String type = "";
	private static Dumpling_DumplingPayVo.DumplingPayListVo weChat;
	
	/**
	 * 接收微信支付的订单信息
	 */
	public static class WechatReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.pridenix.wallet.receiver.WeChatReciver")) {
				weChat = (Dumpling_DumplingPayVo.DumplingPayListVo) intent.getSerializableExtra("WeChat");
				orderId = intent.getStringExtra("Orderid");
				// A missing "Type" extra stores null, and "Dumpling".equals(null) is false, so the
				// response is then ignored.
				type = intent.getStringExtra("Type");
			}
		}
	}
}
