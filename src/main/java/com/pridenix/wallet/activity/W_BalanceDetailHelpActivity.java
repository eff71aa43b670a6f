/*
 * Static help page that inflates the help layout and sets the title text; it loads no data.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;

import com.pridenix.wallet.R;

/**
 * 余额明细的帮助说明
 */
public class W_BalanceDetailHelpActivity extends W_SinoBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_balace_detail_help_layout);
		mTemplateTitleText.setText("帮助");
	}
}
