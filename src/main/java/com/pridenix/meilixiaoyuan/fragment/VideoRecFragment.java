/*
 * Shows a paged grid of videos recommended for one video id. The factory stores the id in the
 * arguments. createViewAdded reads it together with the stored user id and starts the first
 * request. Each footer pull increments page and repeats the request, and the response handler adds
 * the results to data, the list the grid adapter is built on. Tapping an item closes the current
 * activity and opens the player for the chosen video.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.video.VideoPlayingActivity;
import com.pridenix.meilixiaoyuan.adapter.VideoRecAdapter2;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.entity.videoDB.RecVideoListVo;
import com.pridenix.meilixiaoyuan.pullview.AbPullToRefreshView;
import com.pridenix.sinologin.util.LogUtil;
import com.pridenix.sinologin.util.SPUtils;

import java.util.List;

public class VideoRecFragment extends BaseFragment implements AbPullToRefreshView.OnFooterLoadListener {
    private Activity mActivity;
    private String id;
    private GridView recList;
    private View view;
    private String userId;

    private int size = 6;
    private int page = 1;

    List<RecVideoListVo.ResultEntity> data;

    public static VideoRecFragment getIntance(Activity activity, String videoId) {
        VideoRecFragment fragment = new VideoRecFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle, which the fragment framework restores when the fragment is
        // recreated.
        args.putString("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
        mActivity = getActivity();
        id = getArguments().getString("videoId");
        view = LayoutInflater.from(mActivity).inflate(R.layout.video_rec_list, null);
        init();
        // Must be read before loadData, because the background request sends userId.
        userId = (String) SPUtils.get(mActivity, "KEY_USER_ID","");
        LogUtil.e("recVideoListVo11111111" + id + "--" +userId);
        loadData();
        return view;
    }

    private void init() {
        recList = (GridView) view.findViewById(R.id.video_rec_list);
        recList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // The current screen is finished before the player starts, so the new player takes
                // its place.
                mActivity.finish();
                Intent go = new Intent(mActivity, VideoPlayingActivity.class);
                // pos indexes data directly, because the grid adapter is built on that same list.
                go.putExtra("videoId",data.get(pos).getId());
                mActivity.startActivity(go);
            }
        });
        loadMore = (AbPullToRefreshView) view.findViewById(R.id.ab_refresh);
        loadMore.setPullRefreshEnable(false);
        loadMore.setOnFooterLoadListener(this);
    }

    AbPullToRefreshView loadMore;
    VideoRecAdapter2 adatper;
    MyAsyncTask mTask;
    public void loadData() {
       new  MyAsyTask().execute();
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The page number goes up first, then the same request is made for the new page.
        page++;
        loadData();
    }

    class MyAsyTask extends AsyncTask<String, Integer, String>{

        @Override
        protected String doInBackground(String... strings) {
            String recVideoList = null;
            try {
                // Returns null if the request throws.
                recVideoList = RemoteImpl.getInstance().getRecVideoList(id, size, page, userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return recVideoList;
        }

        @Override
        protected void onPostExecute(String s) {
            LogUtil.e(s+"=====================");
            RecVideoListVo recVideoListVo = JSON.parseObject(s, RecVideoListVo.class);
            if(recVideoListVo!=null){
                if(recVideoListVo.getCode().equals("0")){
                    // size() >= 0 holds for any list, so the branch depends only on whether data
                    // exists yet. Later responses append to it, and the first one adopts its list.
                    if (data != null && recVideoListVo.getResult().size() >= 0) {
                        data.addAll(recVideoListVo.getResult());
                        if (adatper == null) {
                            adatper = new VideoRecAdapter2(mActivity, data);
                            recList.setAdapter(adatper);
                        } else {
                            adatper.notifyDataSetChanged();
                            loadMore.onFooterLoadFinish();
                        }
                    } else {
                        // The parsed list itself becomes data and backs the adapter, so later
                        // addAll calls grow what the grid shows.
                        data = recVideoListVo.getResult();
                        adatper = new VideoRecAdapter2(mActivity, data);
                        recList.setAdapter(adatper);
                    }
                } else {
                    // A non-zero code ends paging: the footer stops loading, load-more is disabled
                    // and the footer is hidden.
                    loadMore.onFooterLoadFinish();
                    loadMore.setLoadMoreEnable(false);
                    loadMore.getFooterView().setVisibility(View.GONE);
                }
                super.onPostExecute(s);
            }

        }
    }
}
