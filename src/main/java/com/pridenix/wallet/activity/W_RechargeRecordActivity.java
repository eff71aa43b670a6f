/*
 * Lists recharge records and opens a detail page for the tapped one. load fetches the records,
 * adds a stateText entry to each map based on its payState, and binds four keys to the row layout.
 * The same maps stay in records, so a tap can read the full entry by position. A receiver
 * registered in onCreate and unregistered in onDestroy calls load again whenever an update
 * broadcast arrives.
 */
package com.pridenix.wallet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.wallet.R;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.app.SinoConstans;
import com.pridenix.wallet.entity.W_Bkjson;
import com.pridenix.wallet.entity.W_Entity;

import java.util.List;
import java.util.Map;

/**
 * 充值记录：点一条记录看详情，未支付的可以去支付；详情页支付后刷新
 */
public class W_RechargeRecordActivity extends W_SinoBaseActivity implements AdapterView.OnItemClickListener {
	private ListView recordList;
	/**
	 * Null until the first load completes. Rows appear only once the adapter built from this list
	 * is set, and each reload replaces the list and the adapter together, so a tap always finds it
	 * filled.
	 */
	private List<Map<String, Object>> records;

	private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The whole list is reloaded; the broadcast's extras are not read.
			load();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_recharge_record_layout);
		mTemplateTitleText.setText("充值记录");
		recordList = (ListView) findViewById(R.id.recharge_record_listview);
		recordList.setOnItemClickListener(this);
		// Registering in onCreate keeps the receiver active while the detail page is on top. The
		// filter matches only the KEY_UpdateReceiver action.
		registerReceiver(updateReceiver, new IntentFilter(SinoConstans.KEY_UpdateReceiver));
		load();
	}

	private void load() {
		new MyAsyncTask<W_Entity<List<Map<String, Object>>>>(true, this, true) {
			@Override
			public W_Entity<List<Map<String, Object>>> before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getRechargeRecords(W_RechargeRecordActivity.this);
			}

			@Override
			public void after(W_Entity<List<Map<String, Object>>> result) {
				records = result.getRs();
				for (Map<String, Object> record : records) {
					// Only the String "1" counts as paid. For example, "0", null or the number 1
					// (not a String) all show 待支付.
					record.put("stateText", "1".equals(record.get("payState")) ? "充值成功" : "待支付");
				}
				recordList.setAdapter(new SimpleAdapter(W_RechargeRecordActivity.this, records, R.layout.wallet_rechrecord_list_item_layout,
						new String[] { "title", "money", "time", "stateText" },
						new int[] { R.id.recharg_record_title, R.id.recharg_record_money, R.id.recharg_record_time, R.id.recharg_record_state }));
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, Object> record = records.get(position);
		Bundle detail = new Bundle();
		detail.putString("Source", "Record");
		// payStyle passes through String.valueOf and then parseInt, so both the number 2 and the
		// string "2" give 2. A missing value becomes "null" and throws.
		detail.putInt("PayStyle", Integer.parseInt(String.valueOf(record.get("payStyle"))));
		// String.valueOf turns a missing value into the text "null", not null.
		detail.putString("Money", String.valueOf(record.get("money")));
		detail.putString("Code", String.valueOf(record.get("code")));
		detail.putString("Time", String.valueOf(record.get("time")));
		detail.putString("OrderSn", String.valueOf(record.get("orderSn")));
		detail.putString("PayState", String.valueOf(record.get("payState")));
		// bkjson is written back to JSON text and parsed into W_Bkjson, turning the generic parsed
		// value into the typed object that putSerializable passes to the detail page.
		detail.putSerializable("Bkjson", JSON.parseObject(JSON.toJSONString(record.get("bkjson")), W_Bkjson.class));
		goIntent(W_RechargeRecordDetailsActivity.class, detail);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with the registration in onCreate; without it, the receiver would leak past
		// this activity.
		unregisterReceiver(updateReceiver);
	}
}
