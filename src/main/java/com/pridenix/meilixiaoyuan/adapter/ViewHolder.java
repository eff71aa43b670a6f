/*
 * Caches a recycled item's child views in a SparseArray kept as the item view's tag, so a child
 * already found is not searched for again.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 在convertView的tag中缓存子控件
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T getViewById(View convertView, int id) {
		// The tag must be reserved for this cache; any other object stored there makes this cast
		// throw ClassCastException.
		SparseArray<View> views = (SparseArray<View>) convertView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			convertView.setTag(views);
		}
		View child = views.get(id);
		if (child == null) {
			child = convertView.findViewById(id);
			views.put(id, child);
		}
		return (T) child;
	}
}
