/*
 * Shows the signed-in user's dumpling summary, loaded with one asynchronous query and shown in one
 * of four mutually exclusive panels: data, empty, load error or connected-but-failed. onCreate
 * sets up the title bar and layout, then init inflates the scroll content, binds views and starts
 * the query. after() fills the counters and requests share content, and the error path picks a
 * panel by network state. Clicks on the show-off button and the summary rows are dispatched by
 * view id in onAntiViolence, which reads the myDumpling field stored by the last successful query.
 */
package com.pridenix.dumping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_NetWorkUtil;
import com.pridenix.dumping.base.Dumpling_ShareAbstractActivity;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_ShareInfoResultList;
import com.pridenix.dumping.bean.myDumpling.Dumpling_MyDumplingBean;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.dumping.view.Dumpling_RefreshScrollView;
import com.pridenix.wallet.activity.W_BalanceDetailActivity;
import com.pridenix.wallet.activity.W_CouponActivity;

public class Dumpling_MyDumplingActivity extends Dumpling_ShareAbstractActivity {
	private TextView tvDumplingNums;
	private TextView tvCash;
	private TextView tvCardNum;
	private TextView tvCouponNum;
	private TextView tvTicketNum;
	private TextView tvMakeDumplingNums;
	private TextView tvCash2;
	private TextView tvCardNum2;
	private View hasDataView;
	private View noDataView;
	private View loadDataErrorView;
	private View hasNetworkConnectedView;

	/**
	 * True when no pull-to-refresh is pending; onRefresh clears it so after() knows to call
	 * onRefreshFinish, which sets it back.
	 */
	private boolean isRefreshed = true;
	private Dumpling_RefreshScrollView sv_refresh_view;
	private Button btnShowOff;
	/**
	 * Last successfully loaded summary, kept so click handlers can pass its values to other
	 * screens.
	 */
	private Dumpling_MyDumplingBean.MyDumpling myDumpling;
	private LinearLayout ll_scrollview_child;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = (View) getView(R.id.title_right_btn_share);
		hideView(mTemplateRightText, mTemplateRightImg, view);
		mTemplateTitleText.setText("我的饺子");
		mTemplateLayout.setBackgroundColor(getResources().getColor(R.color.dumpling_red3));
		setContentView(R.layout.dumpling_activity_my_dumpling);
		// Must run after setContentView, because init looks up views in the inflated layout.
		init();
	}

	private void init() {
		// Runs before initView, because initView finds the counters inside ll_scrollview_child,
		// which is inflated here.
		initScrollView();
		initView();
		initData();
	}

	private void initScrollView() {
		sv_refresh_view = (Dumpling_RefreshScrollView) findViewById(R.id.sv_refresh_view);
		ll_scrollview_child = (LinearLayout) View.inflate(this, R.layout.dumpling_view_scrollview_child, null);
		// The inflated child is handed to the refresh scroll view rather than declared in the
		// activity layout, so its views are found through ll_scrollview_child.
		sv_refresh_view.addChild(ll_scrollview_child, 1);
		// The refresh listener is attached only when isRefreshEnable returns true.
		if (isRefreshEnable()) {
			sv_refresh_view.setonRefreshListener(new Dumpling_RefreshScrollView.OnRefreshListener() {

				@Override
				public void onRefresh() {
					isRefreshed = false;
					initData();
				}
			});
		}
	}

	private void initView() {
		hasDataView = findViewById(R.id.id_exist_fragment);
		noDataView = findViewById(R.id.id_no_fragment);
		loadDataErrorView = findViewById(R.id.id_load_data_errorview);
		hasNetworkConnectedView = findViewById(R.id.id_network_has_connected);
		tvDumplingNums = (TextView) ll_scrollview_child.findViewById(R.id.tv_dumpling_nums);
		tvCash = (TextView) ll_scrollview_child.findViewById(R.id.tv_cash_num);
		tvCardNum = (TextView) ll_scrollview_child.findViewById(R.id.tv_card_num);
		tvCouponNum = (TextView) ll_scrollview_child.findViewById(R.id.tv_coupon_num);
		tvTicketNum = (TextView) ll_scrollview_child.findViewById(R.id.tv_ticket_num);
		tvMakeDumplingNums = (TextView) ll_scrollview_child.findViewById(R.id.tv_make_dumpling_nums);
		tvCash2 = (TextView) ll_scrollview_child.findViewById(R.id.tv_cash_num2);
		tvCardNum2 = (TextView) ll_scrollview_child.findViewById(R.id.tv_card_num2);
		LinearLayout ll_my_fixup_cash_dumpling = (LinearLayout) ll_scrollview_child
				.findViewById(R.id.ll_my_fixup_cash_dumpling);
		LinearLayout ll_my_fixup_card_dumpling = (LinearLayout) ll_scrollview_child
				.findViewById(R.id.ll_my_fixup_card_dumpling);
		LinearLayout ll_my_fixup_coupon_dumpling = (LinearLayout) ll_scrollview_child
				.findViewById(R.id.ll_my_fixup_coupon_dumpling);
		LinearLayout ll_my_make_cash_dumpling = (LinearLayout) ll_scrollview_child
				.findViewById(R.id.ll_my_make_cash_dumpling);
		LinearLayout ll_my_make_card_dumpling = (LinearLayout) ll_scrollview_child
				.findViewById(R.id.ll_my_make_card_dumpling);
		btnShowOff = (Button) ll_scrollview_child.findViewById(R.id.btn_show_off);
		btnShowOff.setOnClickListener(this);
		// Both failure panels retry the same query when tapped.
		loadDataErrorView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initData();
			}
		});
		hasNetworkConnectedView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initData();
			}
		});
		ll_my_fixup_cash_dumpling.setOnClickListener(this);
		ll_my_fixup_card_dumpling.setOnClickListener(this);
		ll_my_fixup_coupon_dumpling.setOnClickListener(this);
		ll_my_make_cash_dumpling.setOnClickListener(this);
		ll_my_make_card_dumpling.setOnClickListener(this);
	}

	private boolean isRefreshEnable() {
		return false;
	}

	private void initData() {
		queryMydumpling();
	}

	private void queryMydumpling() {
		// The loaded result goes to after() and a thrown failure goes to exception(); both reach
		// onLoadDataError when no usable data arrived.
		new Dumpling_SinoAsyncTask<Object, Void, Dumpling_MyDumplingBean>(this, false, true) {
			@Override
			public Dumpling_MyDumplingBean before(Object... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().queryMydumpling(Dumpling_SinoConstans.USER_ID);
			}

			@Override
			public void after(Dumpling_MyDumplingBean data) {
				// Ends the refresh animation before the panels are chosen, so it also stops when
				// the load fails.
				if (!isRefreshed) {
					onRefreshFinish();
				}
				// A missing body or a missing resultList counts as a failed load, not as an empty
				// account.
				if (data == null || data.resultList == null) {
					onLoadDataError();
				} else {
					myDumpling = data.resultList;
					// The empty panel shows only when both counters are zero or below: count 0
					// with putDumpNumber 0 shows noDataView, while count 0 with putDumpNumber 3
					// shows the data panel.
					if (myDumpling.putDumpNumber <= 0 && myDumpling.count <= 0) {
						hideViewForGone(hasDataView, loadDataErrorView, hasNetworkConnectedView);
						showView(noDataView);
					} else {
						showView(hasDataView);
						hideViewForGone(noDataView, loadDataErrorView, hasNetworkConnectedView);
						// Requests share content for this screen, passing the total price as a
						// string, which the show-off button later reads through
						// Dumpling_SinoConfig.sStrutShare.
						Dumpling_HttpMethodSet.getShareContent(Dumpling_MyDumplingActivity.this, "10003", "", "", "",
								String.valueOf(myDumpling.price));
						// Concatenating with an empty string turns the numeric fields into text
						// for setText.
						tvDumplingNums.setText("" + myDumpling.count);
						tvMakeDumplingNums.setText("" + myDumpling.putDumpNumber);
						tvCash.setText("" + myDumpling.price);
						tvCardNum.setText("" + myDumpling.cardNumber);
						tvCouponNum.setText("" + myDumpling.couponNumber);
						tvCash2.setText("" + myDumpling.putMoney);
						tvCardNum2.setText("" + myDumpling.putCardNumber);
					}
				}
			}

			@Override
			public void exception() {
				onLoadDataError();
			}
		}.execute();
	}

	private void onLoadDataError() {
		// When getNetWork reports true, the failure is shown in hasNetworkConnectedView; otherwise
		// the generic loadDataErrorView appears.
		if (Dumpling_NetWorkUtil.getNetWork(this)) {
			hideViewForGone(hasDataView, noDataView, loadDataErrorView);
			showView(hasNetworkConnectedView);
		} else {
			hideViewForGone(hasDataView, noDataView, hasNetworkConnectedView);
			showView(loadDataErrorView);
		}
	}

	private void onRefreshFinish() {
		sv_refresh_view.onRefreshComplete(); // 刷新完成
		isRefreshed = true;
	}

	@Override
	public void onAntiViolence(View v) {
		// Sharing happens only once share content has been stored in
		// Dumpling_SinoConfig.sStrutShare; before that, the button does nothing.
		if (v.getId() == R.id.btn_show_off) {
			if (Dumpling_SinoConfig.sStrutShare != null) {
				Dumpling_HttpMethodSet.markShare(this, Dumpling_SinoConstans.USER_ID);
				Dumpling_ShareInfoResultList result = Dumpling_SinoConfig.sStrutShare.getResultList();
				// The product code is appended as a query string to the shared URL, and the
				// picture URL comes from the same stored result.
				setShare(result.getContent(), result.getTitle(), null,
						result.getUrl() + "?productCode=XN01_SINOSNS_MLXY", 0, result.getPicurl());
			}
		} else if (v.getId() == R.id.ll_my_fixup_cash_dumpling) {// 包
			try {
				// Any exception thrown while opening the balance screen is printed and then
				// ignored, so the tap has no effect.
				goIntent(W_BalanceDetailActivity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.ll_my_fixup_card_dumpling) {
			// Card rows on both sides only show a toast and open no screen.
			showToast("敬请期待");
		} else if (v.getId() == R.id.ll_my_fixup_coupon_dumpling) {// 包
			Intent intent = new Intent();
			intent.setClass(this, W_CouponActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.ll_my_make_cash_dumpling) {// 包
			// The list screen receives the put amount and count through the bundle keys putMoney
			// and putMoneyNumber, taken from the last loaded summary.
			Bundle bundle = new Bundle();
			bundle.putDouble("putMoney", myDumpling.putMoney);
			bundle.putInt("putMoneyNumber", myDumpling.putMoneyNumber);
			goIntent(Dumpling_MakeCashDumplingListActivity.class, bundle);
		} else if (v.getId() == R.id.ll_my_make_card_dumpling) {
			showToast("敬请期待");
		}
	}
}
