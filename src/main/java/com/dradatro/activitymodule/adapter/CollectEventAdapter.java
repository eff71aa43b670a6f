/*
 * Binds a list of collected events to list rows: each row shows an image, a name and the status
 * text, overlays an end marker when the status is "3", and reports the item's praise id on long
 * press. Callers fill the list through a constructor or notifyDatas, set the image prefix with
 * setUrl, and register a DeleteEventListener; getView reads all three each time a row is bound.
 * The adapter keeps its own list, so later changes to the caller's list do not show until
 * notifyDatas is called again.
 */
package com.dradatro.activitymodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.beans.CollectEventItem;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.pridenix.eatsaysolidsay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的活动页面 adapter
 */
@SuppressLint("InflateParams")
public class CollectEventAdapter extends BaseAdapter {
	
	private final static String TAG = CollectEventAdapter.class.getSimpleName();
	
	/**
	 * Owned list; the constructors and notifyDatas copy elements into it rather than keeping the
	 * caller's list.
	 */
	private List<CollectEventItem> datas = new ArrayList<CollectEventItem>();
	private Context context;
	/**
	 * Prefix joined with each item's list_url to form the image address; it is set only through
	 * setUrl, so setUrl should run before rows are bound.
	 */
	private String imgUrl;
	private ImageFetcher imgFetcher;
	private DeleteEventListener deleteEventListener;  
	
	public CollectEventAdapter(Context context , ImageFetcher imgFetcher) {
		this.context = context;
		this.imgFetcher = imgFetcher;
	}

	public CollectEventAdapter(Context context, List<CollectEventItem> datas, ImageFetcher imgFetcher) {
		this.context = context;
		this.datas.addAll(datas);
		this.imgFetcher = imgFetcher;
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
		// Row ids are positions, so an id names a slot, not an item, and can change when the list
		// is replaced.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates and looks up child views only for a new row; recycled rows reuse the ViewHolder
		// stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mycollect_item, null);
			holder = new ViewHolder();
			holder.flayout_item = (FrameLayout) convertView.findViewById(R.id.flayout_item);
			holder.iv_collecticon = (ImageView) convertView.findViewById(R.id.iv_collecticon);
			holder.tv_collectname = (TextView) convertView.findViewById(R.id.tv_collectname);
			holder.tv_collecttip = (TextView) convertView.findViewById(R.id.tv_collecttip);
			holder.llayout_eventend = (LinearLayout) convertView.findViewById(R.id.llayout_eventend);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
      
		final CollectEventItem item = datas.get(position);
		// For example, a prefix "img/" and a list_url of "a.jpg" give "img/a.jpg".
		String imageUrl = imgUrl+item.getList_url();
		Log.d(TAG, "imageUrl:"+imageUrl);
		imgFetcher.loadImage(imageUrl, holder.iv_collecticon);
		holder.tv_collectname.setText(item.getName());
		holder.tv_collecttip.setText(item.getStatus());
		
		// Both branches set visibility because a recycled row may still show the overlay from an
		// earlier item with status "3"; getStatus must not return null here.
		if(item.getStatus().equals("3")){
			holder.llayout_eventend.setVisibility(View.VISIBLE);
		}else{
			holder.llayout_eventend.setVisibility(View.GONE);
		}
		
		// Listeners are set on every bind, not only at inflation, so each one captures the item
		// for the current position rather than the item the row first showed.
		holder.llayout_eventend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "活动已结束", Toast.LENGTH_SHORT).show();
			}
		});
	   
		holder.flayout_item.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Log.d(TAG, "onLongClick deleteEventListener:"+deleteEventListener);
				if(deleteEventListener != null){
					// Wraps the single praise id in a list to match the listener's list-based
					// signature.
					List<String> idList = new ArrayList<String>();
					idList.add(item.getPraise_id());
					deleteEventListener.doMyThings(idList);
				}
				// Returning false reports the long press to the view system as not consumed.
				return false;
			}
		});
		
		return convertView;

	}

	/**
	 * Replaces the contents only when the new list is non-empty; a null or empty argument leaves
	 * the current rows unchanged and triggers no refresh.
	 */
	public void notifyDatas(List<CollectEventItem> collectevents) {
		if (collectevents != null && collectevents.size() > 0) {
			if (datas.size() > 0) {
				datas.clear();
			}
			datas.addAll(collectevents);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Only imgUrl is stored; the activeUrl argument is not used.
	 */
	public void setUrl(String activeUrl, String imgUrl){
		this.imgUrl = imgUrl;
	}
	
	public void  setDeleteEventListener(DeleteEventListener deleteEventListener){
		this.deleteEventListener = deleteEventListener;
	}
	
	public interface DeleteEventListener{
		//这里传递参数
		public void doMyThings(List<String> idlist);
	}
	
	/**
	 * Cache of a row's child views, kept in the row's tag.
	 */
	private class ViewHolder {
		private ImageView iv_collecticon;
		private TextView tv_collectname;
		private TextView tv_collecttip;
		private FrameLayout flayout_item;
		private LinearLayout llayout_eventend;

	}
}
