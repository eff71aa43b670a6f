/*
 * Shows the app's QR-code page under a yellow template title. Tapping the text view calls the base
 * class's setShare.
 */
package com.pridenix.meilixiaoyuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.meilixiaoyuan.R;

public class MineShareActivity extends ShareAbstractActivity {

	private TextView mine_share_textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideViewForGone(mTemplateRightImg);
		hideViewForGone(mTemplateRightText);
		setContentView(R.layout.activity_mine_share);
		mTemplateTitleText.setText("应用二维码");
		setStatusBarColor(R.color.yellow);
		index_layout.setBackgroundColor(getResources().getColor(R.color.yellow));
		mine_share_textview = (TextView)findViewById(R.id.mine_share_textview);
		
		mine_share_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the share string resource, null, a fixed share address and "2" to
				// setShare.
				setShare(getResources().getString(R.string.share), null, "http://share.example", "2");
			}
		});
	}
}
