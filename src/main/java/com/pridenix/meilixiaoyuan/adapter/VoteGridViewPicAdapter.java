/*
 * Backs a grid of picture options for one vote item, where each cell shows an option image and a
 * round progress bar. The bar's background, text and color depend on whether the item has been
 * voted on and which option matches. addData has to run before the grid asks for its count, since
 * getCount reads voteItem's options. Bar clicks are passed to the callback from
 * setProgressBarClick only while if_vote is 0; otherwise a toast is shown.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.pridenix.meilixiaoyuan.Api;
import com.pridenix.meilixiaoyuan.Constants;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.view.RoundProgressBar;
import com.pridenix.sinologin.util.PxAndDip;

import net.tsz.afinal.FinalBitmap;

public class VoteGridViewPicAdapter extends BaseAdapter {
	private Context context;
	private CallBackBar callback;
	private RelativeLayout.LayoutParams params;
	FinalBitmap finalBitmap;
	private BitmapUtils bitmapUtils;
	private VoteHotListVo.ListEntity voteItem;

	public VoteGridViewPicAdapter(Context context) {
		this.context = context;
		// two square pictures per row
		int picSize = (Constants.WINDOW_WIDTH - PxAndDip.dip2px(context, 81f))/2;
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.mipmap.morentu_11);
		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.morentu_11);
		// One LayoutParams instance is shared by every cell's image view, so all pictures get the
		// same square size.
		params = new RelativeLayout.LayoutParams(picSize,picSize);
		// RGB_565 stores two bytes per pixel with no alpha channel.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		finalBitmap = FinalBitmap.create(context);
	}

	public void addData(VoteHotListVo.ListEntity voteItem) {
		this.voteItem = voteItem;
	}

	@Override
	public int getCount() {
		return voteItem.getOptions().size();
	}

	@Override
	public Object getItem(int position) {
		return voteItem.getOptions().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.vote_gridvew_item_pic,
					null);
			viewHolder.bar = (RoundProgressBar) convertView
					.findViewById(R.id.round_bar);
			viewHolder.pic = (ImageView) convertView
					.findViewById(R.id.vote_gd_pic);
			viewHolder.pic.setLayoutParams(params);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A nonzero if_vote is compared as text with each option id. For example, if_vote 7
		// matches only the option whose id is "7", and that option gets the selected background.
		if (!(voteItem.getIf_vote() == 0)) {
			if (String.valueOf(voteItem.getIf_vote()).equals(
					voteItem.getOptions().get(position).getId())) {
				viewHolder.bar.setTextIsDisplayable(true);
				viewHolder.bar.setProgress(voteItem.getOptions().get(position)
						.getPercentage());
				viewHolder.bar
						.setBackgroundResource(R.mipmap.votehome_picturecal_bg_selected);
			} else {
				viewHolder.bar.setTextIsDisplayable(true);
				viewHolder.bar.setProgress(voteItem.getOptions().get(position)
						.getPercentage());
				viewHolder.bar
						.setBackgroundResource(R.mipmap.votehome_picturecal_bg_normal);
				viewHolder.bar.setRoundProgressColor(Color.GRAY);
			}
		} else {
			viewHolder.bar.setTextIsDisplayable(false);
			viewHolder.bar
					.setBackgroundResource(R.mipmap.plazavotepicture_bg_start);
		}
		// A new listener is attached on every bind, and it captures this call's final position, so
		// a click on a recycled view reports the option it currently shows.
		viewHolder.bar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (voteItem.getIf_vote() == 0) {
					callback.onProgressBarClick(position, voteItem
							.getOptions().get(position).getId());
				} else {
					Toast.makeText(context, "您已投过票", Toast.LENGTH_SHORT).show();
				}
			}
		});

		viewHolder.pic.setLayoutParams(params);
		 bitmapUtils.display(viewHolder.pic,
		 Api.localUrl
		 +voteItem.getOptions().get(position).getImg());
		return convertView;
	}

	/**
	 * Returns 0 for null or unparsable text. For example, "45" gives 45, while "45%" throws inside
	 * the try and leaves 0.
	 */
	private int getPercent(String percent) {
		int numPercent = 0;
		if (percent != null) {
			try {
				 numPercent = Integer.parseInt(percent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			numPercent = 0;
		}
		return numPercent;
	}

	/**
	 * Stored as the inflated view's tag so that reused cells skip findViewById.
	 */
	private class ViewHolder {
		private RoundProgressBar bar;

		private ImageView pic;
		private RelativeLayout layout;
	}

	/**
	 * Receives the clicked cell's position and that option's id string.
	 */
	public interface CallBackBar {
		public void onProgressBarClick(int position, String value);
	}

	public void setProgressBarClick(CallBackBar callBackItem) {
		this.callback = callBackItem;
	}
}
