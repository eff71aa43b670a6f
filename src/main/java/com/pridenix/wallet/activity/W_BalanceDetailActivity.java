/*
 * Shows a paged list of balance detail records fetched through RemoteImpl.getDetail, with
 * pull-down to reload, pull-up to load the next page, and a popup menu that filters by income or
 * spending. The callbacks share page, totalpages, amountType and list. Every fetch goes through
 * getData, which sends the current page and filter; its after callback replaces list on page 1 or
 * appends to it otherwise, then advances page. Header refresh, filter choices and retry reset or
 * reuse this state before calling getData. Empty results swap in a help or prompt layout chosen by
 * amountType.
 */
package com.pridenix.wallet.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_BalanceDetailAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_BalanceEntity;
import com.pridenix.wallet.entity.W_BalanceEntity.RsEntity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.dradatro.frame.util.LogUtils;
import com.dradatro.frame.util.NetWorkUtil;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView;

import java.util.ArrayList;

/**
 * 余额明细界面
 * 
 */
public class W_BalanceDetailActivity extends W_SinoBaseActivity implements
		WPullToRefreshView.OnFooterRefreshListener, WPullToRefreshView.OnHeaderRefreshListener {
	private W_BalanceDetailAdapter adapter;
	/** 余额明细帮助 */
	private LinearLayout baldetail_help_layout, baldetail_help_layouttwo;
	private TextView baldetail_help, baldetail_prompt, baldetail_prompttwo;
	/** 余额明细listview */
	private ListView baldetail_listview;
	/**
	 * Backing list shown by the adapter; it is replaced by the server's list on page 1 and
	 * appended to on later pages.
	 */
	private ArrayList<RsEntity> list = new ArrayList<W_BalanceEntity.RsEntity>();
	private ArrayList<RsEntity> incomeList = new ArrayList<W_BalanceEntity.RsEntity>();
	private ArrayList<RsEntity> spendingList = new ArrayList<W_BalanceEntity.RsEntity>();
	private TextView notice_text;
	private TextView spending;
	private TextView income;
	/** 筛选明细的弹出菜单 */
	private PopupWindow menuPop;
	/**
	 * Next page number to request; after a page loads it is one past the last loaded page.
	 */
	private int page = 1;
	private int totalpages;
	/**
	 * Page size sent with each request, passed as a string like page.
	 */
	private String count = "10";
	private WPullToRefreshView baldetail_pulltorefresh;// 上下刷新控件
	/**
	 * The empty string requests all records; the value also selects which empty-state layout after
	 * shows.
	 */
	private String amountType = "";// 0:收入。1：支出
	private boolean isShowProgressDialog = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_balace_detail_layout);
		mTemplateTitleText.setText("余额明细");
		showView(mRightLayout);
		mTemplateRightImg.setImageResource(R.drawable.w_content_spanner_more);
		initView();
		// The popup is built here once and reused by every click in onClick.
		getData();
		showPopupWindow();

	}

	/***********************************************************************
	 * @Description 下拉刷新
	 *************************************************************************/
	@Override
	public void onHeaderRefresh(WPullToRefreshView view) {
		baldetail_pulltorefresh.setEnablePullLoadMoreDataStatus(true);
		isShowProgressDialog = false;
		// Resetting to 1 makes after replace list instead of appending, so no clear is needed
		// here.
		page = 1;
		getData();
	}

	/***********************************************************************
	 * @Description 加载更多
	 *************************************************************************/
	@Override
	public void onFooterRefresh(WPullToRefreshView view) {
		isShowProgressDialog = false;
		// Example: with totalpages 3, loading page 1 leaves page at 2, so pulls load pages 2 and
		// 3. Page then becomes 4, which is greater than 3, so the load-more pull is disabled
		// instead.
		if (page <= totalpages) {
			getData();
		} else {
			Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			baldetail_pulltorefresh.setEnablePullLoadMoreDataStatus(false);
			baldetail_pulltorefresh.onFooterRefreshComplete();
		}
	}

	/***********************************************************************
	 * @Description 初始化控件 void
	 *************************************************************************/
	private void initView() {
		adapter = new W_BalanceDetailAdapter(this);
		baldetail_pulltorefresh = (WPullToRefreshView) findViewById(R.id.baldetail_pulltorefresh);
		baldetail_listview = (ListView) findViewById(R.id.baldetail_listview);
		baldetail_help_layout = (LinearLayout) findViewById(R.id.baldetail_help_layout);
		baldetail_help_layouttwo = (LinearLayout) findViewById(R.id.baldetail_help_layouttwo);
		baldetail_help = (TextView) findViewById(R.id.baldetail_help);
		baldetail_prompttwo = (TextView) findViewById(R.id.baldetail_prompttwo);
		baldetail_prompt = (TextView) findViewById(R.id.baldetail_prompt);
		baldetail_help.setText(Html.fromHtml("<u>" + "帮助" + "</u>"));
		notice_text=(TextView) findViewById(R.id.notice_text);
		baldetail_help.setOnClickListener(this);
		notice_text.setOnClickListener(this);
		baldetail_pulltorefresh.setOnFooterRefreshListener(this);
		baldetail_pulltorefresh.setOnHeaderRefreshListener(this);
		baldetail_listview.setAdapter(adapter);
	}

	/**
	 * 显示可以筛选明细的弹出菜单
	 */
	private void showPopupWindow() {
		// 使用内置的View来显示弹出菜单,需要填写width和height
		LinearLayout contentView = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.wallet_shop_menu_goodsdetail, null);
		spending = (TextView) contentView.findViewById(R.id.spending);
		spending.setOnClickListener(this);
		income = (TextView) contentView.findViewById(R.id.income);
		income.setOnClickListener(this);

		// The width is fixed to px158 so onClick can subtract the same value when placing the
		// menu; the last argument makes the popup focusable.
		menuPop = new PopupWindow(contentView,
				getResources().getDimensionPixelSize(R.dimen.px158),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// 设置他的背景
		ColorDrawable drawable = new ColorDrawable(0x00000000);
		menuPop.setBackgroundDrawable(drawable);
		// 设置动画
		menuPop.setOutsideTouchable(true);
		menuPop.setAnimationStyle(android.R.style.Animation_Dialog);
		menuPop.update();
		menuPop.setTouchable(true);
		menuPop.setFocusable(true);
		LogUtils.v("menuPop.高......" + menuPop.getHeight() + "menuPop.宽..."
				+ menuPop.getWidth());
	}

	/***********************************************************************
	 * @see android.app.Activity#onResume()
	 *************************************************************************/
	@Override
	protected void onResume() {
		super.onResume();

	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		// Any click first closes the filter menu, so choosing income or spending also hides it.
		try {
			if (menuPop.isShowing()) {
				menuPop.dismiss();
			}

		} catch (Exception e) {

		}
		int id = v.getId();
		if (id == R.id.wallet_right_layout) {// 右侧图标点击

			// x works out to mRightLayout.getLeft() plus the icon's right edge minus the menu
			// width, which lines the menu's right edge up with the icon's right edge. For example,
			// layout left 900, icon right 60 and width 158 give x 802. y is the icon's vertical
			// middle, offset below the status bar view.
			menuPop.showAtLocation(
					mTemplateRightImg, Gravity.NO_GRAVITY,
					mTemplateRightImg.getRight() - mTemplateRightImg.getLeft()
							+ mRightLayout.getLeft()
							+ mTemplateRightImg.getLeft()
							- getResources()
									.getDimensionPixelSize(R.dimen.px158),
					(mTemplateRightImg.getBottom() - mTemplateRightImg.getTop())
							/ 2 + tv_statusbar_room.getBottom()
							+ mTemplateRightImg.getTop());
		} else if (id == R.id.income) {
			page = 1;
			amountType = "0";
			// Clearing before the fetch drops records loaded under the other filter; the page 1
			// result then replaces list.
			list.clear();
			getData();
		} else if (id == R.id.spending) {
			page = 1;
			amountType = "1";
			list.clear();
			getData();
		} else if (id == R.id.baldetail_help) {
			goIntent(W_BalanceDetailHelpActivity.class);
		} else if (id == R.id.notice_text) {
			goIntent("com.pridenix.dumping.action.mlxy");
		} else if (id == R.id.wallet_noData) {
			// A network type of 0 is treated as no connection, so loadError(true) is called and no
			// request is sent.
			if (NetWorkUtil.getNetWorkInfoType(getApplicationContext()) == 0) {
				showToast("请检查网络是否连接！");
				loadError(true);
			} else {
				loadError(false);
				getData();
			}
		}
	}

	/***********************************************************************
	 * @Description 获取收入明细的数据 void
	 *************************************************************************/
	private void getIncomeList() {
		// Rebuilds incomeList from list by keeping entries whose getAmountType is 0, then hands it
		// to the adapter; getSpendingList does the same for 1.
		incomeList.clear();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAmountType() == 0) {
				incomeList.add(list.get(i));
			}
		}
		adapter.setListData(incomeList);
	}

	/***********************************************************************
	 * @Description 获取支出明细数据 void
	 *************************************************************************/
	private void getSpendingList() {

		spendingList.clear();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getAmountType() == 1) {
				spendingList.add(list.get(i));
			}
		}
		adapter.setListData(spendingList);
	}

	/***********************************************************************
	 * @Description 获取数据 void
	 *************************************************************************/
	private void getData() {
		// Uses the constructor taking (show dialog, context, cancelable), so every fetch,
		// including pull refreshes, shows a cancelable loading dialog.
		MyAsyncTask<W_BalanceEntity> task = new MyAsyncTask<W_BalanceEntity>(
				true, this, true) {

			@Override
			public W_BalanceEntity before(Void... params) throws Exception {
				// Runs on the background thread; an exception here makes MyAsyncTask skip after
				// and call exception below, which does nothing.
				return RemoteImpl.getInstance().getDetail(
						W_BalanceDetailActivity.this, page + "", amountType,
						count);
			}

			@Override
			public void after(W_BalanceEntity result) {

				if (result != null) {
					// "100" is the success code; any other code ends the refresh states and shows
					// the server's message as a toast.
					if (result.getCode().equals("100")) {
						loadError(false);
						if (result.getRs().size() == 0) {
							// An empty first page clears the shown list; an empty later page keeps
							// what is already loaded.
							if (page == 1) {
								list.clear();
								adapter.setListData(list);
							}
							baldetail_pulltorefresh.onFooterRefreshComplete();
							baldetail_pulltorefresh.onHeaderRefreshComplete();
							// For the empty state, no filter shows the help layout; a filter shows
							// the second layout with a prompt naming income or spending.
							if (amountType.equals("")) {
								baldetail_help_layout.setVisibility(View.VISIBLE);
								baldetail_help_layouttwo
										.setVisibility(View.GONE);
							} else if (amountType.equals("0")) {
								baldetail_help_layouttwo
										.setVisibility(View.VISIBLE);
								baldetail_help_layout.setVisibility(View.GONE);
								baldetail_prompttwo.setText("还没有收入明细哦~");

							} else if (amountType.equals("1")) {
								baldetail_help_layouttwo
										.setVisibility(View.VISIBLE);
								baldetail_help_layout.setVisibility(View.GONE);
								baldetail_prompttwo.setText("还没有支出明细哦~");
							}

						} else {
							baldetail_help_layout.setVisibility(View.GONE);
							baldetail_help_layouttwo.setVisibility(View.GONE);
							if (page == 1) {
								// The cast requires getRs to return an ArrayList; list becomes
								// that same object, so later pages append into it.
								list = (ArrayList<RsEntity>) result.getRs();
								adapter.setListData(list);
							} else {
								list.addAll(result.getRs());
							}
							adapter.setListData(list);
							// totalpages comes from getNum and is what onFooterRefresh compares
							// page against; page advances only on a non-empty result, so an empty
							// page never moves it on.
							totalpages = result.getNum();
							page++;
							baldetail_pulltorefresh.onFooterRefreshComplete();
							baldetail_pulltorefresh.onHeaderRefreshComplete();
						}

					} else {
						baldetail_pulltorefresh.onFooterRefreshComplete();
						baldetail_pulltorefresh.onHeaderRefreshComplete();
						Toast.makeText(W_BalanceDetailActivity.this,
								result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				} else {
					// 没有返回结果，只结束刷新状态
					baldetail_pulltorefresh.onFooterRefreshComplete();
					baldetail_pulltorefresh.onHeaderRefreshComplete();
				}

			}

			@Override
			public void exception() {

			}
		};
		task.execute();

	}
}
