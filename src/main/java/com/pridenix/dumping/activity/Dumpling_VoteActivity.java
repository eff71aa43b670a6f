/*
 * Shows a web page under the dumpling title bar with JavaScript enabled. Subclasses change the
 * title and address by overriding getTitleText and getUrl, which onCreate calls once. By default
 * the address is the intent extra "url".
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;

/**
 * 投票活动的网页，地址为url
 */
public class Dumpling_VoteActivity extends Dumpling_SinoBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideView(mTemplateRightText, mTemplateRightImg, getView(R.id.title_right_btn_share));
		mTemplateTitleText.setText(getTitleText());
		setContentView(R.layout.dumpling_activity_actionweb);
		WebView web = getView(R.id.actionweb_web);
		web.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(getUrl());
	}

	protected String getTitleText() {
		return "投票";
	}

	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}
}
