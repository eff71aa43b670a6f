/*
 * Binds each VideoGroup row through AbBaseAdapter's setView hook. Each row shows the group's date,
 * a nested GridView filled by VideoRecAdapter with the group's videos, and a more label. Tapping
 * more opens VideoMore with the date. Tapping a grid item opens VideoPlayingActivity with that
 * video's id.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.video.VideoMore;
import com.pridenix.meilixiaoyuan.activity.video.VideoPlayingActivity;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.VideoGroup;

import java.util.List;

public class VideoListAdapter extends AbBaseAdapter<VideoGroup> {

	// 用来接收点击事件的上下文
	Context context;
	/**
	 * The same list passed to the superclass; setView reads rows from it by position.
	 */
	List<VideoGroup> data;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param layoutId
	 * @param datas
	 */
	public VideoListAdapter(Context context, int layoutId, List<VideoGroup> datas) {
		super(context, layoutId, datas);
		this.data = datas;
		this.context = context;
	}

	@Override
	void setView(final int position, View convertView) {
		GridView grid = (GridView) ViewHolder.getViewById(convertView, R.id.video_grid);
		TextView date = (TextView) ViewHolder.getViewById(convertView, R.id.type_name);
		TextView more = (TextView) ViewHolder.getViewById(convertView, R.id.more);
		date.setText(data.get(position).getDate());

		// The threshold is six videos: a group of 5 leaves more INVISIBLE, still taking space,
		// while 6 or more shows it.
		if(data.get(position).getList().size() >= 6) {
			more.setVisibility(View.VISIBLE);
		} else {
			more.setVisibility(View.INVISIBLE);
		}

		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent goMoreVideo = new Intent(context, VideoMore.class);
				goMoreVideo.putExtra(VideoMore.VIDEO_DATE, data.get(position).getDate());
				context.startActivity(goMoreVideo);
			}
		});

		// A fresh adapter is set on every bind, because a recycled row's grid may still hold
		// another group's videos.
		VideoRecAdapter adapter = new VideoRecAdapter(context, data.get(position).getList());
		grid.setAdapter(adapter);

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent goVideoDetail = new Intent(context, VideoPlayingActivity.class);
				goVideoDetail.putExtra(VideoPlayingActivity.VIDEOID,
						((HomeVideoVo.LookVideoEntity) data.get(position).getList().get(pos)).getId());
				context.startActivity(goVideoDetail);
			}
		});
	}
}
