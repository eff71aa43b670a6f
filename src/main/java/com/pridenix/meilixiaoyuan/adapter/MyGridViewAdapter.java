/*
 * Grid adapter for the expression panel: each cell is an ImageView whose drawable is looked up by
 * the expression's name among this app's drawable resources.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pridenix.meilixiaoyuan.utils.ExpressionUtil;

import java.util.List;

/**
 * 表情面板：每格一个表情图片
 */
public class MyGridViewAdapter extends BaseAdapter {
	private final Context context;
	private final List<ExpressionUtil.Expression> expressions;

	public MyGridViewAdapter(Context context, List<ExpressionUtil.Expression> expressions) {
		this.context = context;
		this.expressions = expressions;
	}

	@Override
	public int getCount() {
		return expressions.size();
	}

	@Override
	public ExpressionUtil.Expression getItem(int position) {
		return expressions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is, which assumes every cell this adapter returns is an
		// ImageView.
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		image.setImageResource(context.getResources().getIdentifier(getItem(position).getDrawable(), "drawable", context.getPackageName()));
		return image;
	}
}
