/*
 * Feeds the event list screen: rows come from an internal list of EventItem, and each row shows an
 * image loaded through BitmapUtils, the event name and an ended overlay. setUrl must supply both
 * base URLs before rows are drawn, because getView prefixes them to every image path and detail
 * link. notifyDatas either replaces the rows or appends a page to them. Tapping an image opens
 * EventDetailActivity only when a user id is set.
 */
package com.dradatro.activitymodule.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.activity.EventDetailActivity;
import com.dradatro.activitymodule.beans.EventItem;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.pridenix.eatsaysolidsay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动首页 adapter
 */
@SuppressLint("InflateParams")
public class EventAdapter extends BaseAdapter {
	
	protected static final String TAG = EventAdapter.class.getSimpleName();

	/**
	 * The adapter's own copy of the rows; constructors and notifyDatas copy elements in, so later
	 * changes to a caller's list do not show here.
	 */
	private List<EventItem> datas = new ArrayList<EventItem>();
	private Context context;
	/**
	 * Base of the detail page link; the image click handler appends the query parameters to it.
	 */
	private String activeUrl;
	/**
	 * Prefix joined directly to each item's list_url, with no separator added, to form the image
	 * address.
	 */
	private String imgUrl;
	private BitmapUtils bitmapUtils;

	
	private ImageFetcher imageFetcher;
	
	public EventAdapter(Context context , ImageFetcher imgFetcher) {
		this.context = context;
		this.imageFetcher = imgFetcher;
		// The same placeholder drawable serves while loading and on load failure, so a row shows
		// it until its own image arrives or fails.
		this.bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.no_pic_bg);
		bitmapUtils.configDefaultLoadingImage(R.drawable.no_pic_bg);
	}

	public EventAdapter(Context context, List<EventItem> datas) {
		// Passes a null fetcher; the two-argument constructor still builds the BitmapUtils used
		// for display.
		this(context, datas, null);
	}

	public EventAdapter(Context context, List<EventItem> datas, ImageFetcher imgFetcher) {
		this(context, imgFetcher);
		this.datas.addAll(datas);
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
		// Position doubles as the id, so ids do not follow an item across notifyDatas reloads.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Only new rows inflate and look up their three child views; recycled rows reuse the
		// ViewHolder stored in the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.event_item, null);
			holder = new ViewHolder();
			holder.iv_event = (ImageView) convertView
					.findViewById(R.id.iv_event);
			holder.tv_eventname = (TextView) 
					convertView.findViewById(R.id.tv_eventname);
			holder.llayout_eventend = (LinearLayout) 
					convertView.findViewById(R.id.llayout_eventend);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final EventItem item = datas.get(position);
		
		final String imageUrl = imgUrl + item.getList_url();
		
		bitmapUtils.display(holder.iv_event, imageUrl);
		
		// A fresh listener is attached on each call so the click uses this position's item and
		// imageUrl, not those of the row's earlier use.
		holder.iv_event.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a logged-in user id, only a login prompt toast is shown and nothing
				// opens.
				if (TextUtils.isEmpty(FlyApplication.user_id)) {
					Toast.makeText(context, "请登录后再进行此操作！", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Example: with activeUrl A, id 7 and user 12 this gives
					// A?id=7&product_id=XN01_SINOSNS_MLXY&user_id=12&user_name= followed by
					// FlyApplication.mPhone.
					String url = activeUrl + "?id="+item.getId()+"&product_id=XN01_SINOSNS_MLXY&user_id="+FlyApplication.user_id+"&user_name="+FlyApplication.mPhone;
					Log.e(TAG, "url:" + url);
					Intent it = new Intent(context, EventDetailActivity.class);
					it.putExtra("Activity_Id", item.getId());
					it.putExtra("Title", item.getName());
					it.putExtra("Content", item.getShare_content());
					it.putExtra("Url", url);
					it.putExtra("PicUrl", imageUrl);
					it.putExtra("Type", item.getType());
					it.putExtra("share_url", item.getShare_url());
					context.startActivity(it);
				}
			}
		});

		holder.tv_eventname.setText(item.getName());
		// The ended overlay shows only when status is exactly "3"; any other value hides it, which
		// also resets a recycled row.
		if(item.getStatus().equals("3")){
			holder.llayout_eventend.setVisibility(View.VISIBLE);
		}else{
			holder.llayout_eventend.setVisibility(View.GONE);
		}
		
		// Tapping the overlay only shows an event-ended toast.
		holder.llayout_eventend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "活动已结束", Toast.LENGTH_SHORT).show();
			}
		});
		
		return convertView;

	}

	public void notifyDatas(List<EventItem> events, int startNum) {

		// startNum 1 replaces the held rows; any other value appends. Example: with 10 rows held
		// and 10 new ones, startNum 1 leaves 10 rows and startNum 2 leaves 20. An empty list skips
		// the clear.
		if (datas.size() > 0) {
			if (startNum == 1) {
				datas.clear();
			}
		}
		datas.addAll(events);
		notifyDataSetChanged();
	}
	
	public void setUrl(String activeUrl, String imgUrl){
		this.activeUrl = activeUrl;
		this.imgUrl = imgUrl;
	}

	private class ViewHolder {
		public ImageView iv_event;
		public TextView tv_eventname;
		public LinearLayout llayout_eventend;
	}
}
