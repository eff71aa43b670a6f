/*
 * Generic list adapter over a caller-held list: getView inflates layoutId only when no recycled
 * row is given, then hands filling to setView.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：每行由layoutId生成，子类在setView中填充
 */
public abstract class AbBaseAdapter<T> extends BaseAdapter {
	private final Context context;
	private final int layoutId;
	private final List<? extends T> datas;

	public AbBaseAdapter(Context context, int layoutId, List<? extends T> datas) {
		this.context = context;
		this.layoutId = layoutId;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching, so the parent's layout params apply while
			// the list adds the row itself.
			convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		}
		setView(position, convertView);
		return convertView;
	}

	/**
	 * Package-private, so subclasses must live in this package.
	 */
	abstract void setView(int position, View convertView);
}
