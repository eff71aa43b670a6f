/*
 * Shows a paged list of events in a pull-to-refresh list and fetches each page with a MyAsyncTask
 * whose result goes into an EventAdapter. The first page loads once, when setUserVisibleHint sees
 * the fragment visible. After that, onRefresh asks for page 1 again and onLoadMore asks for the
 * next page. The requested page is kept in pageNum, and a failed request moves it back one page so
 * the same page is asked for next time. The shared fields pageNum, events and mHasLoadedOnce
 * decide whether a load runs and which page it asks for.
 */
package com.pridenix.meilixiaoyuan.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.AsyncTask.RemoteImpl;
import com.dradatro.activitymodule.FlyApplication;
import com.dradatro.activitymodule.activity.EventListActivity;
import com.dradatro.activitymodule.adapter.EventAdapter;
import com.dradatro.activitymodule.beans.EventItem;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.sinologin.util.SPUtils;

import java.util.List;

/**活动中心
 *
 */
public class ActivityFragment extends Fragment implements XListView.IXListViewListener {

    protected static final String TAG = EventListActivity.class.getSimpleName();
    private XListView xlv_event;
    private EventAdapter eventAdapter;
    /**
     * The page to request, counted from 1. onLoadMore advances it, onRefresh and onDestroyView
     * reset it, and a failed request above page 1 moves it back.
     */
    private int pageNum=1;
    private MyAsyncTask<Events> myAsyncTask;
    private TextView tv_title;
    /**
     * Null until the first successful load. It then holds only the latest page's list, and
     * setUserVisibleHint checks it for null.
     */
    List<EventItem> events;
    private boolean mHasLoadedOnce = false;

    public ActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xlv_event = (XListView) view.findViewById(R.id.xlv_event);

        xlv_event.setPullLoadEnable(true);
        xlv_event.setXListViewListener(this);
        // The list stays hidden until a successful response makes it visible in after().
        xlv_event.setVisibility(View.GONE);

        ImageFetcher imageFetcher = new ImageFetcher(getActivity(), 240);
        imageFetcher.setLoadingImage(R.drawable.no_pic_bg);
        eventAdapter = new EventAdapter(getActivity(), imageFetcher);
        xlv_event.setAdapter(eventAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // The first load starts here only if isVisible() is already true. It runs before the
        // stored user id and phone are copied into FlyApplication below.
        setUserVisibleHint(true);//使第一次进入时也会加载数据

        FlyApplication.user_id = (String) SPUtils.get(getActivity(),
                "KEY_USER_ID", "");

        FlyApplication.mPhone = (String) SPUtils.get(getActivity(),
                "KEY_USER_NAME", "");

        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is set before the request, so a failed first load is not retried by later
        // visibility changes. Once events is non-null, visibility changes never reload either.
        if (isVisible() && isVisibleToUser && !mHasLoadedOnce && events == null) {

            mHasLoadedOnce = true;

            loadEventData(pageNum);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The final parameter shadows the field, so each callback sees the page it asked for and
     * writes the field through ActivityFragment.this.
     */
    private void loadEventData(final int pageNum){
        myAsyncTask=new MyAsyncTask<Events>(true, getActivity(), true) {

            @Override
            public Events before(Void... params) throws Exception {
                return RemoteImpl.getInstance().getEventList(pageNum);
            }

            @Override
            public void after(Events result) {
                if(result!=null){
                    // Only code "0" is success. For example, load-more raises pageNum from 2 to 3;
                    // if the response fails, pageNum goes back to 2, so the next load-more asks
                    // for 3 again.
                    if (!"0".equals(result.getCode())) {
                        Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        xlv_event.stopLoadMore();
                        if (pageNum > 1) ActivityFragment.this.pageNum = pageNum - 1;
                    }else {
                        // Only a refresh or the first load asks for page 1, so only then is there
                        // a refresh indicator to stop.
                        if(pageNum==1){
                            xlv_event.stopRefresh();
                        }
                        xlv_event.stopLoadMore();
                        String activeUrl=result.getActive_url();
                        String imgUrl=result.getImg_url();
                        eventAdapter.setUrl(activeUrl,imgUrl);
                        events=result.getList();
                        Log.d(TAG, "events:"+events);
                        xlv_event.setVisibility(View.VISIBLE);
                        // The adapter gets the page number together with this page's list.
                        eventAdapter.notifyDatas(events,pageNum);
                    }
                }else{
                    // A null result only shows a toast. The refresh and load-more indicators are
                    // left running, and pageNum is not moved back.
                    showShortToastMessage("服务器异常，请稍后再试！");
                }
            }

            @Override
            public void exception() {
                showShortToastMessage("服务器异常，请稍后再试！");
                xlv_event.stopRefresh();
                xlv_event.stopLoadMore();
                // Page 1 is never moved back, so pageNum stays at 1 or more.
                if (pageNum > 1) ActivityFragment.this.pageNum = pageNum - 1;
            }
        };
        myAsyncTask.execute();
    }

    private void showShortToastMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a task that is still running is cancelled.
        if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
    }
    @Override
    public void onRefresh() {
        pageNum=1;
        loadEventData(pageNum);

    }
    @Override
    public void onLoadMore() {
        pageNum++;
        loadEventData(pageNum);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The page resets when the view is torn down, but events and mHasLoadedOnce keep their
        // values. A new view therefore does not load automatically on visibility.
        pageNum = 1;
    }
}
