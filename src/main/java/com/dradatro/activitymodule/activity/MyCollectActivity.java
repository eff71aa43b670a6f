/*
 * Shows the user's collected events in a paged pull-to-refresh list and lets selected events be
 * deleted. onCreate builds the views, wires the listeners and loads page 1. loadMyCollectData
 * fetches one page from RemoteImpl in a background task and hands the result to the adapter. The
 * adapter's delete callback opens a confirmation dialog, which leads to deleteMyCollectData; after
 * the delete, page 1 is loaded again. The pageNum field is shared by refresh, load-more and
 * delete, and onDestroy cancels whichever tasks are still running.
 */
package com.dradatro.activitymodule.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.AsyncTask.RemoteImpl;
import com.dradatro.activitymodule.adapter.CollectEventAdapter;
import com.dradatro.activitymodule.beans.BaseVo;
import com.dradatro.activitymodule.beans.CollectEventItem;
import com.dradatro.activitymodule.beans.CollectEvents;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.eatsaysolidsay.R;

import java.util.List;

/**
 * 我收藏的
 * 
 */
@SuppressLint("ShowToast")
public class MyCollectActivity extends SinoBaseActivity implements
		XListView.IXListViewListener {

	/* 页面名字(类名) */
	protected static final String TAG = MyCollectActivity.class.getSimpleName();
	/* 标题 */
	private TextView tv_title;
	/* 没有数据的布局 */
	private RelativeLayout rlayout_no_data;
	/* 空页面的提示 */
	private TextView tv_no_data;
	/* 空页面的按钮 */
	private Button btn_no_data;

	/**
	 * Pull-to-refresh list; this activity is its listener, so onRefresh and onLoadMore below are
	 * its callbacks.
	 */
	private XListView xlv_mycollect;
	private CollectEventAdapter adapter;
	private MyAsyncTask<CollectEvents> myAsyncTask;
	private MyAsyncTask<BaseVo> deleteAsyncTask;
	/**
	 * Page most recently requested: onRefresh and a successful delete set it to 1, and onLoadMore
	 * adds 1 before loading, so two pull-ups after the first load ask for page 3.
	 */
	private int pageNum = 1;
	/**
	 * Holds only the list from the latest response; each load replaces it.
	 */
	List<CollectEventItem> collectevents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mycollect_page);
		// Must run before initData, which uses tv_no_data, btn_no_data and adapter created in
		// initView.
		initView();

		initData();

		loadMyCollectData(pageNum);
	}

	/**
	 * 我收藏的数据
	 */
	private void loadMyCollectData(final int pageNum) {
		// The parameter shadows the pageNum field, so the task keeps the page number it was
		// started with even if the field changes later.
		myAsyncTask = new MyAsyncTask<CollectEvents>(true, this, true) {

			@Override
			public CollectEvents before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCollectList(pageNum);
			}

			@Override
			public void after(CollectEvents result) {
				if (result != null) {
					if (!"0000".equals(result.getCode())) {

					}
					// Page 1 comes from onCreate, refresh or delete, so it ends the header
					// animation; any later page ends the footer.
					if (pageNum == 1) {
						xlv_mycollect.stopRefresh();
					} else {
						xlv_mycollect.stopLoadMore();
					}
					
					String activeUrl = result.getActive_url();
					String imgUrl = result.getImg_url();
					collectevents = result.getList();
					// A missing or empty list turns off pull-up loading, and on page 1 it also
					// shows the empty-state layout.
					if (collectevents == null || collectevents.size() == 0) {
						xlv_mycollect.setPullLoadEnable(false);
						if (pageNum == 1) {
							rlayout_no_data.setVisibility(View.VISIBLE);
						}
					}
					xlv_mycollect.setVisibility(View.VISIBLE);
					adapter.setUrl(activeUrl, imgUrl);
					// collectevents is passed to the adapter as-is, even when it is null or empty.
					adapter.notifyDatas(collectevents);
				} else {
					showShortToastMessage("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
				}
			}

			@Override
			public void exception() {
				// Only the refresh state is ended here, whatever page was being loaded.
				showShortToastMessage("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
				xlv_mycollect.stopRefresh();
			}
		};
		myAsyncTask.execute();
	}

	private void showShortToastMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 顶部返回和空页面按钮的监听事件
	 */
	private void initData() {
		tv_no_data.setText(getResources().getString(R.string.no_collect));

		mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The adapter reports the selected ids; they go through the confirmation dialog before
		// anything is deleted.
		adapter.setDeleteEventListener(new CollectEventAdapter.DeleteEventListener() {

			@Override
			public void doMyThings(List<String> idList) {
					OkOrCancelDialog( idList);
			}
		});
		btn_no_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns result code 546 to the calling activity before closing.
				setResult(546);
				finish();
			}
		});

	}

	/**
	 * Only the positive button starts the delete; the negative button just closes the dialog.
	 */
	private void OkOrCancelDialog(final List<String> idList) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u4f60\u786e\u5b9a\u8981\u5220\u9664\u9009\u4e2d\u7684\u6d3b\u52a8\uff1f");
		builder.setPositiveButton("\u786e\u5b9a",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteMyCollectData(idList);
					}
				});
		builder.setNegativeButton("\u53d6\u6d88",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						builder.create().dismiss();
					}
				});
		builder.create().show();
	}

	private void deleteMyCollectData(final List<String> idList) {
		// An empty list stops here with a toast; a null list passes this check and is sent to the
		// task.
		if (idList != null && idList.size() < 1) {
			showShortToastMessage("\u8bf7\u9009\u4e2d\u540e\u5728\u6267\u884c\uff01");
			return;
		}
		
		deleteAsyncTask = new MyAsyncTask<BaseVo>(true, this, true) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				Log.d(TAG, "before idList:"+String.valueOf(idList));
				return RemoteImpl.getInstance().deleteCollectList(idList);
			}

			@Override
			public void after(BaseVo result) {
				if (result != null) {
					// On a non-"0000" code the server message is shown and onRefresh reloads page
					// 1; on "0000" the page is reset and reloaded directly, so both paths show
					// page 1 again.
					if (!"0000".equals(result.getCode())) {
						Log.e(TAG, "after idList:"+(idList.get(0)));
						showShortToastMessage(result.getMessage());
						onRefresh();
					} else {
						
						// Reset before the reload so that a later onLoadMore asks for page 2.
						pageNum = 1;
						showShortToastMessage("\u91cd\u65b0\u52a0\u8f7d\uff01");
						Log.e(TAG, "load idList:"+String.valueOf(idList));
						loadMyCollectData(pageNum);
					}

				} else {
					showShortToastMessage("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
				}
			}

			@Override
			public void exception() {

				showShortToastMessage("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
			}
		};
		deleteAsyncTask.execute();

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		// The title goes on the template title from the base activity, not on tv_title.
		mTemplateTitleText.setText("\u6211\u6536\u85cf\u7684");
		
		rlayout_no_data = (RelativeLayout) findViewById(R.id.rlayout_no_data);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		btn_no_data = (Button) findViewById(R.id.btn_no_data);
		
		xlv_mycollect = (XListView) findViewById(R.id.xlv_mycollect);
		// 设置可上拉加载更多
		xlv_mycollect.setPullLoadEnable(true);
		// 设置XListViewListener监听的对象
		xlv_mycollect.setXListViewListener(this);
		// Kept hidden until the first response makes it visible in loadMyCollectData.
		xlv_mycollect.setVisibility(View.GONE);
		
		ImageFetcher imgFetcher = new ImageFetcher(this, 240);
		// The fetcher is shared with the adapter, and no_pic_bg is shown while an image loads.
		imgFetcher.setLoadingImage(R.drawable.no_pic_bg);
		adapter = new CollectEventAdapter(this, imgFetcher);
		xlv_mycollect.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The empty-state layout is hidden on every resume; a later empty page-1 response shows it
		// again.
		rlayout_no_data.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only a task that is still running is cancelled, and cancel(true) may interrupt its
		// background thread.
		if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			myAsyncTask.cancel(true);
			myAsyncTask = null;
		}

		if (deleteAsyncTask != null
				&& deleteAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			deleteAsyncTask.cancel(true);
			deleteAsyncTask = null;
		}

	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadMyCollectData(pageNum);
	}

	@Override
	public void onLoadMore() {
		// Example: after onCreate loads page 1, the first pull-up sets pageNum to 2 and loads page
		// 2.
		pageNum++;
		loadMyCollectData(pageNum);
	}

}
