/*
 * Shows a block of text fetched from the user center. onCreate sets up the title bar, finds the
 * text view through init, then starts a background request in addListener whose content type comes
 * from getAgreementType. When the reply arrives, the text view gets the content if the code is "1"
 * and the server's message otherwise. A subclass changes the page only by overriding getTitleRes
 * and getAgreementType.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.PassportVo;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;

/**
 * Description: 了解中诺通行证，内容由用户中心提供
 */
public class KnowPassportActivity extends BaseActivity implements IBase {
	private TextView knowText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowpassport);
		titleView.setText(getTitleRes());
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.INVISIBLE);
		// init must run before addListener, because the task's after callback writes into
		// knowText.
		init();
		addListener();
	}

	/** 页面标题 */
	protected int getTitleRes() {
		return R.string.kown_sino_passport;
	}

	/** 用户中心的内容类型 */
	protected String getAgreementType() {
		return Constants.type;
	}

	@Override
	public void init() {
		knowText = (TextView) findViewById(R.id.know_tv);
	}

	@Override
	public void addListener() {
		new MyAsyncTask<PassportVo>(this) {

			@Override
			public PassportVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().sinoPassportData(getAgreementType());
			}

			@Override
			public void after(PassportVo result) {
				// Only code "1" shows the content; any other code shows the message field instead.
				knowText.setText("1".equals(result.getCode()) ? result.getContent() : result.getMessage());
			}

			// Nothing happens on failure, so knowText keeps whatever the layout gave it.
			@Override
			public void exception() {
			}
		}.execute();
	}
}
