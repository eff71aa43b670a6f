/*
 * Screen that lets the user share a finished dumpling to WeChat or QQ. init builds the share link,
 * title, text and picture from the shared Dumpling_SinoConfig.sMakeShare result, and goes to the
 * main activity when that result is null. Both the back key and the title-bar back image open a
 * cancel dialog instead of leaving the screen. After the share popup opens, goMainActivity makes
 * the next onResume go to the main activity, and shareSuccess goes there too.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_ShareAbstractActivity;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.dumping.view.Dumpling_CancelSendDumplingsDialog;
import com.pridenix.dumping.view.Dumpling_QQWXShare;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享包饺子
 */
public class Dumpling_DumplingsShareActivity extends Dumpling_ShareAbstractActivity {

	private Dumpling_QQWXShare qqwxShare;
	private String shareUrl;
	
	private String pannikinId;
	private Button sendDumplings;
	private RelativeLayout relativeLayout;
	private Dumpling_CancelSendDumplingsDialog cancelDialog;
	private String shareContent;
	private String shareTitle;
	private String sharePicUrl;
	
	private boolean goMainActivity = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling_activity_dumplings_complete);
		init();
		pannikinId = getIntent().getStringExtra("paySuccessId");
		mTemplateRightImg.setVisibility(View.GONE);
		mTemplateRightText.setVisibility(View.GONE);
		relativeLayout = (RelativeLayout) findViewById(R.id.rl_dumpling_send_dumplings);
		findViewById(R.id.title_right_btn_share).setVisibility(View.GONE);
		mTemplateTitleText.setText("包饺子");
		sendDumplings = (Button) findViewById(R.id.btn_send_dumplings);
		sendDumplings.setOnClickListener(this);
		// The left title image opens the cancel dialog rather than finishing the activity.
		mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
	}

	private void init() {
		pannikinId = getIntent().getStringExtra("paySuccessId");
		if (Dumpling_SinoConfig.sMakeShare == null) {
			showToast("访问网络失败，请稍后再试");
			goIntent(Dumpling_MainActivity.class);
		} else {
			shareUrl = Dumpling_SinoConfig.sMakeShare.getResultList().getUrl()
					+ "?name=" + Dumpling_SinoConstans.USER_NAME + "&productCode=XN01_SINOSNS_MLXY" + "&pannikin_id="
					+ pannikinId;
			
			shareContent = Dumpling_SinoConfig.sMakeShare.getResultList().getContent();
			shareTitle = Dumpling_SinoConfig.sMakeShare.getResultList().getTitle();
			sharePicUrl = Dumpling_SinoConfig.sMakeShare.getResultList().getPicurl();
			if(!shareUrl.contains("http://")){
				shareUrl = "http://" + shareUrl;
			}
			// qqwxShare stays null when the share result was missing, and both onAntiViolence and
			// onDestroy check for that.
			qqwxShare = new Dumpling_QQWXShare(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity does not finish unless the dialog
		// does it.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showDialog() {
		// The dialog is created once and reused, and show is skipped while it is already visible
		// so it never stacks.
		if(cancelDialog == null){
			cancelDialog = new Dumpling_CancelSendDumplingsDialog(this);
		}
		if(!cancelDialog.isShowing()){
			cancelDialog.show();
		}
	}
	
	@Override
	public void onAntiViolence(View v) {
		if (v.getId() == R.id.btn_send_dumplings) {
			// When the share content is still missing, the content is requested again with code
			// "10004" and nothing is shared. The user has to tap again once it arrives.
			if (Dumpling_SinoConfig.sMakeShare == null) {
				showToast("网络不好，请稍后再试");
				Dumpling_HttpMethodSet.getShareContent(this,"10004", "", "", "", "");
			} else {
				// This runs when the share result arrived after onCreate, so init builds the URL
				// and creates the popup late.
				if (qqwxShare == null) {
					init();
				}
				qqwxShare.onShare(relativeLayout, new Dumpling_QQWXShare.Dumpling_ShareListener() {
					
					@Override
					public void wxShare() {
						// The status change for pannikinId is sent right after setShare is called,
						// without waiting for the share to complete.
						setShare(shareContent, shareTitle, SHARE_MEDIA.WEIXIN, shareUrl, 0,sharePicUrl);
						Dumpling_HttpMethodSet.changeStatus(Dumpling_DumplingsShareActivity.this, pannikinId);
						qqwxShare.sharePopDismiss();
					}
					
					@Override
					public void qqShare() {
						setShare(shareContent, shareTitle, SHARE_MEDIA.QQ, shareUrl, 0,sharePicUrl);
						Dumpling_HttpMethodSet.changeStatus(Dumpling_DumplingsShareActivity.this, pannikinId);
						qqwxShare.sharePopDismiss();
					}
				});
				// This is set as soon as the popup opens. Returning to this screen, for example
				// from the chosen share app, then leads to the main activity through onResume.
				goMainActivity = true;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(goMainActivity){
			goIntent(Dumpling_MainActivity.class);
		}
	}
	
	@Override
	protected void shareSuccess() {
		goIntent(Dumpling_MainActivity.class);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 分享内容加载失败时未创建分享弹窗
		if (qqwxShare != null) {
			qqwxShare.sharePopDismiss();
		}
		
	}
}
