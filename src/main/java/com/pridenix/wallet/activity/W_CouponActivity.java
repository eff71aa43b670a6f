/*
 * Lists the user's coupons. After the layout and title are set, a background task fetches the
 * list. Each map's name and endTime values are then bound to the two lines of the platform's
 * two-line list item.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_Entity;

import java.util.List;
import java.util.Map;

/**
 * 我的优惠券
 */
public class W_CouponActivity extends W_SinoBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_coupon_layout);
		mTemplateTitleText.setText("优惠券");
		// The view is final so that the anonymous task can reach it in after.
		final ListView coupons = (ListView) findViewById(R.id.coupon_listview);
		new MyAsyncTask<W_Entity<List<Map<String, Object>>>>(true, this, true) {
			@Override
			public W_Entity<List<Map<String, Object>>> before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCoupons(W_CouponActivity.this);
			}

			@Override
			public void after(W_Entity<List<Map<String, Object>>> result) {
				// SimpleAdapter shows an empty string for a missing key, so an entry without
				// endTime gets a blank second line.
				coupons.setAdapter(new SimpleAdapter(W_CouponActivity.this, result.getRs(), android.R.layout.simple_list_item_2,
						new String[] { "name", "endTime" }, new int[] { android.R.id.text1, android.R.id.text2 }));
			}

			// Failures are ignored, and no adapter is set, so the list stays empty.
			@Override
			public void exception() {
			}
		}.execute();
	}
}
