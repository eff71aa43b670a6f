/*
 * Shows the user's event menu rows, each labelled with its name and, once known, a count in
 * parentheses. Counts arrive separately through setCount and are matched to rows by each row's id
 * inside getView.
 */
package com.dradatro.activitymodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.activitymodule.beans.MyEventItem;
import com.pridenix.eatsaysolidsay.R;

import java.util.List;

/**
 * 我的活动：我的报名、我的收藏两行，各带数量
 */
public class MyEventAdapter extends BaseAdapter {
	private final Context context;
	private final List<MyEventItem> datas;
	/**
	 * Index 0 holds the apply count and index 1 the collect count. Both stay null until setCount
	 * runs, and until then labels show no count.
	 */
	private final String[] counts = new String[2];

	public MyEventAdapter(Context context, List<MyEventItem> datas) {
		this.context = context;
		this.datas = datas;
	}

	public void setCount(String applyCount, String collectCount) {
		counts[0] = applyCount;
		counts[1] = collectCount;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item's own id is returned; getView also uses it as the index into counts.
		return datas.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.myevent_item, parent, false);
		}
		MyEventItem item = datas.get(position);
		// The item id indexes counts directly, so ids must be 0 or 1; for example, id 1 with
		// collect count "3" renders "name(3)".
		String count = counts[item.getId()];
		((TextView) convertView.findViewById(R.id.tv_item)).setText(count == null ? item.getName() : item.getName() + "(" + count + ")");
		return convertView;
	}
}
