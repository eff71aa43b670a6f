/*
 * Shows a video home screen with an auto-scrolling banner gallery above a list of videos grouped
 * by date. On create it reads the stored user id, finds the views, attaches the footer-load
 * listener and starts a background request whose success result fills both the banner and the
 * list. Each footer pull advances page and runs a second task that feeds the next page through the
 * same grouping routine, appending to videoData. tvList, videoList and videoData carry data
 * between the tasks and the view setup, and banner auto-scroll follows onPause and onResume.
 */
package com.pridenix.meilixiaoyuan.activity.video;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.adapter.MyAdapter;
import com.pridenix.meilixiaoyuan.adapter.VideoListAdapter;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo.LjqAdEntity;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo.LookVideoEntity;
import com.pridenix.meilixiaoyuan.entity.videoDB.MoreVideoVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.VideoGroup;
import com.pridenix.meilixiaoyuan.pullview.AbPullToRefreshView;
import com.pridenix.meilixiaoyuan.utils.IntentUtil;
import com.pridenix.meilixiaoyuan.widget.MyGallery;
import com.pridenix.sinologin.util.PxAndDip;
import com.pridenix.sinologin.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Video Home page
 */
public class VideoHomeActivity extends ShareAbstractActivity 
	implements View.OnClickListener, ViewPager.OnPageChangeListener, AbPullToRefreshView.OnFooterLoadListener {

	private ListView videos;
	private Activity mActivity;
	private MyGallery viewPager;
	private ImageView[] imageViews;
	private TextView bannerInfo;
	private LinearLayout dotNavigation;
	private List<View> bannerList = new ArrayList<View>();
	private VideoListAdapter adapter; 
	List<HomeVideoVo.LjqAdEntity> tvList;
	List<HomeVideoVo.LookVideoEntity> videoList;
	List<VideoGroup> videoData = new ArrayList<VideoGroup>();
	/**
	 * size and periods are sent unchanged with both the first request and every load-more request.
	 */
	private int size = 6;
	private int periods = 5;
	private int currentPagePosition = 0;
	private AbPullToRefreshView abPull;
	private MyAsyncTask mTask;
	/**
	 * Starts at 1 and is incremented before each load-more request; MyAsyncTask2 decrements it
	 * again when no usable response arrives.
	 */
	int page = 1;
	private String mUserId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_home);
		mActivity = this;
		// Falls back to an empty string when no id is stored; the value is passed with each remote
		// request.
		mUserId = (String)SPUtils.get(this, "KEY_USER_ID", "");
 		// init must run before initEvents and loadData, because both use abPull and the task
 		// callback uses viewPager and videos.
 		init();
 		initEvents();
		loadData();
	}

	public void init() {
		mTemplateTitleText.setTextColor(Color.WHITE);
		mTemplateTitleText.setText(R.string.video_home);
		abPull = (AbPullToRefreshView) this.findViewById(R.id.ab_pull_listview);
		videos = (ListView) findViewById(R.id.video_programs);
		viewPager = (MyGallery) findViewById(R.id.video_pager);
	}
	
	/**
	 * Placeholder banner with empty id, image and type, so the gallery still has one item when the
	 * server sends no ads.
	 */
	private LjqAdEntity loadNoBean() {
		LjqAdEntity bean = new LjqAdEntity();
		bean.setAd_id("");
		bean.setAd_img("");
		bean.setAd_type("");
		return bean;
	}
	
	private void initViewPager() {
		if (tvList == null || tvList.size() <= 0) {
			tvList = new ArrayList<LjqAdEntity>();
			LjqAdEntity bean = loadNoBean();
			tvList.add(bean);
		}
		initImageView();
		int num = tvList.size();
		viewPager.setAdapter(new MyAdapter(this, tvList));
		if (tvList.size() > 1) {
			// Starts far into the gallery so it can scroll both ways; listeners reduce positions
			// modulo tvList.size(), so with 3 banners position 90 maps to banner 0.
			viewPager.setSelection((num) * 30);

		}
		viewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				IntentUtil.goBannerDetail(VideoHomeActivity.this, tvList, pos % tvList.size());
			}

		});

		viewPager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int postion, long arg3) {
				// With a single banner there is nothing to highlight, so the dots are left
				// unchanged.
				if (tvList.size() != 1) {
					// Example: position 91 with 3 banners gives i = 1, so dot 1 turns big and dots
					// 0 and 2 turn small.
					int i = postion % tvList.size();
					if (tvList.size() != 1) {
						i = i % tvList.size();
						try {
							if (imageViews != null) {
								imageViews[i]
										.setBackgroundResource(R.mipmap.banner_poit_big);
							}
							for (int j = 0; j < imageViews.length; j++) {
								if (i != j) {
									imageViews[j]
											.setBackgroundResource(R.mipmap.banner_poit_small);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}
	
	/**
	 * Groups videoList by video_time into VideoGroup entries; dates are found by comparing each
	 * entry with the last collected date, so equal times next to each other collapse, e.g. times
	 * A, A, B give dates A, B.
	 */
	private void initVideoList() {
		List<LookVideoEntity> temp = new ArrayList<LookVideoEntity>();
		List<String> dates = new ArrayList<String>();
		int num = videoList.size();
		for (int i = 0; i < num; i++) {
			if (i == 0)
				dates.add(videoList.get(i).getVideo_time());
			else {
				if (!dates.get(dates.size() - 1).equals(videoList.get(i).getVideo_time()))
					dates.add(videoList.get(i).getVideo_time());
			}
		}
		// For each date, collects every matching entry in list order and copies it into a fresh
		// list, since temp is cleared for the next date.
		for (int i = 0; i < dates.size(); i++) {
			for (int j = 0; j < num; j++) {
				if (dates.get(i).equals(videoList.get(j).getVideo_time()))
					temp.add(videoList.get(j));
			}
			List<LookVideoEntity> item = new ArrayList<LookVideoEntity>();
			VideoGroup group = new VideoGroup();
			group.setDate(dates.get(i));
			item.addAll(temp);
			group.setList(item);
			// videoData is never cleared, so each loaded page adds its groups below those already
			// shown.
			videoData.add(group);
			temp.clear();
		}
		// The first call creates and attaches the adapter; later calls, from load-more, only
		// refresh it and end the footer's loading state.
		if (adapter == null) {
			adapter = new VideoListAdapter(this, R.layout.video_list, videoData);
			videos.setAdapter(adapter);
		}
		else {
			adapter.notifyDataSetChanged();
			abPull.onFooterLoadFinish();
		}
	}

	private void initImageView() {
		int num = tvList.size();
		if(num<=0){
			tvList.add(loadNoBean());
			imageViews = new ImageView[1];
		}else{
			// One dot per banner with 2dp side margins; the first dot starts big to match the
			// initial selection.
			imageViews = new ImageView[num];
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 1.0f);
			lp.setMargins(PxAndDip.dip2px(mActivity, 2), 0, PxAndDip.dip2px(mActivity, 2), 0);
			if (num > 0) {
				for (int i = 0; i < num; i++) {
					imageViews[i] = new ImageView(mActivity);
					imageViews[i].setLayoutParams(new RadioGroup.LayoutParams(12, 12));
					if (i == 0) {
						imageViews[i].setBackgroundResource(R.mipmap.banner_poit_big);
					} else {
						imageViews[i].setBackgroundResource(R.mipmap.banner_poit_small);
					}
					imageViews[i].setLayoutParams(lp);
				}
			}
		}

	}
	
	private void loadData() {
		MyAsyncTask<HomeVideoVo> videoVoMyAsyncTask = new MyAsyncTask<HomeVideoVo>(this) {

			@Override
			public HomeVideoVo before(Void... params) throws Exception {
				// Runs in the task's background step; the result is handled in after().
				HomeVideoVo result = RemoteImpl.getInstance().getVideoListInfo(size, periods, mUserId);
				return result;

			}
			
			@Override
			public void exception() {
			}

			@Override
			public void after(HomeVideoVo result) {

				// A null result leaves the screen empty; code "0" is success, and any other code
				// stops further footer loading and hides the footer.
				if (result != null) {
					if (result.getCode().equals("0")) {
						tvList = result.getLjq_ad();
						videoList = result.getLook_video();
						initViewPager();
						initVideoList();
					} else {
						abPull.onFooterLoadFinish();
						abPull.setLoadMoreEnable(false);
						abPull.getFooterView().setVisibility(View.GONE);
					}
				}
			}
		};
		videoVoMyAsyncTask.execute();

	}
	
	private void loadMore() {
		new MyAsyncTask2().execute();
	}
	
	public void initEvents() {
		abPull.setOnFooterLoadListener(this);
		abPull.setPullRefreshEnable(false);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		currentPagePosition = position % tvList.size();
		bannerInfo.setText(tvList.get(position).getAd_name());
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// page is raised before the request so MyAsyncTask2 asks for the next page.
		page++;
		loadMore();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (viewPager != null) {
			// Auto-scroll is stopped while the screen is not visible and restarted in onResume.
			viewPager.setAutoGallery(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (viewPager != null) {
			viewPager.setAutoGallery(true);
		}
	}
	
	/**
	 * Fetches one further page as a JSON string in the background and parses it with fastjson on
	 * the UI thread.
	 */
	class MyAsyncTask2 extends AsyncTask<String,Integer,String> {

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try
			{
				 result = RemoteImpl.getInstance().getMoreVideo(size, periods, page, mUserId);
			}catch(Exception e)
			{
				// A failed request leaves result null, which leads to the page rollback below.
				e.printStackTrace();
			}
			return result;
		}


		@Override
		protected void onPostExecute(String result) {
			if(result != null)
			{
				MoreVideoVo mVo = JSON.parseObject(result, MoreVideoVo.class);
				if(mVo != null)
				{
					if(mVo.getCode().equals("0"))
					{
						// videoList holds only the new page, which initVideoList groups and
						// appends to videoData.
						videoList = mVo.getMore_video();
						initVideoList();
					}else
					{
						// A non-zero code ends paging for good and shows the server's message.
						abPull.setLoadMoreEnable(false);
						abPull.onFooterLoadFinish();
						abPull.getFooterView().setVisibility(View.GONE);
						showToast(mVo.getMessage());
					}
				super.onPostExecute(result);
				return;
				}
			}		
			// Reached when the response or its parse is null; restoring page makes the next footer
			// pull retry the same page.
			page--;
			abPull.onFooterLoadFinish();
		}
	}
	
}
