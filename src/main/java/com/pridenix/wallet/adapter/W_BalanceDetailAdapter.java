/*
 * Adapter for balance detail rows. It holds a list of W_BalanceEntity.RsEntity that setListData
 * replaces as a whole, inflates a row only when no recycled view is given, and fills in the title,
 * the time and a signed amount.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.W_BalanceEntity;

import java.util.ArrayList;

/**
 * 余额明细：名称、时间与金额（收入为+，支出为-）
 */
public class W_BalanceDetailAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Starts as an empty list, so getCount returns 0 before any data arrives; passing null to
	 * setListData would make getCount throw.
	 */
	private ArrayList<W_BalanceEntity.RsEntity> list = new ArrayList<W_BalanceEntity.RsEntity>();

	public W_BalanceDetailAdapter(Context context) {
		this.context = context;
	}

	public void setListData(ArrayList<W_BalanceEntity.RsEntity> list) {
		// The caller's list is kept, not copied, and notifyDataSetChanged makes the list view
		// redraw from it.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public W_BalanceEntity.RsEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay tied to an item when the data
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing parent with attachToRoot false keeps the row's layout params without adding
			// the row to the list itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.wallet_baldetail_list_item_layout, parent, false);
		}
		// A recycled view still shows the old row's text, so all three text views are set again on
		// every call.
		W_BalanceEntity.RsEntity item = getItem(position);
		((TextView) convertView.findViewById(R.id.baldetail_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.baldetail_time)).setText(item.getTime());
		((TextView) convertView.findViewById(R.id.baldetail_money)).setText((item.getAmountType() == 0 ? "+" : "-") + item.getMoney());
		return convertView;
	}
}
