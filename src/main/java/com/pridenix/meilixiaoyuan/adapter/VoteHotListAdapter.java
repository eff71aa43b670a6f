/*
 * Shows a list of vote posts, one row per VoteHotListVo.ListEntity. The owner creates it with a
 * context and a type code, hands rows over through addData and registers a CallBackItem through
 * setItemClick. getView inflates or reuses a row and fills its text. It shows the options either
 * as a grid of pictures or as a word list, each driven by its own sub-adapter kept in the row's
 * ViewHolder. Option taps and share taps go back to the callback by row and option position, while
 * a tap on the row itself opens VoteDetailsActivity.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.vote.VoteDetailsActivity;
import com.pridenix.meilixiaoyuan.activity.vote.VotePageActivity;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.widget.MyGridView;
import com.pridenix.meilixiaoyuan.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class VoteHotListAdapter extends BaseAdapter {

	private Context context;
	private List<VoteHotListVo.ListEntity> list = null;
	private CallBackItem callback;
	/**
	 * Chooses how the details screen is started: 0 and 1 start it for a result with that same
	 * request code, and any other value starts it plainly.
	 */
	private int type = 0;
		FinalBitmap finalBitmap;
	public VoteHotListAdapter(Context context,int type) {
		this.context = context;
		this.type = type;
		list = new ArrayList<VoteHotListVo.ListEntity>();
		finalBitmap = FinalBitmap.create(context);
	}

	/**
	 * Keeps the given list itself as the backing data instead of copying it, so later changes to
	 * that list show after the next refresh; a null list would make getCount fail.
	 */
	public void addData(List<VoteHotListVo.ListEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it only identifies an entry while the list order stays
		// the same.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates the row and looks up its views only when there is no recycled view to reuse.
		// Otherwise the ViewHolder stored in the tag is reused, together with its two option
		// adapters.
		if (convertView == null) {

			convertView = LayoutInflater
					.from(context)
					.inflate(R.layout.activity_vote_hot_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.votePhoto = (ImageView) convertView
					.findViewById(R.id.vote_photo);
			viewHolder.myGridView = (MyGridView) convertView
					.findViewById(R.id.vote_pic_gd);
			viewHolder.myListView = (MyListView) convertView
					.findViewById(R.id.vote_myListView1);
			viewHolder.voteName = (TextView) convertView
					.findViewById(R.id.vote_name);
			viewHolder.voteTime = (TextView) convertView
					.findViewById(R.id.vote_time);
			viewHolder.voteContent = (TextView) convertView
					.findViewById(R.id.vote_content);
			viewHolder.voteMember = (TextView) convertView
					.findViewById(R.id.member);
			viewHolder.voteComment = (TextView) convertView
					.findViewById(R.id.comment);
			viewHolder.shareLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_right);

			viewHolder.picAdapter = new VoteGridViewPicAdapter(context);
			viewHolder.listAdapter = new VoteListViewWordAdapter(context);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		setIsVote(list, position);

		viewHolder.voteName.setText(list.get(position).getNickName());
		viewHolder.voteComment.setText(list.get(position).getComments());
		viewHolder.voteContent.setText(list.get(position).getTitle());
		viewHolder.voteMember.setText(list.get(position).getCount());
		viewHolder.voteTime.setText(list.get(position).getTime());
		
		// type "2" is a picture vote, anything else a text vote
		if (list.get(position).getType().equals("2")) {
			viewHolder.myListView.setVisibility(View.GONE);
			viewHolder.myGridView.setVisibility(View.VISIBLE);
			// The sub-adapter is given this entry and attached to its view only when the entry has
			// options.
			if (list.get(position).getOptions() != null) {
				viewHolder.picAdapter.addData(list.get(position));
				viewHolder.myGridView.setAdapter(viewHolder.picAdapter);
			}
		} else {
			viewHolder.myGridView.setVisibility(View.GONE);
			viewHolder.myListView.setVisibility(View.VISIBLE);
			if (list.get(position).getOptions() != null) {
				viewHolder.listAdapter.addData(list.get(position));
				viewHolder.myListView.setAdapter(viewHolder.listAdapter);
			}
		}
		// Both option listeners are set on every bind, whatever the vote type, and capture this
		// row's position. A word option reaches the callback only while getIf_vote is 0; otherwise
		// a short toast tells the user they have already voted.
		viewHolder.myListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int ops_position, long id) {
						if (list.get(position).getIf_vote() == 0) {
							callback.onListViewItemClick(position, ops_position);
						} else {
							Toast.makeText(context, "您已投过票", Toast.LENGTH_SHORT)
									.show();
						}

					}
				});
		viewHolder.myGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int ops_position, long id) {
						callback.onGridViewItemClick(position, ops_position);
					}
				});

		// Taps on a picture option's progress bar pass the same getIf_vote check before reaching
		// onGridViewImgItemClick; the option id handed in is not used here.
		viewHolder.picAdapter
				.setProgressBarClick(new VoteGridViewPicAdapter.CallBackBar() {

					@Override
					public void onProgressBarClick(int ops_position,
							String ops_id) {
						if (list.get(position).getIf_vote() == 0) {
							callback.onGridViewImgItemClick(position,
									ops_position);
						} else {
							Toast.makeText(context, "您已投过票", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
		// Sends the entry id, its position, the whole entry as a Serializable and its comments
		// value to the details screen. For type 0 or 1 the context must be a VotePageActivity,
		// since it is cast to call startActivityForResult.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						VoteDetailsActivity.class);
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("item", position);
				intent.putExtra("data", (Serializable)list.get(position));
				intent.putExtra("comments", list.get(position).getComments());

				if (type == 0) {
					intent.putExtra("type", 0);
					((VotePageActivity)context).startActivityForResult(intent, 0);
				}else if(type == 1){
					intent.putExtra("type", 1);
					((VotePageActivity)context).startActivityForResult(intent, 1);
				}else{
					context.startActivity(intent);
				}
			}
		});
		// The share area reports only the row position, so the callback looks the entry up by
		// index in its own data.
		viewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onShare(position);

			}
		});
		// 给头像赋值
		String head_url = list.get(position).getImgUrl();
		// The placeholder avatar is set first so that a reused row does not keep the previous
		// row's picture. The URL is then stored as the view's tag, and the image loads through
		// FinalBitmap only when the URL is non-empty.
		viewHolder.votePhoto
				.setImageResource(R.mipmap.plazaprogramhome_bg_profile);
		viewHolder.votePhoto.setTag(head_url);
		 if (viewHolder.votePhoto.getTag() != null &&
		 viewHolder.votePhoto.getTag().equals(head_url)) {
			 if("".equals(head_url)||TextUtils.isEmpty(head_url)){
				 
			 }else{
				 finalBitmap.display(viewHolder.votePhoto, list.get(position).getImgUrl());
			 }
		 }
		return convertView;
	}

	public void setIsVote(List<VoteHotListVo.ListEntity> list2, int position) {
		if (list2.get(position).getOptions() == null) {
			return;
		}
		for (int i = 0; i < list2.get(position).getOptions().size(); i++) {
			if (list2.get(position).getIf_vote() != 0) {

			}
		}
	}

	/**
	 * Holds a row's looked-up views and its own picture and word adapters, so these survive
	 * recycling instead of being created again on each bind.
	 */
	private class ViewHolder {
		private ImageView votePhoto;
		private MyGridView myGridView;
		private MyListView myListView;
		private TextView voteName, voteTime, voteContent, voteMember,
				voteComment;
		private VoteListViewWordAdapter listAdapter;
		private LinearLayout shareLayout;
		private VoteGridViewPicAdapter picAdapter;

	}

	/**
	 * Implemented by the screen that owns the list. pos is always the row position, and the second
	 * argument is the position of the tapped option inside that row.
	 */
	public interface CallBackItem {
		public void onListViewItemClick(int pos, int ops_position);

		public void onGridViewItemClick(int pos, int position);

		public void onGridViewImgItemClick(int pos, int position);

		public void onShare(int pos);
	}

	/**
	 * Must be called before the user can tap options or share, because the listeners call the
	 * callback without checking it for null.
	 */
	public void setItemClick(CallBackItem callBackItem) {
		this.callback = callBackItem;
	}
}
