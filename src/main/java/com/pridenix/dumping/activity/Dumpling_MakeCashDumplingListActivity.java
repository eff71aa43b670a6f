/*
 * Lists the cash dumplings the logged-in user has handed out. onCreate fills a header from the
 * launching intent's extras and binds an adapter over the dumplings list. It then calls load,
 * which fetches entries in the background and appends them. Tapping a row opens the detail screen
 * with that entry's id and status.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyCashDumplingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我包的现金饺子：头部为总金额与个数(bundle中的putMoney、putMoneyNumber)，列表为每次包的饺子，点击看详情
 */
public class Dumpling_MakeCashDumplingListActivity extends Dumpling_SinoBaseActivity {
	/**
	 * Indexed directly by the server's status value: 1 not sent, 3 sharing, 4 all grabbed, 5
	 * expired, and 0 and 2 show blank. The status must therefore lie between 0 and 5.
	 */
	private static final String[] STATUS = { "", "未发出", "", "分享中", "已抢完", "已过期" };
	/**
	 * Only ever appended to, in load's after callback on the main thread; the adapter reads it
	 * directly.
	 */
	private final List<Dumpling_MyCashDumplingBean.CashDumpling> dumplings = new ArrayList<Dumpling_MyCashDumplingBean.CashDumpling>();
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideView(mTemplateRightText, mTemplateRightImg, getView(R.id.title_right_btn_share));
		mTemplateTitleText.setText("我包的现金饺子");
		setContentView(R.layout.dumpling_activity_make_cash_dumpling);
		ListView list = getView(R.id.lv_my_cash_dumpling_list);
		View header = View.inflate(this, R.layout.dumpling_item_my_cash_dumpling_header, null);
		// The header reads putMoney as a double and putMoneyNumber as an int; a missing key shows
		// 0.0 or 0, and 12.5 shows as "12.5元".
		Bundle bundle = getIntent().getExtras();
		((TextView) header.findViewById(R.id.tv_make_cash_dumpling_totolprice)).setText(bundle.getDouble("putMoney") + "元");
		((TextView) header.findViewById(R.id.tv_make_cash_dumpling_totolnumber)).setText(bundle.getInt("putMoneyNumber") + "个");
		// isSelectable false keeps the header out of click handling, so a click always lands on a
		// data row.
		list.addHeaderView(header, null, false);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return dumplings.size();
			}

			@Override
			public Object getItem(int position) {
				return dumplings.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses convertView when the list offers one; all four text fields are set again
				// for every row, so no old values stay behind.
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.dumpling_item_my_cash_dumpling, parent, false);
				Dumpling_MyCashDumplingBean.CashDumpling dumpling = dumplings.get(position);
				((TextView) row.findViewById(R.id.tv_make_cash_dumpling_price)).setText(dumpling.dumplingMoney + "元");
				((TextView) row.findViewById(R.id.tv_make_cash_dumpling_number)).setText(dumpling.dumplingNum + "个");
				((TextView) row.findViewById(R.id.tv_make_cash_dumpling_date)).setText(dumpling.time);
				((TextView) row.findViewById(R.id.tv_make_cash_dumpling_status)).setText(STATUS[dumpling.status]);
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position counts the header, but id comes from the wrapped adapter's getItemId,
				// which is the index into dumplings. Tapping the first data row gives position 1
				// and id 0.
				Dumpling_MyCashDumplingBean.CashDumpling dumpling = dumplings.get((int) id);
				Bundle detail = new Bundle();
				detail.putString("dumplingUserPutmoneytid", dumpling.dumplingUserPutmoneytid);
				detail.putInt("getStatus", dumpling.status);
				goIntent(Dumpling_MyCashDumplingDetailActivity.class, detail);
			}
		});
		load();
	}

	private void load() {
		// Arguments: this activity as context, a progress dialog the user cannot cancel, and
		// showing that dialog.
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_MyCashDumplingBean>(this, false, true) {
			@Override
			public Dumpling_MyCashDumplingBean before(Void... params) throws Exception {
				// Asks once for page 1 with 100 per page; no further pages are requested.
				return Dumpling_RemoteImpl.getInstance().queryMyCashdumpling(Dumpling_SinoConstans.USER_ID, 1, 100);
			}

			@Override
			public void after(Dumpling_MyCashDumplingBean result) {
				// A null result, or one with no list, leaves the screen unchanged with no message;
				// only a thrown exception shows the failure toast.
				if (result != null && result.resultList != null) {
					dumplings.addAll(result.resultList);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void exception() {
				showToast("加载失败");
			}
		}.execute();
	}
}
