/*
 * Binds vote entries into list rows, each showing the author's avatar and nickname, time, title,
 * participant and comment counts, a status label, and the vote's options as either a picture grid
 * or a text list. The host supplies the entries through addData and registers a CallBackJoinItem
 * through setItemClick; row, option and delete taps are passed to that callback with the row index
 * and, for options, the option index. Before an option tap is forwarded, the row's status and
 * if_vote flag are checked and a toast is shown instead when voting is blocked. Tapping a row
 * opens VoteDetailsActivity for a result from the hosting VotePageActivity.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.vote.VoteDetailsActivity;
import com.pridenix.meilixiaoyuan.activity.vote.VotePageActivity;
import com.pridenix.meilixiaoyuan.adapter.VoteGridViewPicAdapter.CallBackBar;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo.ListEntity;
import com.pridenix.meilixiaoyuan.widget.MyGridView;
import com.pridenix.meilixiaoyuan.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class VoteJoinListAdapter extends BaseAdapter{
	private List<ListEntity> list = null;
	private Context context;
	private  CallBackJoinItem callback;
	/**
	 * Image loader created once per adapter and shared by every row to load avatars
	 * asynchronously.
	 */
	FinalBitmap fb;

	/**
	 * Starts with an empty list so getCount returns 0 until addData is called.
	 */
	public VoteJoinListAdapter(Context context) {
		this.context = context;
		list = new ArrayList<ListEntity>();
		fb = FinalBitmap.create(context);
	}

	@SuppressWarnings("unchecked")
	public void addData(List<ListEntity> list) {
		// Keeps the caller's list object itself, so the caller's later changes to it are seen
		// here. The method does not call notifyDataSetChanged, so the caller must refresh the
		// view. A null argument makes getCount throw NullPointerException.
		this.list = list;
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
		// The row position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_vote_hot_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.votePhoto = (ImageView) convertView
					.findViewById(R.id.vote_photo);// 头像
			viewHolder.myGridView = (MyGridView) convertView
					.findViewById(R.id.vote_pic_gd);// gridview
			viewHolder.myListView = (MyListView) convertView
					.findViewById(R.id.vote_myListView1);// listview
			viewHolder.voteName = (TextView) convertView
					.findViewById(R.id.vote_name);// 昵称
			viewHolder.voteTime = (TextView) convertView
					.findViewById(R.id.vote_time);// 时间
			viewHolder.voteContent = (TextView) convertView
					.findViewById(R.id.vote_content);// 主题内容
			viewHolder.voteMember = (TextView) convertView
					.findViewById(R.id.member);// 参与人数
			viewHolder.voteComment = (TextView) convertView
					.findViewById(R.id.comment);// 评论人数
			viewHolder.voteShare = (TextView) convertView
					.findViewById(R.id.share);// 分享
			viewHolder.voteShare_Pic = (TextView) convertView
					.findViewById(R.id.share_pic);// 分享
			viewHolder.voteLabel = (TextView) convertView.findViewById(R.id.vote_label);
			// Each recycled row owns one grid adapter and one list adapter, and the binding code
			// below refills them with the current entry.
			viewHolder.picAdapter = new VoteGridViewPicAdapter(context);
			viewHolder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.layout_right);
			viewHolder.listAdapter = new VoteListViewWordAdapter(context);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}
		setIsVote(list, position);
		// Hides the label first so that a status outside 0, 1 and 2, which getStatusBg leaves
		// untouched, does not show the previous row's label on a recycled view.
		viewHolder.voteLabel.setVisibility(View.INVISIBLE);
		getStatusBg(list, position, viewHolder.voteLabel);
		viewHolder.voteName.setText(list.get(position).getNickName());
		viewHolder.voteComment.setText(list.get(position).getComments());
		viewHolder.voteContent.setText(list.get(position).getTitle());
		viewHolder.voteMember.setText(list.get(position).getCount());
		// When is_self is 1, the share slot shows the delete text and icon; otherwise it shows the
		// share text and icon.
		if( list.get(position).getIs_self() == 1){
        	viewHolder.voteShare.setText(context.getResources().getString(R.string.vote_delete));
        	viewHolder.voteShare_Pic.setBackgroundResource(R.drawable.vote_join_delete_selector);
        }else{
        	viewHolder.voteShare_Pic.setBackgroundResource(R.drawable.vote_list_share_selector);
        	viewHolder.voteShare.setText(context.getResources().getString(R.string.vote_share));
        }
		viewHolder.voteTime.setText(list.get(position).getTime());
		// The handler calls onDeleteItem whatever is_self is; callback must be set through
		// setItemClick beforehand, or the tap throws NullPointerException.
		viewHolder.deleteLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				callback.onDeleteItem(position);
			}
		});

		// Type "2" shows the options in the grid with the picture adapter, and any other type
		// shows them in the list with the word adapter. The unused view is set to GONE so that a
		// recycled row shows only one of them.
		if (list.get(position).getType().equals("2")) {// 判断是图片还是文字
			viewHolder.myListView.setVisibility(View.GONE);
			viewHolder.myGridView.setVisibility(View.VISIBLE);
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

		// Voting is refused when the status is "0" (not approved) or "2" (under review), and also
		// when if_vote is not 0 (already voted). Only an approved, unvoted entry reaches
		// onListViewItemClick with the row position and the tapped option's index.
		viewHolder.myListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int ops_position, long id) {

				if(list.get(position).getStatus().equals("0")){ //未通过
					Toast.makeText(context, "该投票未通过~~不能投票", Toast.LENGTH_SHORT).show();
				}else if(list.get(position).getStatus().equals("2")){ //审核中
					Toast.makeText(context, "该投票审核中~~不能投票", Toast.LENGTH_SHORT).show();
				}else{
					if (list.get(position).getIf_vote() == 0) {
						callback.onListViewItemClick(position, ops_position);
					} else {
						Toast.makeText(context, "您已投过票", Toast.LENGTH_SHORT)
								.show();
					}
				}
				

			}
		});

		// Grid taps go straight to onGridViewItemClick without the status and if_vote checks;
		// those checks guard only the picture adapter's progress-bar path below.
		viewHolder.myGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int ops_position, long id) {
				callback.onGridViewItemClick(position, ops_position);
			}
		});
		
		
		// Applies the same gating as the list taps, then calls onGridViewImgItemClick with the row
		// position and option index.
		viewHolder.picAdapter.setProgressBarClick(new CallBackBar() {
			
			@Override
			public void onProgressBarClick(int ops_position, String ops_id) {
				if(list.get(position).getStatus().equals("0")){ //未通过
					Toast.makeText(context, "该投票未通过~~不能投票", Toast.LENGTH_SHORT).show();
				}else if(list.get(position).getStatus().equals("2")){ //审核中
					Toast.makeText(context, "该投票审核中~~不能投票", Toast.LENGTH_SHORT).show();
				}else{
					if (list.get(position).getIf_vote() == 0) {
						callback.onGridViewImgItemClick(position, ops_position);
					} else {
						Toast.makeText(context, "您已投过票", Toast.LENGTH_SHORT)
								.show();
					}
				}
				
				
			}
		});

		// The cast needs the adapter's context to be a VotePageActivity, or the tap throws
		// ClassCastException. The entry is passed whole as a Serializable extra along with its id
		// and row index; request code 2 identifies the result.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,
						VoteDetailsActivity.class);
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("data", (Serializable) list.get(position));
				intent.putExtra("item", position);
				intent.putExtra("type", 2);
				((VotePageActivity) context).startActivityForResult(intent, 2);
			}
		});
	
		// Resets to the placeholder before any load so that a recycled row never keeps the
		// previous entry's avatar.
		viewHolder.votePhoto.setImageResource(R.mipmap.plazaprogramhome_bg_profile);  //恢复初始背景
        String head_url = list.get(position).getImgUrl();
        viewHolder.votePhoto.setTag(head_url);
        // Loads only a non-null, non-empty URL; otherwise the placeholder set above remains.
        if( viewHolder.votePhoto.getTag() != null && viewHolder.votePhoto.getTag().equals(head_url) && !"".equals(head_url) && !TextUtils.isEmpty(head_url)){
        	 fb.display(viewHolder.votePhoto, list.get(position).getImgUrl());
        }

		return convertView;
	}
	
	//判断投票标签
	public void setIsVote(List<ListEntity> list, int position) {
		for(int i=0;list.get(position).getOptions()!=null && i<list.get(position).getOptions().size();i++){
			if(list.get(position).getIf_vote()!=1){
			}
		}
	}
	
	/**
	 * Cached on each inflated row with setTag so that findViewById and adapter creation run once
	 * per recycled view.
	 */
	private class ViewHolder {
		private TextView voteName; // 昵称
		private TextView voteTime; // 时间
		private TextView voteContent; // 主题内容
		private TextView voteMember; // 参与人数
		private TextView voteComment; // 评论人数
		private TextView voteShare; // 分享
		private TextView voteShare_Pic; // 分享图片
		private ImageView votePhoto; // 头像
		private TextView voteLabel; // 标签
		private MyListView myListView;
		private MyGridView myGridView;
		private VoteGridViewPicAdapter picAdapter;
		private VoteListViewWordAdapter listAdapter;
		private LinearLayout deleteLayout;

	}
	
	/**
	 * Must be called before any row is tapped, because every click handler dereferences callback.
	 */
	public void setItemClick(CallBackJoinItem callback){
		 this.callback = callback;
	}
	
	
	// 监听是否需要删除
	
	public interface CallBackJoinItem{
	    /**
	     * In every method, item is the row position in this adapter; in the option methods,
	     * position is the tapped option's index within that row.
	     */
	    public void onDeleteItem(int item);
		public void onGridViewItemClick(int item, int position);//按钮文字
		public void onGridViewImgItemClick(int item, int position);//按钮文字图片
		public void onListViewItemClick(int item, int position);//按钮文字
	}
	
	//判断状态
	private void getStatusBg(List<ListEntity> list, int position,
			TextView tv_label) {
		/*
		 * 完成状态:1， 0:未过审，2:正在审核
		 */
		switch (Integer.parseInt(list.get(position).getStatus())) {
		// Integer.parseInt throws NumberFormatException for a non-numeric status. Statuses 0, 1
		// and 2 each set their own text and background and make the label visible; any other
		// number matches no case.
		case 0://未通过
			tv_label.setText(context.getResources().getString(
					R.string.vote_weitongguo));
			tv_label.setBackgroundResource(R.mipmap.vote_join_label_bg_red);
			tv_label.setVisibility(View.VISIBLE);
			break;
		case 1://通过
			tv_label.setText(context.getResources().getString(
					R.string.vote_yitongguo));
			tv_label.setBackgroundResource(R.mipmap.vote_join_label_bg_green);
			tv_label.setVisibility(View.VISIBLE);
			break;
		case 2: //审核中
			tv_label.setText(context.getResources().getString(
					R.string.vote_shenchazhong));
			tv_label.setBackgroundResource(R.mipmap.vote_join_label_bg_blue);
			tv_label.setVisibility(View.VISIBLE);
			break;
		}

	}

}
