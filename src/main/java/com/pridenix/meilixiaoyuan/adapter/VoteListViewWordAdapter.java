/*
 * Feeds a ListView with the text options of one vote item. addData stores the item, and getCount,
 * getItem and getView all read its options list, so addData has to run before the list is shown.
 * Each row shows the option text. Once the item's if_vote value is non-zero, the row also shows a
 * progress bar filled to that option's percentage, tinted by a drawable chosen by row position.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.widget.TextProgressBar;

/**   
 * 投票列表的文字
 */
public class VoteListViewWordAdapter extends BaseAdapter {
	/**
	 * Set only through addData and null until then, so the list must not query the adapter before
	 * addData runs.
	 */
	private VoteHotListVo.ListEntity  voteItem;
	private Context context;

	public VoteListViewWordAdapter(Context context) {
		this.context = context;

	}

	/**
	 * Replaces the whole item and does not notify the list itself, so the caller has to trigger a
	 * refresh.
	 */
	public void addData(VoteHotListVo.ListEntity list) {
		this.voteItem = list;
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

	private boolean isClick = true;
	private int clickNum = 0;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row is inflated only when the list has no view to recycle, and its holder is cached in
		// the tag so later calls skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.vote_listview_item_word, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_change = (TextView) convertView
					.findViewById(R.id.vote_tv_change_text);
			viewHolder.bar = (TextProgressBar) convertView
					.findViewById(R.id.textProgressBar1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_change.setText(voteItem.getOptions().get(position)
				.getText());
		// Both branches set the padding, background and bar visibility, because a recycled row may
		// come from the other state and would otherwise keep its old look.
		if (voteItem.getIf_vote() != 0) {
			viewHolder.tv_change.setPadding(0, 0, 0, 0);
			viewHolder.tv_change.setBackgroundColor(0);
			viewHolder.bar.setVisibility(View.VISIBLE);
			viewHolder.bar.setProgressDrawable(getDrawableBg(position));
			// The option's percentage is passed to the bar unchanged as its progress value.
			viewHolder.bar.setProgress(voteItem
					.getOptions().get(position).getPercentage());
		} else {
			viewHolder.tv_change.setBackgroundColor(context.getResources()
					.getColor(R.color.sign_bgcolor));
			viewHolder.tv_change.setPadding(10, 0, 0, 0);
			viewHolder.bar.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView tv_change;
		private TextProgressBar bar;

	}

	private int getPercent(String percent) {
		int numPercent;
		if (percent != null) {
			numPercent = Integer.parseInt(percent);
		} else {
			numPercent = 0;
		}
		return numPercent;
	}

	@SuppressWarnings("deprecation")
	private Drawable getDrawableBg(int position) {

		Drawable drawable = null;

		switch (position) {
		case 0:
			drawable = context.getResources().getDrawable(
					R.drawable.vote_list_word_progress_bg1);
			break;
		case 1:
			drawable = context.getResources().getDrawable(
					R.drawable.vote_list_word_progress_bg2);
			break;
		case 2:
			drawable = context.getResources().getDrawable(
					R.drawable.vote_list_word_progress_bg3);
			break;
		case 3:
			drawable = context.getResources().getDrawable(
					R.drawable.vote_list_word_progress_bg4);
			break;
		case 4:
			drawable = context.getResources().getDrawable(
					R.drawable.vote_list_word_progress_bg5);
			break;
		case 5:
			drawable = context.getResources().getDrawable(
					R.drawable.vote_list_word_progress_bg6);
			break;
		case 6:
			drawable = context.getResources().getDrawable(
					R.drawable.vote_list_word_progress_bg7);
			break;
		case 7:
			drawable = context.getResources().getDrawable(
					R.drawable.vote_list_word_progress_bg8);
			break;
		case 8:
			drawable = context.getResources().getDrawable(
					R.drawable.vote_list_word_progress_bg9);
			break;

		}
		return drawable;

	}

}
