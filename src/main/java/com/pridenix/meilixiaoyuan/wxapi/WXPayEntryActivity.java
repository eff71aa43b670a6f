/*
 * Receives WeChat payment results and sends the user on according to which flow started the
 * payment. WechatReciver must receive the "com.pridenix.wallet.receiver.WeChatReciver" broadcast
 * before the result arrives, because it fills the static fields that onResp reads. onCreate and
 * onNewIntent pass the launching intent to the WeChat API, which calls onResp. In the "Dumpling"
 * flow, a success calls the dumpling pay-success service and then opens the share screen. In the
 * "wallet" flow, the activity broadcasts closes to the recharge screens, checks the order state
 * and opens W_RechargeDetailsActivity with the outcome in isRecharge.
 */
package com.pridenix.meilixiaoyuan.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pridenix.dumping.activity.Dumpling_DumplingsShareActivity;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.bean.Dumpling_DumplingPaySuccessVo;
import com.pridenix.dumping.bean.Dumpling_DumplingPayVo;
import com.pridenix.meilixiaoyuan.R;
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
 * 微信支付界面
 */
public class WXPayEntryActivity extends Dumpling_SinoBaseActivity implements IWXAPIEventHandler{
	
	/**
	 * Created in onCreate. onNewIntent uses it, so it relies on onCreate having run first.
	 */
	private IWXAPI api;
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	/**
	 * Passed to W_RechargeDetailsActivity as "isRecharge": "1" for success, "2" for cancel, and
	 * "3" when the order state is not "3".
	 */
	private String isRecharge="-1";
	/**
	 * Sent unchanged as the "payStyle" extra each time the recharge details screen is opened.
	 */
	private int payStyle=4;
	//微信支付时需要的实体
	private static RsWechat weChat;
	private static  String money;
	private static String source;
	private static String type ="";    //Dumpling	饺子支付  wallet	钱包充值
	private static Dumpling_DumplingPayVo.DumplingPayListVo D_weChat; 
	private static String orderId;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dumpling_wechat_notice);
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    	
        Intent intent = getIntent();
        // Dispatches the intent to this handler's onReq or onResp.
        api.handleIntent(intent, this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so that getIntent returns the latest delivery.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == 5){    //微信支付的回调
			
			if("Dumpling".equals(type)){     //判断是哪个业务模块调用的微信支付
				// Error codes other than 0, -2 and -1 match no branch, so the activity stays open.
				// On success it also stays open until dumpingPaySuccessNet finishes it.
				if("0".equals(String.valueOf(resp.errCode))){
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					isRecharge="1";
					//请求支付是否成功的接口
					dumpingPaySuccessNet();
				}else if("-2".equals(String.valueOf(resp.errCode))){
					Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
					isRecharge="2";
					finish();
				}else if("-1".equals(String.valueOf(resp.errCode))){
					Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
					finish();
				}
			}else if("wallet".equals(type)){  
				// On success, finish waits for getOrderState's reply, so the screen stays up until
				// the order state is known.
				if("0".equals(String.valueOf(resp.errCode))){
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					isRecharge="1";
					// Both closing broadcasts are sent before a new details screen is opened, so
					// an earlier instance does not remain underneath it.
					sendDestoryRDBroadcast();   //销毁充值详情界面
					
					if("Record".equals(source)){    //订单界面判断是否还需要销毁充值界面
						sendDestoryRRDBroadcast();
					}
					
					//调用订单接口
					getOrderState(weChat.getTrade_sn());
					
				}else if("-2".equals(String.valueOf(resp.errCode))){
					Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
					isRecharge="2";
					sendDestoryRDBroadcast();    //销毁充值详情界面
					
					if("Record".equals(source)){    //订单界面判断是否还需要销毁充值界面
						sendDestoryRRDBroadcast();
					}
					
					LogUtils.v("充值详情---2-2-"+weChat.getAppId());
					
					// Builds the same extras as getOrderState, but with isRecharge "2".
					Bundle extras = new Bundle();
					extras.putString("isRecharge", isRecharge);
					extras.putString("Money", money);
					extras.putString("Source", source);
					extras.putInt("payStyle", payStyle);
					extras.putSerializable("WeChat", weChat);
					goIntent(W_RechargeDetailsActivity.class, extras);
					
					finish();
				}else if("-1".equals(String.valueOf(resp.errCode))){
					// Unlike the other two branches, this one sends only the record broadcast and
					// opens no details screen.
					Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
					
					if("Record".equals(source)){    //订单界面判断是否还需要销毁充值界面
						sendDestoryRRDBroadcast();
					}
					finish();
				}
			}
			
			
		}
	}
	
	
	/**
	 * 查询订单状态
	 * @param orderSn
	 */
	private void getOrderState(final String orderSn){
		
		new MyAsyncTask<W_OrderStateEntiy>(true,WXPayEntryActivity.this,true){
			
			@Override
			public W_OrderStateEntiy before(Void... param) throws Exception {
				
				// Looks up the state of the wallet order using the trade number taken from weChat.
				return RemoteImpl.getInstance().getOrderState(WXPayEntryActivity.this, orderSn);
			}
			
			@Override
			public void after(W_OrderStateEntiy result) {
				
				// A null result does nothing, which leaves this activity open.
				if (null != result) {
					if (result.getCode().equals("100")) {
						
						String itemState = result.getRs();
						// For example, rs "3" gives isRecharge "1", and rs "2" gives "3".
						if("3".equals(itemState)){   //充值成功
							isRecharge="1";
						}else{
							isRecharge="3";
						}
						Bundle extras = new Bundle();
						extras.putString("isRecharge", isRecharge);
						extras.putString("Money", money);
						extras.putString("Source", source);
						extras.putInt("payStyle", payStyle);
						extras.putSerializable("WeChat", weChat);
						goIntent(W_RechargeDetailsActivity.class, extras);
						
						finish();
						
					} else {
						// isRecharge is still "1" from onResp here, so the details screen is
						// opened as a success even though the lookup failed.
						Toast.makeText(WXPayEntryActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						
						Bundle extras = new Bundle();
						extras.putString("isRecharge", isRecharge);
						extras.putString("Money", money);
						extras.putString("Source", source);
						extras.putInt("payStyle", payStyle);
						extras.putSerializable("WeChat", weChat);
						goIntent(W_RechargeDetailsActivity.class, extras);
						
						finish();
					}
				}
			}
			
			@Override
			public void exception() {}
		}.execute();
	}
	
    @Override
    public void goIntent(Class<?> toClsActivity, Bundle extras) {
 
        Intent intent = new Intent(this, toClsActivity);
 
        if (extras != null) {
            intent.putExtras(extras);
        }
 
        startActivity(intent);
    }
    
    /**   充值详情界面接收广播，用于销毁充值详情界面  **/
    private void sendDestoryRDBroadcast(){
    	Intent intent = new Intent();
    	// These action strings must match the actions the recharge screens register for. Otherwise
    	// those screens are not closed.
    	intent.setAction("com.pridenix.wallet.receiver.rechargeDetailsActivityReciver");
    	sendBroadcast(intent);
    }
    
	/**  订单列表界面接收广播，用于销毁充值详情界面 **/
	private void sendDestoryRRDBroadcast(){
		Intent intent = new Intent();
		intent.setAction("com.pridenix.wallet.receiver.rechargeRecordDetailsReciver");
		sendBroadcast(intent);
	}

	@Override
	public void onAntiViolence(View v) {
		
	}
	
	/**饺子支付成功后的接口  **/
	private void dumpingPaySuccessNet(){
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_DumplingPaySuccessVo>(WXPayEntryActivity.this,false,true){

			@Override
			public Dumpling_DumplingPaySuccessVo before(Void... params)
					throws Exception {
				// Uses the static orderId that WechatReciver set in the "Dumpling" branch.
				return Dumpling_RemoteImpl.getInstance().DumplingPaySuccess(orderId);
			}

			@Override
			public void after(Dumpling_DumplingPaySuccessVo result) {
				if(result != null){
					// Only code 100 moves on, passing pannikinId as "paySuccessId". Any other code
					// shows the message and keeps the activity open.
					if(result.getCode() == 100){
						String paySuccessId = result.getResultList().getPannikinId().toString();
						
						//创建支付完成跳转的意图
						Intent pay_intent = new Intent();
						pay_intent.setClass(WXPayEntryActivity.this,Dumpling_DumplingsShareActivity.class);
						pay_intent.putExtra("paySuccessId", paySuccessId);
						startActivity(pay_intent);
						finish();
					}else{
						Toast.makeText(WXPayEntryActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void exception() {
				
			}
			
		}.execute();
	}
	
	
	/**
	 * A static nested class holds no activity instance, so it stores what it receives in the outer
	 * class's static fields.
	 */
	public static class WechatReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if (intent.getAction().equals("com.pridenix.wallet.receiver.WeChatReciver")) {
				type = intent.getStringExtra("Type");
				
				// Any other Type value still replaces type, which makes onResp ignore the next
				// response. The payment data from earlier broadcasts is left in place.
				if("Dumpling".equals(type)){
					D_weChat = (Dumpling_DumplingPayVo.DumplingPayListVo) intent.getSerializableExtra("WeChat");
					orderId = intent.getStringExtra("Orderid");
				}else if("wallet".equals(type)){
					weChat = (RsWechat) intent.getSerializableExtra("WeChat");
					money = intent.getStringExtra("Money");
					source = intent.getStringExtra("Source");
				}
				
			}
			
		}
	}
	
	
}
