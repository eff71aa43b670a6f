/*
 * Shows a fixed two-row menu of the user's event lists and opens the list that is tapped. initView
 * builds the two local items and the adapter; initData wires the back button and row clicks.
 * LoadMyEventData then fetches the apply and collect counts in a background task and passes them
 * to the adapter, and onDestroy cancels that task if it is still running.
 */
package com.dradatro.activitymodule.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.activitymodule.AsyncTask.RemoteImpl;
import com.dradatro.activitymodule.adapter.MyEventAdapter;
import com.dradatro.activitymodule.beans.MyEvent;
import com.dradatro.activitymodule.beans.MyEventItem;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.eatsaysolidsay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 * 
 */
@SuppressLint("ShowToast")
public class MyEventActivity extends Activity {
	protected static final String TAG = MyEventActivity.class.getSimpleName();
	private ImageButton imgbtn_back;
	private TextView tv_title;
	private ListView lv_myevent;
	private MyAsyncTask<MyEvent> myAsyncTask;
	private List<MyEventItem> datas;

	private MyEventAdapter myEventAdapter;
	/**
	 * Fixed at 1 and sent as the argument of the counts request.
	 */
	private int product_id = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, because window features cannot be requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.myevent_page);
		initView();
		initData();

		LoadMyEventData();
	}

	private void LoadMyEventData() {
		myAsyncTask = new MyAsyncTask<MyEvent>(true, this, true) {
			@Override
			public MyEvent before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getMyEvent(
						product_id);
			}

			@Override
			public void after(MyEvent result) {
				if (result != null) {
					// A non-"0000" code shows the server message, but the counts below are still
					// read and applied.
					if (!"0000".equals(result.getCode())) {
						Toast.makeText(MyEventActivity.this,
								result.getMessage(), 0).show();
					}
					String applyCount = result.getApply_count();
					String collectCount = result.getCollect_count();
					Log.d(TAG, "applyCount:"+applyCount+",collectCount:"+collectCount);
					// Both counts are strings from the response and are passed on unchanged, even
					// if null.
					myEventAdapter.setCount(applyCount, collectCount);
				} else {
					Toast.makeText(MyEventActivity.this,
							"\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01", 0).show();
				}
			}

			@Override
			public void exception() {

			}
		};
		myAsyncTask.execute();
	}

	private void initData() {
		imgbtn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_myevent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d(TAG, "position:"+position);
				// Positions follow the order of the items in initMyEventData: 0 opens the apply
				// list and 1 opens the collect list.
				switch (position) {
				case 0:
					Intent it = new Intent(MyEventActivity.this,
							MyApplyActivity.class);
					startActivity(it);
					break;
				case 1:
					Intent it1 = new Intent(MyEventActivity.this,
							MyCollectActivity.class);
					startActivity(it1);
					break;

				default:
					break;
				}
			}
		});
	}

	private void initView() {
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("\u6211\u7684\u6d3b\u52a8");
		lv_myevent = (ListView) findViewById(R.id.lv_myevent);

		// datas must be filled before the adapter is built from it.
		initMyEventData();
		myEventAdapter = new MyEventAdapter(this, datas);
		lv_myevent.setAdapter(myEventAdapter);
	}

	/**
	 * Each item's id equals its list position, and the click switch depends on that order.
	 */
	private void initMyEventData() {
		datas = new ArrayList<MyEventItem>();
		MyEventItem item = new MyEventItem();
		item.setId(0);
		item.setName("\u6211\u7684\u62a5\u540d");
		datas.add(item);
		MyEventItem item1 = new MyEventItem();
		item1.setId(1);
		item1.setName("\u6211\u7684\u6536\u85cf");
		datas.add(item1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The task is cancelled only while it is running, so after onDestroy no result is
		// delivered to this activity.
		if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			myAsyncTask.cancel(true);
			myAsyncTask = null;
		}
	}

}
