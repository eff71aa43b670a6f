/*
 * Feeds a Gallery banner of ad images, each shown full-screen-wide and half as tall. Each image
 * loads through FinalBitmap from Api.localUrl plus the ad's image path, with default_pic as both
 * placeholder and failure image. When there is more than one ad, the count is effectively
 * unbounded, and each position wraps around the real list.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.pridenix.meilixiaoyuan.Api;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyAdapter extends BaseAdapter {

	private List<HomeVideoVo.LjqAdEntity> images;
	private Context _context;
	private Bitmap bitmap;
	private FinalBitmap finalBitmap;
	private DisplayMetrics dm;

	public MyAdapter(Context context,  List<HomeVideoVo.LjqAdEntity> arrayList) {
		_context = context;
		images = arrayList;
		finalBitmap = FinalBitmap.create(context);
		// Read once, so the cell size stays fixed for the adapter's lifetime.
		dm = _context.getResources().getDisplayMetrics();
		bitmap=BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_pic);
	}

	@Override
	public int getCount() {
		// 多张图时返回极大值以实现循环滚动
		return images.size() > 1?Integer.MAX_VALUE:images.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw position rather than the ad entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder1();
			ImageView imageView=new ImageView(_context);
			imageView.setAdjustViewBounds(true);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// For example, a screen 1080 pixels wide gives cells of 1080 by 540.
			Gallery.LayoutParams params = new Gallery.LayoutParams(dm.widthPixels, dm.widthPixels/2);
			imageView.setLayoutParams(params);
			convertView=imageView;
			viewHolder.imageView=imageView;
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder1) convertView.getTag();
		}
		// The modulo maps the huge position range back onto the list; with 3 ads, position 7 shows
		// index 1. An empty list has a count of 0, so getView is never reached.
		finalBitmap.display(viewHolder.imageView, Api.localUrl + images.get(position % images.size()).getAd_img(),bitmap,bitmap);
		
		return convertView;
	}
	private static class ViewHolder1{
		ImageView imageView;
	}

}
