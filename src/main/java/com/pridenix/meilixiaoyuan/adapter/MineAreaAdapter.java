/*
 * Adapter for a list of area names shown in the platform simple_list_item_1 row; it starts empty
 * and shows data after setList.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表（省份或城市）
 */
public class MineAreaAdapter extends BaseAdapter {
	private final Context context;
	private List<String> list = new ArrayList<String>();

	/**
	 * @param mode "pr"为省份，"city"为城市
	 */
	public MineAreaAdapter(Context context, String mode) {
		this.context = context;
	}

	public void setList(List<String> list) {
		// The list is kept as given and must be non-null; the notification makes attached views
		// redraw.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The platform row's root is a TextView, which the cast below relies on; names are
			// trimmed when shown.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(getItem(position).trim());
		return convertView;
	}
}
