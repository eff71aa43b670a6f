/*
 * Shows the status screen after cash is thrown, using a status code that selects one ViewStub and
 * its buttons. onCreate sets the layout, then initData sets status and, for status 1, builds the
 * share link and text from Dumpling_SinoConfig.sMakeShare and the paySuccessId extra. initView
 * then fills the phone text and inflates the stub for that status. onAntiViolence routes each
 * button by id either to a share call that uses the prepared fields or to another activity. The
 * codes here differ from the detail screen: 1 share, 2 star, 3 success, 4 expired.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_ShareAbstractActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class Dumpling_MyCashStatusActivity extends Dumpling_ShareAbstractActivity{
	
	private TextView userPhone; //用户手机号
	private TextView stateDescription; //状态描述
	/**
	 * Set only in initData and read by the switch in initView.
	 */
	private int status; //当前红包状态
	private String sharePicUrl;//分享的图片
	private String shareContent;//分享的文字
	private String shareTitle; //微信分享的主标题
	/**
	 * Built from the sMakeShare base URL, the user name, a fixed productCode and the paySuccessId
	 * extra, in the same form as the detail screen's share link.
	 */
	private String shareUrl; //分享的链接

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling__activity_my_cash_status);
		// initData must run before initView, since the switch there reads status.
		initData();
		initView();
	}

	/**
	 * 初始化数据 ,获取扔钱后的响应的红包状态
	 */
	private void initData() {
		// Status is fixed to 2 here, so initView takes case 2 and shows the star layout.
		status = 2;
		/**若自己扔钱,在支付成功后返回到该页面后进如这里该页面显示后即可进行分享*/
		if(status == 1){
		//获取分享内容
			shareUrl = Dumpling_SinoConfig.sMakeShare.getResultList().getUrl()+"/?name="+ Dumpling_SinoConstans.USER_NAME+
					"&productCode=XN01_SINOSNS_MLXY&pannikin_id=" + getIntent().getStringExtra("paySuccessId");
			shareContent = Dumpling_SinoConfig.sMakeShare.getResultList().getContent();
			shareTitle = Dumpling_SinoConfig.sMakeShare.getResultList().getTitle();
			sharePicUrl = Dumpling_SinoConfig.sMakeShare.getResultList().getPicurl();
		}
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		userPhone = (TextView) findViewById(R.id.cash_user_phone);
		stateDescription = (TextView) findViewById(R.id.cash_state_description);
		userPhone.setText(Dumpling_SinoConstans.USER_NAME);
		
        // Any status outside 1 to 4 inflates nothing and leaves the description from the layout.
        switch (status) {
		case 1:
			stateDescription.setText(getResources().getText(R.string.dumpling_cash_state_description_go_on));
            ViewStub shareInflate = (ViewStub) findViewById(R.id.cash_status_share_inflate);
            View shareAfterInflate = shareInflate.inflate();
            shareAfterInflate.setVisibility(View.VISIBLE);
            Button shareWX = (Button) shareAfterInflate.findViewById(R.id.cash_share_wx);
            Button shareQQ = (Button) shareAfterInflate.findViewById(R.id.cash_share_qq);
            shareWX.setOnClickListener(this);
            shareQQ.setOnClickListener(this);
			break;
		case 2:
			stateDescription.setText(getResources().getText(R.string.dumpling_cash_state_description_none));
			ViewStub starInflate = (ViewStub) findViewById(R.id.cash_status_star_inflate);
            View starAfterInflate = starInflate.inflate();
            starAfterInflate.setVisibility(View.VISIBLE);
            Button star = (Button) starAfterInflate.findViewById(R.id.cash_star);
            star.setOnClickListener(this);
			break;
		case 3:
			stateDescription.setText(getResources().getText(R.string.dumpling_cash_state_description_success));
            ViewStub successInflate = (ViewStub) findViewById(R.id.cash_status_success_inflate);
            View successAfterInflate = successInflate.inflate();
            successAfterInflate.setVisibility(View.VISIBLE);
            TextView stateNumber = (TextView) successAfterInflate.findViewById(R.id.cash_state_number);
            //设置字体
            String cash = "0.88元";
            SpannableString styledText = new SpannableString(cash);
            int length = cash.length();
            // The amount is styled in two parts: for "0.88元", of length 5, characters 0 to 3
            // ("0.88") get the number style and character 4 gets the unit style, so the last
            // character is always treated as the unit.
            styledText.setSpan(new TextAppearanceSpan(this, R.style.dumpling_cash_num), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);   
            styledText.setSpan(new TextAppearanceSpan(this, R.style.dumpling_cash_unit), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
            // BufferType.SPANNABLE keeps the two spans on the text the view stores.
            stateNumber.setText(styledText, TextView.BufferType.SPANNABLE);
            Button goOn = (Button) successAfterInflate.findViewById(R.id.cash_go_on);
            Button check = (Button) successAfterInflate.findViewById(R.id.cash_check);
            goOn.setOnClickListener(this);
            check.setOnClickListener(this);
			break;
		case 4:
			stateDescription.setText(getResources().getText(R.string.dumpling_cash_state_description_back));
            ViewStub expiredInflate = (ViewStub) findViewById(R.id.cash_status_expired_inflate);
            View expiredAfterInflate = expiredInflate.inflate();
            expiredAfterInflate.setVisibility(View.VISIBLE);
            Button onceMore = (Button) expiredAfterInflate.findViewById(R.id.cash_share_once_more);
            Button myWallet = (Button) expiredAfterInflate.findViewById(R.id.cash_share_my_wallet);
            onceMore.setOnClickListener(this);
            myWallet.setOnClickListener(this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Hands clicks to the base class unchanged.
		super.onClick(v);
	}
	
	@Override
	public void onAntiViolence(View v) {
		// Both share buttons use the content, title, link and picture prepared in initData.
		if(v.getId() == R.id.cash_share_wx){
			setShare(shareContent, shareTitle, SHARE_MEDIA.WEIXIN, shareUrl, 0, sharePicUrl);
		}else if(v.getId() == R.id.cash_share_qq){
			setShare(shareContent, shareTitle, SHARE_MEDIA.QQ, shareUrl, 0, sharePicUrl);
		}else if(v.getId() == R.id.cash_star){
			// Unlike the detail screen, the star button here opens the main dumpling screen rather
			// than the make screen.
			goIntent(Dumpling_MainActivity.class);
		}else if(v.getId() == R.id.cash_go_on){
			goIntent(Dumpling_MainActivity.class);
		}else if(v.getId() == R.id.cash_check){
			goIntent(Dumpling_MyDumplingActivity.class);
		}else if(v.getId() == R.id.cash_share_once_more){
			goIntent(Dumpling_MakeDumplingActivity.class);
		}else if(v.getId() == R.id.cash_share_my_wallet){
			goIntent(W_HomeActivity.class);
		}

	}
}
