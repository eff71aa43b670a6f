/*
 * Screen shown after a red packet or coupon is claimed, offering to share for another chance, to
 * close, or to open the wallet. onCreate reads the share count and type, takes the matching share
 * info from a static slot in Dumpling_SinoConfig and clears that slot, then binds views, registers
 * clicks and sets which views show. Click handling checks login before sharing or opening the
 * wallet, and sends logged-out users to the quick login screen.
 */
package com.pridenix.dumping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_ShareAbstractActivity;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.base.Dumpling_SinoValueManager;
import com.pridenix.dumping.bean.Dumpling_ShareInfoResultList;
import com.pridenix.dumping.util.DumplingUtils;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.wallet.activity.W_HomeActivity;

/**
 * 领取红包或卡券页面<br>
 * 页面功能描述：红包领取页面、卡券领取页面
 */
public class Dumpling_ReceiveMoneyActivity extends Dumpling_ShareAbstractActivity {

	/** -V- 数据区 ********************************************************************************************************************** */
	private TextView tvLeft, tvRight, tvWallet, tvNumber;
	private ImageView imgIcon;
	private TextView tvPromptTitle;
	private String shareNum;
	private Context mContext;
	/**
	 * Stays null when no share info was waiting or the type has no case, and sharing then does
	 * nothing.
	 */
	private Dumpling_ShareInfoResultList  resultList;//分享信息

	/** -V- 逻辑区 ********************************************************************************************************************** */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling_activity_receive);
		// Kept as text so it can be compared with "0" below.
		shareNum = String.valueOf(DumplingUtils.getCount(this));
		switch (DumplingUtils.getType(this)) {
		case 1://领取红包页面
			resultList = Dumpling_SinoConfig.sMoneyShare != null ? Dumpling_SinoConfig.sMoneyShare.getResultList() : null;
			// Clearing the static slot means the info is used once; a later creation of this
			// screen finds null.
			Dumpling_SinoConfig.sMoneyShare=null;
			break;
		// Types 3, 5, 6 and 7 all read the coupon share slot; type 1 reads the money slot.
		case 3:
		case 5:
		case 6:
		case 7:
			resultList = Dumpling_SinoConfig.sCouponShare != null ? Dumpling_SinoConfig.sCouponShare.getResultList() : null;
			Dumpling_SinoConfig.sCouponShare=null;
			break;
		}
		mContext = this;
		initView();
		initClick();
		initData();
	}

	/** View 方法初始化 */
	private void initView() {
		imgIcon = (ImageView)getView(R.id.activity_receive_icon);
		tvPromptTitle = (TextView)getView(R.id.activity_receive_prompt_title);
		tvLeft = (TextView)getView(R.id.activity_receive_left);
		tvRight = (TextView)getView(R.id.activity_receive_right);
		tvWallet = (TextView)getView(R.id.activity_receive_wallet);
		tvNumber = (TextView)getView(R.id.activity_receive_number);
	}

	/** 单击事件初始化 */
	private void initClick() {
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		tvWallet.setOnClickListener(this);
	}

	private void initData() {
		// The prompt appears only for a non-empty count other than "0"; for "0" the view keeps
		// empty text but stays visible.
		tvNumber.setText(!TextUtils.isEmpty(shareNum) && !"0".equals(shareNum) ? numberManager(shareNum) : "");
		tvNumber.setVisibility(!TextUtils.isEmpty(shareNum) ? View.VISIBLE : View.GONE);
		// The share button is hidden when no share chance is counted, for example a count of "0".
		tvLeft.setVisibility(TextUtils.isEmpty(shareNum) || "0".equals(shareNum) ? View.GONE : View.VISIBLE);
	}

	/** 跳转--钱包 */
	private void goWallet() {
		try {
			Intent intent = new Intent();
			intent.setClass(this, W_HomeActivity.class);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 跳转 登陆页面 */
	private void goLogin() {
		goIntent(Dumpling_NoPasswordQuicklyLoginActivity.class);
	}

	/** 生成分享提示文案 */
	private String numberManager(String num) {
		// The branch is empty, so every input returns the same prompt text.
		if ("1".equals(num) || "2".equals(num) || "3".equals(num) || "4".equals(num) || "5".equals(num) || "6".equals(num) || "7".equals(num) || "8".equals(num) || "9".equals(num) || "10".equals(num)
				|| "11".equals(num) || "12".equals(num)) {
		}
		return "马上分享，再得一次机会~";
	}

	/**
	 * Handles clicks on the three views registered in initClick.
	 */
	@Override
	public void onAntiViolence(View v) {
		int viewId = v.getId();
		if (viewId == R.id.activity_receive_left) {//分享获取抽奖机会
			if(!Dumpling_SinoBaseActivity.isNoLogIn(mContext)) {
				if(resultList!=null) {
					
					String content = resultList.getContent();
					String title = resultList.getTitle();
					String imgUrl = null;
					// The fixed productCode query is appended to the shared link.
					String url = resultList.getUrl()+"?productCode=XN01_SINOSNS_MLXY";
					int id = 0;
					String iconUrl = resultList.getPicurl();
					this.setShare(content, title, imgUrl, url, id, iconUrl);
					
					// The share is reported before the local counter is bumped, whether or not the
					// user completes it.
					Dumpling_HttpMethodSet.markShare(mContext, Dumpling_SinoConstans.USER_ID);//分享标记统计
				    // The stored count starts at 0 when absent; e.g. a stored 2 becomes 3 after
				    // this click.
				    int markShareCount = (Integer)Dumpling_SinoValueManager.getValue(this, "mark_share_count", 0);
				    markShareCount ++;
				    Dumpling_SinoValueManager.putValue(this, "mark_share_count", markShareCount, true);
				}
			}else{
				showToast("正在跳转登录页面");
				goLogin();
			}
		} else if (viewId == R.id.activity_receive_right) {//关闭当前Activity
			finish();
		} else if (viewId == R.id.activity_receive_wallet) {//跳转至钱包
			// Logged-out users go to login instead of the wallet.
			if (isNoLogIn(mContext)) {
				goLogin();
			} else {
				goWallet();
			}
		}
	}

}
