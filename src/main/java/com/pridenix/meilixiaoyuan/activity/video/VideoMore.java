/*
 * Shows a grid of videos for one date passed in by the caller, loading pages from the remote
 * service in the background. Only videos whose time equals that date are added to the shared list.
 * If a page has no match, the next page is requested at once. Pulling the footer asks for one more
 * page. A non-"0" code or an empty page stops further loading.
 */
package com.pridenix.meilixiaoyuan.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.VideoRecAdapter;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.MoreVideoVo;
import com.pridenix.meilixiaoyuan.pullview.AbPullToRefreshView;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多视频页面
 */
public class VideoMore extends SinoBaseActivity implements AbPullToRefreshView.OnFooterLoadListener {

	/**
	 * Intent extra key that holds the date to filter by; its value is also shown in txtDate.
	 */
	public static String VIDEO_DATE = "date";
	VideoRecAdapter adatper;
	private GridView moreVideo;
	/**
	 * Backing list shared by the adapter and the click handler, so a grid position indexes it
	 * directly.
	 */
	List<HomeVideoVo.LookVideoEntity> data = new ArrayList<HomeVideoVo.LookVideoEntity>();
	/**
	 * Passed unchanged to getMoreVideo with page, which starts at 1 and only increases.
	 */
	private int size = 6;
	private int periods = 5;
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
		// Only footer loading is used here.
		loadMore.setPullRefreshEnable(false);
		loadMore.setOnFooterLoadListener(this);
		txtDate = (TextView)this.findViewById(R.id.video_date);
		txtDate.setText(date);
	}
	private void loadData() {
		new MyAsyncTask<MoreVideoVo>(this) {
			@Override
			public MoreVideoVo before(Void... params) throws Exception {
				String userId = (String) SPUtils.get(VideoMore.this, "KEY_USER_ID", "");
				return JSON.parseObject(RemoteImpl.getInstance().getMoreVideo(size, periods, page, userId), MoreVideoVo.class);
			}

			@Override
			public void after(MoreVideoVo result) {
				// The footer is released before any branch, so it never stays in its loading
				// state.
				loadMore.onFooterLoadFinish();
				// Paging ends for good here: load-more is disabled and the footer hidden.
				if (!"0".equals(result.getCode()) || result.getMore_video().isEmpty()) {
					loadMore.setLoadMoreEnable(false);
					loadMore.getFooterView().setVisibility(View.GONE);
					return;
				}
				// The size before this page, used to tell whether any matching video was added.
				int found = data.size();
				for (HomeVideoVo.LookVideoEntity video : result.getMore_video()) {
					if (date.equals(video.getVideo_time())) {
						data.add(video);
					}
				}
				if (data.size() == found) {// 这一页没有该日期的视频，接着加载下一页
					page++;
					loadData();
					return;
				}
				// The adapter is created on the first page with a match, then reused, since it
				// wraps the same list.
				if (adatper == null) {
					adatper = new VideoRecAdapter(VideoMore.this, data);
					moreVideo.setAdapter(adatper);
				} else {
					adatper.notifyDataSetChanged();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// After page 1 this requests page 2, and so on.
		page++;
		loadData();
	}
}
