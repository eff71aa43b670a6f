/*
 * Turns a list of applied events into rows showing image, name, status text and apply time. The
 * adapter keeps its own copy of the items, which notifyDatas replaces. Image addresses are built
 * from the prefix given to setUrl joined with each item's list_url.
 */
package com.dradatro.activitymodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.activitymodule.beans.ApplyEventItem;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.pridenix.eatsaysolidsay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我报名的活动列表：图片、名称、活动状态与报名时间
 */
public class ApplyEventAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Owned copy: items are copied in, so later changes to a caller's list do not reach the
	 * adapter until notifyDatas runs again.
	 */
	private final List<ApplyEventItem> datas = new ArrayList<ApplyEventItem>();
	private final ImageFetcher imgFetcher;
	private String imgUrl;

	public ApplyEventAdapter(Context context, List<ApplyEventItem> datas, ImageFetcher imgFetcher) {
		this.context = context;
		this.imgFetcher = imgFetcher;
		notifyDatas(datas);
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
		// The row position doubles as the id, so ids follow position and change when the list is
		// reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.myapply_item, parent, false);
		}
		ApplyEventItem item = datas.get(position);
		// The address is the stored prefix plus the item's relative path; for example, prefix
		// "img/" and "a.jpg" give "img/a.jpg".
		imgFetcher.loadImage(imgUrl + item.getList_url(), (ImageView) convertView.findViewById(R.id.iv_icon));
		((TextView) convertView.findViewById(R.id.tv_itemname)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.tv_status)).setText("3".equals(item.getStatus()) ? R.string.offline_event : R.string.apply_wait);
		((TextView) convertView.findViewById(R.id.tv_applytip)).setText(item.getApply_time());
		return convertView;
	}

	/** 显示新取得的一页，空页时保留原列表 */
	public void notifyDatas(List<ApplyEventItem> applyevents) {
		// A non-empty list replaces the current rows rather than appending to them.
		if (applyevents != null && applyevents.size() > 0) {
			datas.clear();
			datas.addAll(applyevents);
			notifyDataSetChanged();
		}
	}

	public void setUrl(String activeUrl, String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
