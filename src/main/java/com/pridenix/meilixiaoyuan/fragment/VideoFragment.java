/*
 * Shows the video home screen: a looping banner gallery of ads above a list of videos grouped by
 * date, with more videos loaded when the user pulls up the footer. onActivityCreated reads the
 * stored user id, finds the views, attaches the footer listener and then starts the first request.
 * Its callback stores the ads in tvList and the videos in videoList, then builds the banner and
 * turns videoList into date groups. Each footer pull increments page and runs MyAsyncTask2, which
 * feeds only the new page through the same grouping, so the groups add up in videoData. The banner
 * auto-scrolls only between onResume and onPause.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.video.util.ToastManager;
import com.pridenix.meilixiaoyuan.adapter.MyAdapter;
import com.pridenix.meilixiaoyuan.adapter.VideoListAdapter;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.MoreVideoVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.VideoGroup;
import com.pridenix.meilixiaoyuan.pullview.AbPullToRefreshView;
import com.pridenix.meilixiaoyuan.utils.IntentUtil;
import com.pridenix.meilixiaoyuan.widget.MyGallery;
import com.pridenix.sinologin.util.PxAndDip;
import com.pridenix.sinologin.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        AbPullToRefreshView.OnFooterLoadListener {

    /**
     * 视频首页
     */
    private AbPullToRefreshView abPull;
    /**
     * Banner gallery: its positions run past the ad count and are reduced with modulo wherever an
     * ad index is needed.
     */
    private MyGallery viewPager;
    private TextView bannerInfo;
    private LinearLayout dotNavigation;
    private List<View> bannerList = new ArrayList<View>();
    private ListView videos;
    private Activity mActivity;
    // 轮播图指示点
    private ImageView[] imageViews;

    /**
     * Date groups from the first load and every later page; the list adapter is built on this
     * list, so it is only appended to, never replaced.
     */
    List<VideoGroup> videoData = new ArrayList<>();

    /**
     * size and periods are sent unchanged with both the first request and every load-more request.
     */
    private int size = 6;
    private int periods = 5;
    private String mUserId;

    private MyAsyncTask mTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_home, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        mUserId = (String) SPUtils.get(mActivity, "KEY_USER_ID", "");
        // Order matters: the views must be found before initEvents attaches the footer listener
        // and before loadData's callback uses them.
        init();
        initEvents();
        loadData();
    }

    public void init() {
        // The lookups go through the host activity's view tree, which by this callback holds the
        // layout inflated in onCreateView.
        abPull = (AbPullToRefreshView) mActivity.findViewById(R.id.ab_pull_listview);
        videos = (ListView) mActivity.findViewById(R.id.video_programs);
        viewPager = (MyGallery) mActivity.findViewById(R.id.video_pager);
    }

    List<HomeVideoVo.LjqAdEntity> tvList;

    List<HomeVideoVo.LookVideoEntity> videoList;


    /**
     * Placeholder ad with empty id, image and type, so the banner still has one page when the
     * server returns no ads.
     */
    private HomeVideoVo.LjqAdEntity loadNoBean() {
        HomeVideoVo.LjqAdEntity bean = new HomeVideoVo.LjqAdEntity();
        bean.setAd_id("");
        bean.setAd_img("");
        bean.setAd_type("");
        return bean;
    }

    private void initViewPager() {
        // Guarantees at least one entry, since later code takes positions modulo tvList.size().
        if (tvList == null || tvList.size() <= 0) {
            tvList = new ArrayList<>();
            HomeVideoVo.LjqAdEntity bean = loadNoBean();
            tvList.add(bean);
        }
        initImageView();
        final int num = tvList.size();
        viewPager.setAdapter(new MyAdapter(mActivity, tvList));
        if (tvList.size() > 1) {
            // A start position that is a multiple of num maps to the first ad and leaves room to
            // scroll backwards; with 4 ads it is 120, and 120 % 4 = 0. A single entry stays at
            // position 0.
            viewPager.setSelection(num * 30);
        }
        viewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Reduces the gallery position to an ad index; with 4 ads, position 122 opens the
                // ad at index 2.
                IntentUtil.goBannerDetail(mActivity, tvList, pos % tvList.size());
            }
        });
        viewPager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int postion, long arg3) {
                int i = postion % tvList.size();
                // With one entry there is only one dot, so no highlight change is needed.
                if (tvList.size() != 1) {
                    resetImgView(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    private void initVideoList() {
        List<HomeVideoVo.LookVideoEntity> temp = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        int num = videoList.size();
        for (int i = 0; i < num; i++) {
            // A date is recorded only when it differs from the last one recorded, so runs of equal
            // times collapse; times A, A, B give dates A, B.
            if (i == 0) {
                dates.add(videoList.get(i).getVideo_time());
            } else {
                if (!dates.get(dates.size() - 1).equals(videoList.get(i).getVideo_time())) {
                    dates.add(videoList.get(i).getVideo_time());
                }
            }
        }

        // For each recorded date, scans all of videoList and copies the matching videos; A, A, B
        // gives group A with 2 videos and group B with 1.
        for (int i = 0; i < dates.size(); i++) {
            for (int j = 0; j < num; j++) {
                if (dates.get(i).equals(videoList.get(j).getVideo_time())) {
                    temp.add(videoList.get(j));
                }
            }
            List<HomeVideoVo.LookVideoEntity> item = new ArrayList<>();
            VideoGroup group = new VideoGroup();
            group.setDate(dates.get(i));
            // Copies temp into a new list before temp is cleared, so each group keeps its own
            // videos.
            item.addAll(temp);
            group.setList(item);
            videoData.add(group);
            temp.clear();
        }
        // The first call creates the adapter. Later calls come from load-more and only refresh the
        // list and end the footer's loading state.
        if (adapter == null) {
            adapter = new VideoListAdapter(mActivity, R.layout.video_list, videoData);
            videos.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            abPull.onFooterLoadFinish();
        }
    }

    private void initImageView() {
        // 设置小点点
        int num = tvList.size();
        // After initViewPager's guard the list is never empty here, so the else branch is the one
        // that runs.
        if (num <= 0) {
            tvList.add(loadNoBean());
            imageViews = new ImageView[1];
        } else {
            imageViews = new ImageView[num];
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMargins(PxAndDip.dip2px(mActivity, 2), 0,
                    PxAndDip.dip2px(mActivity, 2), 0);
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    imageViews[i] = new ImageView(mActivity);
                    imageViews[i].setLayoutParams(new RadioGroup.LayoutParams(12, 12));
                    // The first dot starts large because the banner starts on the first ad.
                    if (i == 0) {
                        imageViews[i].setBackgroundResource(R.mipmap.banner_poit_big);
                    } else {
                        imageViews[i].setBackgroundResource(R.mipmap.banner_poit_small);
                    }
                    // These params, with weight 1 and 2dp side margins, replace the 12x12 params
                    // set above.
                    imageViews[i].setLayoutParams(layoutParams);
                }
            }
        }
    }



    private void loadData() {

        MyAsyncTask<HomeVideoVo> videoVoMyAsyncTask = new MyAsyncTask<HomeVideoVo>(mActivity) {
            @Override
            public HomeVideoVo before(Void... params) throws Exception {
                return RemoteImpl.getInstance().getVideoListInfo(size, periods, mUserId);
            }

            @Override
            public void after(HomeVideoVo result) {
                // A null result leaves the screen unchanged.
                if(result!=null){
                    if (result.getCode().equals("0")) {
                        tvList = result.getLjq_ad();
                        videoList = result.getLook_video();
                        initViewPager();
                        initVideoList();

                    } else {
                        // A non-zero code means no list came back, so load-more is ended, turned
                        // off and its footer hidden.
                        abPull.onFooterLoadFinish();
                        abPull.setLoadMoreEnable(false);
                        abPull.getFooterView().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void exception() {

            }
        };
        videoVoMyAsyncTask.execute();
    }


    private void loadMore() {
        new MyAsyncTask2().execute();
    }

    /**
     * Fetches the next page as a raw string in the background and parses it on the main thread.
     */
    class MyAsyncTask2 extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            String moreVideo = null;
            try {
                // page was already incremented by onFooterLoad. If the request throws, the result
                // is null.
                moreVideo = RemoteImpl.getInstance().getMoreVideo(size, periods, page, mUserId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return moreVideo;
        }

        @Override
        protected void onPostExecute(String s) {
            if(s!=null){
                MoreVideoVo result = JSON.parseObject(s, MoreVideoVo.class);
                if(result!=null){
                    if (result.getCode().equals("0")) {
                        // Holds only the new page, so initVideoList appends groups for these
                        // videos without regrouping earlier ones.
                        videoList = result.getMore_video();
                        initVideoList();
                    } else {
                        // A non-zero code is treated as the end of the data: load-more is
                        // disabled, the footer is hidden and the server's message is shown.
                        abPull.setLoadMoreEnable(false);
                        abPull.onFooterLoadFinish();
                        abPull.getFooterView().setVisibility(View.GONE);
                        ToastManager.getInstance().showToast(mActivity, result.getMessage());
                    }
                    super.onPostExecute(s);
                    return;
                }
            }
            // Reached when the body is null or fails to parse. The page increment is undone so the
            // next pull asks for the same page; if page 3 fails, page goes back to 2 and the next
            // pull requests 3 again.
            page--;
            abPull.onFooterLoadFinish();

        }
    }


    /**
     * Starts at 1, so the first footer pull requests page 2.
     */
    int page = 1;

    public void initEvents() {
        abPull.setOnFooterLoadListener(this);
        // Only footer loading is used here; pull-down refresh is turned off.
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

    private int currentPagePosition = 0;

    @Override
    public void onPageSelected(int position) {
        currentPagePosition = position % tvList.size();
        bannerInfo.setText(tvList.get(currentPagePosition).getAd_name());
    }

    /**
     * 高亮当前指示点
     */
    private void resetImgView(int current) {
        if (tvList.size() != 1) {
            // Reduces the index again. Any exception, such as an index past the dot array, is
            // printed and swallowed.
            int j = current % tvList.size();
            try {
                if (imageViews != null) {
                    imageViews[j].setBackgroundResource(R.mipmap.banner_poit_big);
                }
                for (int i = 0; i < imageViews.length; i++) {
                    if (j != i) {
                        imageViews[i].setBackgroundResource(R.mipmap.banner_poit_small);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private VideoListAdapter adapter;


    //上拉加载
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Incremented before the request; MyAsyncTask2 undoes it when no usable response arrives.
        page++;
        loadMore();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll runs only while the fragment is resumed and is stopped again in onPause.
        if (viewPager != null) {
            viewPager.setAutoGallery(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewPager != null) {
            viewPager.setAutoGallery(false);
        }

    }
}
