/*
 * Shows the user's event sign-ups in an XListView, loaded one page at a time. onCreate loads page
 * 1, onRefresh resets pageNum to 1 and onLoadMore advances it, and each calls loadMyEventData with
 * that page number. The task fetches the page through RemoteImpl, passes the result's urls and
 * item list to the adapter, and stops the refresh or load-more spinner that matches the page. An
 * empty page turns off further load-more, and an empty first page also shows the no-data panel.
 */
package com.dradatro.activitymodule.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.AsyncTask.RemoteImpl;
import com.dradatro.activitymodule.adapter.ApplyEventAdapter;
import com.dradatro.activitymodule.beans.ApplyEventItem;
import com.dradatro.activitymodule.beans.ApplyEvents;
import com.dradatro.activitymodule.waterfall.bitmaputil.ImageFetcher;
import com.dradatro.activitymodule.widget.refresh.XListView;
import com.dradatro.frame.activity.SinoBaseActivity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.eatsaysolidsay.R;

import java.util.List;

/**
 * 我的报名页面
 */
@SuppressLint("ShowToast")
public class MyApplyActivity extends SinoBaseActivity implements XListView.IXListViewListener {

	protected static final String TAG = MyApplyActivity.class.getSimpleName();
	private TextView tv_title;
	private XListView xlv_myapply;
	private ApplyEventAdapter myEventAdapter;
	private List<ApplyEventItem> datas;
	/**
	 * Fixed product code sent with every list request.
	 */
	private String product_id = "XN01_SINOSNS_MLXY";
	private MyAsyncTask<ApplyEvents> myAsyncTask;
	/**
	 * Next page to request, starting at 1; only onRefresh and onLoadMore change it.
	 */
	private int pageNum = 1;
	private ImageFetcher imageFetcher;
	private RelativeLayout rlayout_no_data;
	private Button btn_no_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myapply_page);
		initView();
		initData();
		rlayout_no_data.setVisibility(View.GONE);
		loadMyEventData(pageNum);
	}

	/**
	 * The parameter shadows the field, so the callbacks act on the page this task asked for even
	 * if the field changes later.
	 */
	private void loadMyEventData(final int pageNum) {
		this.myAsyncTask = new MyAsyncTask<ApplyEvents>(true, this, true) {

			@Override
			public ApplyEvents before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getApplyList(product_id, pageNum);
			}

			@Override
			public void after(ApplyEvents result) {
				if (result != null) {
					if (!"0000".equals(result.getCode())) {

					}
					// Page 1 comes from onCreate or pull-to-refresh, so the refresh spinner is
					// stopped; later pages come from load-more.
					if (pageNum == 1) {
						xlv_myapply.stopRefresh();
					} else {
						xlv_myapply.stopLoadMore();
					}

					String activeUrl = result.getActive_url();
					String imgUrl = result.getImg_url();
					myEventAdapter.setUrl(activeUrl, imgUrl);

					List<ApplyEventItem> applyevents = result.getList();
					// For example, a first page with no items turns off load-more and shows the
					// empty panel, while an empty third page only turns off load-more.
					if (applyevents == null || applyevents.size() == 0) {
						xlv_myapply.setPullLoadEnable(false);
						if (pageNum == 1) {
							rlayout_no_data.setVisibility(View.VISIBLE);
						}
					}
					// The list starts hidden in initView and becomes visible once any response
					// with a body arrives.
					xlv_myapply.setVisibility(View.VISIBLE);
					myEventAdapter.notifyDatas(applyevents);
				} else {
					Toast.makeText(MyApplyActivity.this, "服务器异常，请稍后再试！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {
				if (pageNum == 1) {
					xlv_myapply.stopRefresh();
				} else {
					xlv_myapply.stopLoadMore();
				}
				Toast.makeText(MyApplyActivity.this, "服务器异常，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		};
		this.myAsyncTask.execute();
	}

	private void initData() {
		mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		xlv_myapply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d(TAG, "position:" + position);
			}
		});

		btn_no_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands result code 546 back to the calling screen before closing.
				setResult(546);
				finish();
			}
		});
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		mTemplateTitleText.setText("我的报名");
		rlayout_no_data = (RelativeLayout) findViewById(R.id.rlayout_no_data);
		btn_no_data = (Button) findViewById(R.id.btn_no_data);
		xlv_myapply = (XListView) findViewById(R.id.xlv_myapply);
		xlv_myapply.setPullLoadEnable(true);
		xlv_myapply.setXListViewListener(this);
		xlv_myapply.setVisibility(View.GONE);

		imageFetcher = new ImageFetcher(this, 240);
		myEventAdapter = new ApplyEventAdapter(this, datas, imageFetcher);
		xlv_myapply.setAdapter(myEventAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a task that is still RUNNING is cancelled; a finished task is left alone.
		if (this.myAsyncTask != null && this.myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			this.myAsyncTask.cancel(true);
			myAsyncTask = null;
		}
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadMyEventData(pageNum);
	}

	@Override
	public void onLoadMore() {
		Log.d(TAG, "onLoadMore:" + pageNum);
		// For example, after page 1 has loaded, the first load-more requests page 2.
		pageNum++;
		loadMyEventData(pageNum);
	}
}
