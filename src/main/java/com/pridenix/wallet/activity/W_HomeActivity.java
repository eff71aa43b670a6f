/*
 * Shows the wallet home screen with the balance, the pay-password prompt and the bank-card count,
 * and sends each tap to the matching wallet screen. getData loads these values on create and on
 * each new intent. W_ChangeBalanceReciver passes later changes as messages to BalanceHandler,
 * which writes the same fields and views. Taps on gated items first check userId and send a user
 * who is not logged in to the login screen. Both receivers registered in onCreate are removed in
 * onDestroy.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoValueManager;
import com.pridenix.wallet.entity.W_HomeBalanceEntity;
import com.pridenix.wallet.receiver.W_ChangeBalanceReciver;
import com.pridenix.wallet.receiver.W_NetworkStatusReceiver;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.LogUtils;
import com.dradatro.frame.util.NetWorkUtil;

public class W_HomeActivity extends W_SinoBaseActivity implements View.OnClickListener {

	private TextView notice_text, account_balance_text,
			account_balance_right_red_dot, my_bankcard_num;
	private RelativeLayout account_balance, recharge_layout,
			withdrawal_layout, my_bankcard_layout, pay_password_layout,
			coupons_layout;
	private BalanceHandler balanceHandler;
	private W_ChangeBalanceReciver ChangeBalanceReciver;
	/**
	 * Balance kept as text. It is parsed with Double.valueOf when withdrawal opens, so it must
	 * stay numeric, for example "12.50" becomes 12.5. getData and handler message 1 set it.
	 */
	private String blanceTxt = "0.0"; // 余额
	/**
	 * Stays empty until getData or handler message 2 sets it.
	 */
	private String isHaspass = ""; // ==Y 有密码，==N 没有密码
	/**
	 * Read once in onCreate. An empty value means no user, and every gated tap then goes to login.
	 */
	private String userId = "";
	private W_NetworkStatusReceiver netStatusReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_activity_main);
		showView(mRightLayout);
		userId = SinoValueManager.getUserId(this);
		// init must run before initReciver, because the receiver is built with balanceHandler,
		// which init creates. In the reverse order the receiver would get null.
		init();
		initReciver();
		getData();
		monitorNetworkStatus();
	}

	/**
	 * 监听网络变化广播
	 */
	private void monitorNetworkStatus() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netStatusReceiver = new W_NetworkStatusReceiver();
		registerReceiver(netStatusReceiver, filter);
	}

	private void initReciver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.pridenix.wallet.receiver.ChangeBalanceReciver");
		// This receiver hands its updates to BalanceHandler, where they arrive as message codes 1
		// to 3.
		ChangeBalanceReciver = new W_ChangeBalanceReciver(balanceHandler);
		registerReceiver(ChangeBalanceReciver, intentFilter);

	}

	/**
	 * 初始化
	 */
	private void init() {
		balanceHandler = new BalanceHandler();
		notice_text = (TextView) findViewById(R.id.notice_text);
		account_balance_text = (TextView) findViewById(R.id.account_balance_text);
		my_bankcard_num = (TextView) findViewById(R.id.my_bankcard_num);
		account_balance_right_red_dot = (TextView) findViewById(R.id.account_balance_right_red_dot);
		account_balance = (RelativeLayout) findViewById(R.id.account_balance);
		recharge_layout = (RelativeLayout) findViewById(R.id.recharge_layout);
		withdrawal_layout = (RelativeLayout) findViewById(R.id.withdrawal_layout);
		my_bankcard_layout = (RelativeLayout) findViewById(R.id.my_bankcard_layout);
		pay_password_layout = (RelativeLayout) findViewById(R.id.pay_password_layout);
		coupons_layout = (RelativeLayout) findViewById(R.id.coupons_layout);

		notice_text.setOnClickListener(this);
		account_balance.setOnClickListener(this);
		recharge_layout.setOnClickListener(this);
		withdrawal_layout.setOnClickListener(this);
		my_bankcard_layout.setOnClickListener(this);
		pay_password_layout.setOnClickListener(this);
		coupons_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.notice_text) {
			// Every item except wallet_noData follows this pattern: with no user, go to login,
			// otherwise open the target screen.
			if(userId.equals("")){
				goLogin();
			}else{
				Bundle setting_bundle = new Bundle();
				setting_bundle.putString("title_flag", "3");
				goIntent(W_PayPasswordActivity.class, setting_bundle);
			}
		} else if (id == R.id.account_balance) {
			if(userId.equals("")){
				goLogin();
			}else{
				// The dot is hidden once the user opens the details. Handler message 1 or a later
				// getData with BalanceChange "Y" shows it again.
				account_balance_right_red_dot.setVisibility(View.GONE);
				goIntent(W_BalanceDetailActivity.class);
			}
		} else if (id == R.id.recharge_layout) {
			if(userId.equals("")){
				goLogin();
			}else{
				goIntent(W_RechargelActivity.class);
			}
		} else if (id == R.id.withdrawal_layout) {
			if(userId.equals("")){
				goLogin();
			}else{
				Bundle setting_bundle = new Bundle();
				setting_bundle.putString("IsHasPass", isHaspass);
				setting_bundle.putDouble("BlanceTxt", Double.valueOf(blanceTxt));
				goIntent(W_WithDrawalActivity.class, setting_bundle);
			}
		} else if (id == R.id.my_bankcard_layout) {
			if(userId.equals("")){
				goLogin();
			}else{
				goIntent(W_MyBankActivity.class);
			}
		} else if (id == R.id.pay_password_layout) {
			if(userId.equals("")){
				goLogin();
			}else{
				// Only "N" or "Y" leads to a screen. While isHaspass is still empty, before any
				// data has arrived, this tap does nothing.
				if(isHaspass.equals("N")){
					Bundle setting = new Bundle();
					setting.putString("title_flag", "3");
					goIntent(W_PayPasswordActivity.class, setting);
				}else if(isHaspass.equals("Y")){
					goIntent(W_PayPasswordUpdateActivity.class);
				}
			}
		} else if (id == R.id.coupons_layout) {
			if(userId.equals("")){
				goLogin();
			}else{
				goIntent(W_CouponActivity.class);
			}
		} else if (id == R.id.wallet_noData) {
			// A network type of 0 is treated as no connection, so the error view stays. Any other
			// type hides it and reloads.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
				getData();
			}
		}

	}
	public void goLogin(){
		
		// The login screen is started by its class name. finish then closes this screen, so
		// pressing back from login does not come back here.
		goIntent("com.pridenix.sinologin.activity.login.mlxy.LoginActivity");
		finish();
	}
	/**
	 * Created in init on the UI thread, so its messages run there and may touch views. what=1
	 * carries the new balance text in obj, 2 means a password now exists, and 3 carries the
	 * bank-card count as text.
	 */
	public class BalanceHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				LogUtils.v("(CharSequence) msg.obj---" + (CharSequence) msg.obj);
				blanceTxt = (String) msg.obj;
				account_balance_text.setText("￥" + (String) msg.obj);
				account_balance_right_red_dot.setVisibility(View.VISIBLE);
				break;
			case 2:
				isHaspass = "Y";
				notice_text.setVisibility(View.GONE);
				break;
			case 3:
				// A count of "0" shows not added, and other counts get the unit suffix, for
				// example "2" becomes "2张".
				if(((String)msg.obj).equals("0")){
					my_bankcard_num.setText("未添加");
				}else{
					my_bankcard_num.setText((String)(msg.obj) + "张");
				}
				break;
			}
		}
	}

	private void getData() {
		MyAsyncTask<W_HomeBalanceEntity> task = new MyAsyncTask<W_HomeBalanceEntity>(
				true, this, true) {

			@Override
			public void exception() {

			}

			@Override
			public W_HomeBalanceEntity before(Void... params) throws Exception {
				// Gets the home balance entity from RemoteImpl for this context.
				return RemoteImpl.getInstance().getBalance(W_HomeActivity.this);
			}

			@Override
			public void after(W_HomeBalanceEntity result) {
				if (result != null) {
					// Code "100" means success. Any other code shows a failure toast, and a null
					// result changes nothing.
					if (result.getCode().equals("100")) {
						W_HomeBalanceEntity.RsEntity rs = result.getRs();
						// notice_text
						if (rs.getIsHasPass() != null) {
							if (rs.getIsHasPass().equals("N")) {
								notice_text.setVisibility(View.VISIBLE);
							} else {
								notice_text.setVisibility(View.GONE);
							}

						}
						// 余额
						if (rs.getBalance() != null) {
							blanceTxt = rs.getBalance();
						}
						// 是否有密码 Y有 N无
						if (rs.getIsHasPass() != null) {
							isHaspass = rs.getIsHasPass();
						}
						// The balance is written first, then replaced by the login prompt when the
						// balance is null or no user is stored, so "￥null" never stays on screen.
						account_balance_text.setText("￥" + rs.getBalance());
						if(rs.getBalance() == null || userId.equals("")){
							account_balance_text.setText("请登录");
						}
						// Here the count is compared as a number, while handler message 3 compares
						// it as text.
						if (rs.getBankCardNum() == 0) {
							my_bankcard_num.setText("未添加");
						} else {
							my_bankcard_num.setText(rs.getBankCardNum() + "张");
						}
						// Writing the constant first means a null BalanceChange does not throw; it
						// simply hides the dot.
						if ("Y".equals(rs.getBalanceChange())) {
							account_balance_right_red_dot
									.setVisibility(View.VISIBLE);
						} else {
							account_balance_right_red_dot
									.setVisibility(View.GONE);
						}

					} else {
						Toast.makeText(W_HomeActivity.this, "数据加载失败",
								Toast.LENGTH_SHORT).show();
					}
				}

			}

		};
		task.execute();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When this screen is reused through a new intent, the data is fetched again.
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each receiver registered in onCreate is removed here.
		unregisterReceiver(ChangeBalanceReciver);
		unregisterReceiver(netStatusReceiver); // 监听网络加载状态广播
		if (balanceHandler != null) {
			// Drops pending messages so none of them updates views after the screen is destroyed.
			balanceHandler.removeCallbacksAndMessages(null);
		}
	}
}
