package com.pridenix.meilixiaoyuan.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.VideoRecAdapter;
import com.pridenix.meilixiaoyuan.entity.videoDB.VideoDetailVo;
import com.pridenix.meilixiaoyuan.pullview.AbPullToRefreshView;

import java.util.List;

/**
 * 更多视频页面
 */
public class VideoMore extends SinoBaseActivity implements AbPullToRefreshView.OnFooterLoadListener {

	public static String VIDEO_DATE = "date";
	VideoRecAdapter adatper;
	private GridView moreVideo;
	List<VideoDetailVo> data;
	private int size = 6;
	private int page = 1;
	AbPullToRefreshView loadMore;
	TextView txtDate;
	private String date = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_more);
		date = getIntent().getStringExtra(VIDEO_DATE);
		init();
		loadData();
	}
	public void init() {
		moreVideo = (GridView)this.findViewById(R.id.video_more);
		moreVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent goVideoDetail = new Intent(VideoMore.this, VideoPlayingActivity.class);
				goVideoDetail.putExtra(VideoPlayingActivity.VIDEOID, data.get(position).getId());
				startActivity(goVideoDetail);
			}
		});
		loadMore = (AbPullToRefreshView)this.findViewById(R.id.ab_pull_gridview);
		loadMore.setPullRefreshEnable(false);
		loadMore.setOnFooterLoadListener(this);
		txtDate = (TextView)this.findViewById(R.id.video_date);
		txtDate.setText(date);
	}
	private void loadData() {

	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		page++;
		loadData();
	}
}
