/*
 * Shows the detail screen for one thrown cash red packet, identified by the
 * dumplingUserPutmoneytid and getStatus intent extras. onCreate reads both extras. init then finds
 * the views, inflates the one status ViewStub that matches status, measures the bottom text and
 * registers a one-shot layout listener for the status area. It also attaches the adapter and,
 * except for status 1, fetches the detail list in a Dumpling_SinoAsyncTask. When the window gains
 * focus, the two side line images are sized from those measured heights. Share buttons build a
 * link from Dumpling_SinoConfig.sMakeShare, and a successful share updates the packet's status and
 * opens the my-dumpling screen.
 */
package com.pridenix.dumping.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.adapter.Dumpling_CashDumplingDetailAdapter;
import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_ShareAbstractActivity;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_BaseVo;
import com.pridenix.dumping.bean.Dumpling_ShareInfoResultList;
import com.pridenix.dumping.bean.myDumpling.Dumpling_CashDumplingDetailBean;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.dumping.view.Dumpling_LimitHeightListView;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 抛出的红包的详情
 *
 */
public class Dumpling_MyCashDumplingDetailActivity extends  Dumpling_ShareAbstractActivity {
	
	private TextView userPhone; //用户手机号
	private TextView stateDescription; //状态描述
	private RelativeLayout rl_listview_rootview,rl_status_rootview; //存放listview父容器
	private Dumpling_LimitHeightListView lv_cash_dumpling_detail; //显示抛出的现金红包的详情的listview 
	private ImageView iv_left,iv_right; //左右两侧的线
	private TextView tv_des; //底部文字描述,为了计算ImageView的高度
	/**
	 * Height of the content area's drawing rect, refreshed on each focus gain; the side line
	 * height is derived from it.
	 */
	private int mDrawHeight;//页面绘制的高度
	private int mStatusBarHeight;//状态栏的高度
	/**
	 * Filled by the one-shot global layout listener from getStatusViewHeight; it stays 0 until
	 * that listener has run, which makes the side lines taller by the missing amount.
	 */
	private int statusHeight;//带股状态描述的父view的高度
	/**
	 * Measured in initView with unspecified specs, so it is known before the first layout pass;
	 * used both as the side lines' top margin and in their height.
	 */
	private int textviewHeight;//底部文字描述的textview的高度(背景)
	private Dumpling_CashDumplingDetailAdapter dumpling_CashDumplingDetailAdapter;
	/**
	 * Read from the intent with an empty-string default; passed to the detail query, appended to
	 * the share link and sent on share success.
	 */
	private String dumplingUserPutmoneytid;//扔钱的id
	/**
	 * Status code from the intent: 0 shows no status layout, 1 the not-sent share buttons with the
	 * list hidden, 3 the share buttons, 4 the star button, 5 the expired buttons.
	 */
	private int status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//分享按钮在该界面不显示
		View iv_share = getView(R.id.title_right_btn_share);
		hideView(mTemplateRightText,mTemplateRightImg,iv_share);
		mTemplateTitleText.setText("捞一捞");
		setContentView(R.layout.dumpling_activity_cash_dumpling_detail);
		dumplingUserPutmoneytid = getIntent().getExtras().getString("dumplingUserPutmoneytid","");
		// A missing getStatus key yields 0, which shows no status layout.
		status = getIntent().getExtras().getInt("getStatus");
		init();
		
	}
	
	/**
	 * 每次都重新获取这两个布局的高度,因为第一次显示扔钱详情时需要
	 */
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Recomputed on every focus gain, so a later gain picks up statusHeight once its layout
        // listener has run.
        if (hasFocus) {
        	Rect outRect = new Rect();
            getWindow().findViewById(Window.ID_ANDROID_CONTENT).getDrawingRect(outRect);
            mDrawHeight = outRect.height();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            mStatusBarHeight = outRect.height();
            
            LayoutParams layoutParams_left = new RelativeLayout.LayoutParams(  
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  
           
            // Fills what is left after the title bar, the status area and the text, less 24
            // pixels; for example 1800 - 150 - 400 - 60 - 24 gives 1166.
            layoutParams_left.height = mDrawHeight - mTemplateHeight - statusHeight - textviewHeight - 24;  //减去上下空出来的高度
            layoutParams_left.topMargin = textviewHeight;
            layoutParams_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
            
            
            LayoutParams layoutParams_right = new RelativeLayout.LayoutParams(  
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);   
            layoutParams_right.height = mDrawHeight - mTemplateHeight - statusHeight - textviewHeight - 24;
            layoutParams_right.topMargin = textviewHeight;
            layoutParams_right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            iv_right.setLayoutParams(layoutParams_right);
            iv_left.setLayoutParams(layoutParams_left);
        }
    }
	
	private void init() {
		// initView must come first because initAdapter sets the adapter on the list view it finds.
		initView();
		initAdapter();
		if(status != 1){ //扔钱按钮无数据
			initData();
		}
	}


	private void initView() {
		userPhone = (TextView) findViewById(R.id.cash_user_phone);
		userPhone.setText(Dumpling_SinoConstans.USER_NAME);
		stateDescription = (TextView) findViewById(R.id.cash_state_description);
		rl_listview_rootview = (RelativeLayout) findViewById(R.id.rl_listview_rootview);
		rl_status_rootview = (RelativeLayout) findViewById(R.id.rl_status_rootview);
		
		// Status 1 removes the list container from layout with GONE, which is why init skips the
		// detail request for it.
		rl_listview_rootview.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		tv_des = (TextView) findViewById(R.id.tv_des);
		lv_cash_dumpling_detail = (Dumpling_LimitHeightListView) findViewById(R.id.lv_cash_dumpling_detail);
		showWhichViewStub();
		getMiddleTextViewHeight();
		getStatusViewHeight();
	}

	
	/**
	 * 获取rootview的高度
	 */
	private void getStatusViewHeight() {
		rl_status_rootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			@Override
			@SuppressLint("NewApi")
			public void onGlobalLayout() {
				// Because the listener removes itself on the first callback, statusHeight keeps
				// the height from that first layout even if the status area changes later.
				rl_status_rootview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				statusHeight = rl_status_rootview.getHeight();
			}
		});
	}


	/**
	 * 获取中间 textview的高度并显示该背景
	 */
	private void getMiddleTextViewHeight() {
		// A size-0 UNSPECIFIED spec lets the text view report its natural height without a parent
		// or a finished layout.
		int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tv_des.measure(w, h);
        textviewHeight = tv_des.getMeasuredHeight();
	}


	/**
	 * 根据状态来显示不同的布局文件
	 */
	private void showWhichViewStub() {
		// Each branch inflates its stub once; a ViewStub cannot be inflated a second time, which
		// holds because this runs only from onCreate. Values other than 1, 3, 4 and 5 inflate
		// nothing and leave the description as in the layout.
		if(status == 3){ //已扔未领
			stateDescription.setText(getResources().getText(R.string.dumpling_cash_state_description_go_on));
            ViewStub shareInflate = (ViewStub) findViewById(R.id.cash_status_share_inflate);
            View shareAfterInflate = shareInflate.inflate();
            shareAfterInflate.setVisibility(View.VISIBLE);
            Button shareWX = (Button) shareAfterInflate.findViewById(R.id.cash_share_wx);
            Button shareQQ = (Button) shareAfterInflate.findViewById(R.id.cash_share_qq);
            shareWX.setOnClickListener(this);
            shareQQ.setOnClickListener(this);
		}else if(status == 4){ //已扔已领
			stateDescription.setText(getResources().getText(R.string.dumpling_cash_state_description_none));
			ViewStub starInflate = (ViewStub) findViewById(R.id.cash_status_star_inflate);
			View starAfterInflate = starInflate.inflate();
            starAfterInflate.setVisibility(View.VISIBLE);
            Button star = (Button) starAfterInflate.findViewById(R.id.cash_star);
            star.setOnClickListener(this);
		}else if(status == 5){ //已过期
			stateDescription.setText(getResources().getText(R.string.dumpling_cash_state_description_back));
            ViewStub expiredInflate = (ViewStub) findViewById(R.id.cash_status_expired_inflate);
            View expiredAfterInflate = expiredInflate.inflate();
            expiredAfterInflate.setVisibility(View.VISIBLE);
            Button onceMore = (Button) expiredAfterInflate.findViewById(R.id.cash_share_once_more);
            Button myWallet = (Button) expiredAfterInflate.findViewById(R.id.cash_share_my_wallet);
            onceMore.setOnClickListener(this);
            myWallet.setOnClickListener(this);
		}else if(status == 0){ //未领取时不显示状态布局
		}else if(status == 1){ //扔钱按钮无数据
			// Status 1 uses its own button ids (cash_share_wx_one, cash_share_qq_one), which
			// onAntiViolence handles the same way as the status 3 share buttons.
			stateDescription.setText(getResources().getText(R.string.dumpling_cash_state_description_not_send));
            ViewStub notSendInflate = (ViewStub) findViewById(R.id.cash_status_not_send_inflate);
            View notSendAfterInflate = notSendInflate.inflate();
            notSendAfterInflate.setVisibility(View.VISIBLE);
            Button shareWX = (Button) notSendAfterInflate.findViewById(R.id.cash_share_wx_one);
            Button shareQQ = (Button) notSendAfterInflate.findViewById(R.id.cash_share_qq_one);
            shareWX.setOnClickListener(this);
            shareQQ.setOnClickListener(this);
		}
	}
	
	/**
	 * 初始化Adapter
	 */
	private void initAdapter() {
		// Reuses an existing adapter, so a repeated call does not replace it or its rows.
		if(dumpling_CashDumplingDetailAdapter == null){
			dumpling_CashDumplingDetailAdapter = new Dumpling_CashDumplingDetailAdapter(this);
		}
		lv_cash_dumpling_detail.setAdapter(dumpling_CashDumplingDetailAdapter);
	}
	
	/**
	 * 请求网络发现详情的扔钱详情页面
	 */
	private void initData() {
		new Dumpling_SinoAsyncTask<Object, Void, Dumpling_CashDumplingDetailBean>(this,false,true){

			@Override
			public Dumpling_CashDumplingDetailBean before(Object... params)
					throws Exception {
				Dumpling_BaseVo.initPageData();
				// initPageData is called on Dumpling_BaseVo before the query, which is sent with
				// the user id, this packet's id and the fixed arguments 1 and 10.
				return Dumpling_RemoteImpl.getInstance().queryCashdumplingDetail(Dumpling_SinoConstans.USER_ID,dumplingUserPutmoneytid,1,10);
			}

			@Override
			public void after(Dumpling_CashDumplingDetailBean data) {
				// A null result or an empty resultList leaves the adapter's current rows
				// untouched.
				if(data != null){
					if(data.resultList!=null && data.resultList.size()>0){
						 dumpling_CashDumplingDetailAdapter.setData(data.resultList);
					}	
				}
			}

			// Failures are ignored, so the list stays as it was.
			@Override
			public void exception() {
				
			}
		}.execute();
	}

	@Override
	public void onAntiViolence(View v) {
		// Dispatches by view id; every button wired in showWhichViewStub lands in one of these
		// branches.
		if(v.getId() == R.id.cash_share_wx){
			sharePlatform(SHARE_MEDIA.WEIXIN);
		}else if(v.getId() == R.id.cash_share_qq){
			sharePlatform(SHARE_MEDIA.QQ);
		}else if(v.getId() == R.id.cash_star){
			goIntent(Dumpling_MakeDumplingActivity.class);
		}else if(v.getId() == R.id.cash_go_on){
			goIntent(Dumpling_MainActivity.class);
		}else if(v.getId() == R.id.cash_check){
			goIntent(Dumpling_MyDumplingActivity.class);
		}else if(v.getId() == R.id.cash_share_once_more){
			goIntent(Dumpling_MakeDumplingActivity.class);
		}else if(v.getId() == R.id.cash_share_my_wallet){
			// An exception from opening the wallet home screen is printed instead of leaving the
			// click handler.
			try {
				goIntent(W_HomeActivity.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v.getId() == R.id.cash_share_wx_one){
			sharePlatform(SHARE_MEDIA.WEIXIN);
		}else if(v.getId() == R.id.cash_share_qq_one){
			sharePlatform(SHARE_MEDIA.QQ);
		}
	}
	
	private void sharePlatform(SHARE_MEDIA share_media) {
		// A share link can only be built once Dumpling_SinoConfig.sMakeShare has been loaded.
		if(Dumpling_SinoConfig.sMakeShare!=null){
    		Dumpling_ShareInfoResultList result = Dumpling_SinoConfig.sMakeShare.getResultList();
    		// The link is the base URL, then /?name= with the user name, a fixed productCode and
    		// pannikin_id set to this packet's id; for base B, user U and id 42 it is
    		// B/?name=U&productCode=XN01_SINOSNS_MLXY&pannikin_id=42.
    		setShare(result.getContent(), result.getTitle(), share_media,
    				result.getUrl()+"/?name="+ Dumpling_SinoConstans.USER_NAME+
    				"&productCode=XN01_SINOSNS_MLXY&pannikin_id=" +dumplingUserPutmoneytid,0, result.getPicurl());
    	}else{
    		// Without share data nothing is shared on this tap; the user sees a retry toast and
    		// getShareContent is called with fixed arguments.
    		showToast("网络不好，请稍后再试");
    		Dumpling_HttpMethodSet.getShareContent(Dumpling_MyCashDumplingDetailActivity.this,"10004","","","","");//容错
    	}
	}

	@Override
	protected void shareSuccess() {
		// The status change for this packet's id is sent before the toast and before leaving for
		// the my-dumpling list.
		Dumpling_HttpMethodSet.changeStatus(Dumpling_MyCashDumplingDetailActivity.this, dumplingUserPutmoneytid);//成功后修改一下状态
		showShortToast(getString(R.string.share_ok));
		goIntent(Dumpling_MyDumplingActivity.class);
	}
	

	
}
