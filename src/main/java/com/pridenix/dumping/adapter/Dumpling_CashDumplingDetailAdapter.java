/*
 * Adapter for the list of users who grabbed one handed-out cash dumpling, one row each with phone,
 * amount and time. setData replaces the list and refreshes the view; an item's id is simply its
 * position.
 */
package com.pridenix.dumping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.bean.myDumpling.Dumpling_CashDumplingDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 包出的现金饺子被谁抢到：手机号、金额、时间
 */
public class Dumpling_CashDumplingDetailAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Starts empty so getCount works before setData. setData stores the caller's list object
	 * itself, so the list must not be null, and later changes to it appear at the next refresh.
	 */
	private List<Dumpling_CashDumplingDetailBean.Grabber> data = new ArrayList<Dumpling_CashDumplingDetailBean.Grabber>();

	public Dumpling_CashDumplingDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<Dumpling_CashDumplingDetailBean.Grabber> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when it is given and rewrites all three text fields; money 2.5 shows
		// as "2.5元".
		View row = convertView != null ? convertView : inflater.inflate(R.layout.dumpling_item_cash_dumpling_detail, parent, false);
		Dumpling_CashDumplingDetailBean.Grabber grabber = data.get(position);
		((TextView) row.findViewById(R.id.tv_who_get_dumpling)).setText(grabber.phone);
		((TextView) row.findViewById(R.id.text_content)).setText(grabber.money + "元");
		((TextView) row.findViewById(R.id.tv_get_dumpling_date)).setText(grabber.time);
		return row;
	}
}
