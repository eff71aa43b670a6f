/*
 * Shows one video's detail screen. On create it reads the video id from the launching intent,
 * fetches the detail record through a MyAsyncTask, and when the result arrives fills the like
 * count, the like and collect icons and a two-page intro/recommend pager, then builds a play list
 * for the inherited player. Like and collect taps go through Zan2CollectBroadCast. Their results
 * come back as broadcasts that myReceiver handles, updating the icons, the count and the
 * isZan/isCollect flags that the next tap reads. The radio group and the ViewPager mirror each
 * other's selection.
 */
package com.pridenix.meilixiaoyuan.activity.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.Api;
import com.pridenix.meilixiaoyuan.Constants;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.activity.video.model.PlayDataBean;
import com.pridenix.meilixiaoyuan.activity.video.model.PlayDataType;
import com.pridenix.meilixiaoyuan.activity.video.util.ImageRender;
import com.pridenix.meilixiaoyuan.adapter.VideoIntro2RecAdapter;
import com.pridenix.meilixiaoyuan.broadcast.Zan2CollectBroadCast;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.entity.videoDB.BaseVo;
import com.pridenix.meilixiaoyuan.entity.videoDB.VideoDetailVo;
import com.dradatro.frame.util.NetWorkUtil;
import com.dradatro.frame.util.TextUtil;
import com.pridenix.meilixiaoyuan.widget.ToastBuilder;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.LogUtil;
import com.pridenix.sinologin.util.SPUtils;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;

/**
 * 视频播放详情界面
 */
public class VideoPlayingActivity extends PlaySetting2 implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private static final String POWER_LOCK = "VideoViewPlayingActivity";

	private final String TAG = POWER_LOCK;
    private String mVideoSource = null;
    private ImageButton mPlaybtn = null;        // 开始暂停按钮
    private Drawable videoThumb;
    private ImageView videoBack = null; 		// 视屏返回
    private SeekBar mProgress = null;           // Seek Bar
    private TextView mDuration = null;          // 显示时间总长
    private TextView mCurrPostion = null;       // 显示时间当前位置
    private int mLastPos = 0;                   // 上次播放的位置
    private LinearLayout videoError;			// 视频异常
    

	/**
	 * Tags "1" (like) and "2" (collect) are passed to Zan2CollectBroadCast, and the receiver
	 * compares BaseVo.getTag() against them to tell a like result from a collect result.
	 */
	private String zanTag = String.valueOf(1);// 点赞标识
	private String collectTag = String.valueOf(2);// 收藏标识
	/**
	 * Both flags start as "2" (not liked, not collected) until the detail result replaces them;
	 * onClick compares them with IS_ZAN / IS_COLLECT to choose between the add call and the cancel
	 * call.
	 */
	private String isZan = String.valueOf(2);// 是否点赞
	private String isCollect = String.valueOf(2);// 是否收藏
    private String video_url;
	private final String IS_ZAN = String.valueOf(1);// 已点赞
	private final String ISNOT_ZAN = String.valueOf(2);// 未点赞
	private final String IS_COLLECT = String.valueOf(1);// 已收藏
	private final String ISNOT_COLLECT = String.valueOf(2);// 未收藏

	

	/**
	 * Replaced by the server's record value; getIsSeed reads it, and a value of "1" also clears
	 * isAddJifen.
	 */
	private String record = String.valueOf(2); // 1 看过  2 没有
    // 点赞,收藏
    private RelativeLayout rel_bottom;
    View ll_bottom;
    ViewPager viewPager;
    FinalHttp ft;
    VideoIntro2RecAdapter adapter;
    RadioButton introRaidoBtn, recommendRadioBtn;
    RadioGroup radioGroup;
    private TextView txtZan;
    private LinearLayout linZan;
    private int zanNum;
    private ImageView imgZan, imgCollect, imgShare;
    
	private final String IS_SEE = String.valueOf(1);
	private boolean isAddJifen = true;
	private final Object SYNC_Playing = new Object();
    public static String VIDEOID = "videoId";
	private MyAsyncTask<VideoDetailVo> mTask;
	private String videoId = "";
	public static final String imageLoaderPath = "/mlxy/image/cache/";
    private VideoDetailVo data;
	String objType = "1";
	private final int STARTING = 1;
	private final int PAUSEING = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Set before super.onCreate so the parent class already sees the value during its own
		// onCreate.
		isTemplate = false;
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.video_playing);
		// Order matters: init reads videoId and registers the receiver, initUI binds the views
		// that the task callbacks write to, and loadData then starts the request that uses
		// videoId.
		init();
		initUI();
		loadData();
	}
    private void initVideo() {
		initData();
	}
	/**
	 * Builds the play list in the fixed order image ad, video ad, main video, skipping any with an
	 * empty source; each entry's number is the list size plus one, so all three give 1, 2, 3,
	 * while a lone main video gets 1.
	 */
	private void initData() {
		playDataBeanList = new ArrayList<PlayDataBean>();
		if(!TextUtils.isEmpty(data.getAd_img()) && !"".equals(data.getAd_img())){
			// 图片广告有数据
			PlayDataBean playDataBean = new PlayDataBean(playDataBeanList.size() +1, 
					data.getVideo_name(), 
					data.getAd_img(), 
					data.getVideo_img() != null && !"".equals(data.getVideo_img())? Api.localUrl+data.getVideo_img(): "",
							PlayDataType.ImageAdvertisement, 0,
							data.getAd_img_time() != null && !"".equals(data.getAd_img_time())? Integer.parseInt(data.getAd_img_time()): 0,"");
			playDataBeanList.add(playDataBean);
		}
		
		if(!TextUtils.isEmpty(data.getAd_video()) && !"".equals(data.getAd_video())){
			// 视频广告有数据
			PlayDataBean playDataBean = new PlayDataBean(playDataBeanList.size() +1,
					data.getVideo_name(), 
					data.getAd_video(), 
					data.getVideo_img() != null && !"".equals(data.getVideo_img())? Api.localUrl+data.getVideo_img(): "",
							PlayDataType.VideoAdvertisement, 0, 0,"");
			playDataBeanList.add(playDataBean);
		}
		
		// video_url is copied from the detail result just before initVideo runs, so it is set
		// whenever this method is reached.
		if(!TextUtils.isEmpty(video_url) && !"".equals(video_url)){
			// 视频有数据
			PlayDataBean playDataBean = new PlayDataBean(playDataBeanList.size() +1, 
					data.getVideo_name(), 
					video_url, 
					null,
							PlayDataType.Video, 0, 0,"");
			playDataBeanList.add(playDataBean);
		}
		// Hands the list to the inherited player bound to course_main_videoplayview, then starts
		// playback of the first entry.
		intPlay(this, R.id.course_main_videoplayview, playDataBeanList);
		onFirstPlay();
	}

    /**
     * 是否看过
     * @return
     */
    public boolean getIsSeed() {
    	// True only when record is exactly "1"; an empty record, or any other value, counts as not
    	// seen.
    	return TextUtil.IsEmpty(record) ? false : record.equals(IS_SEE);
    }
 
    /**
     * 初始化UI
     */
	private void initUI() {
		introRaidoBtn = (RadioButton) findViewById(R.id.programIntro);
		recommendRadioBtn = (RadioButton) findViewById(R.id.programRecommend);
		videoBack = (ImageView) findViewById(R.id.video_back);
		videoBack.setOnClickListener(this);
		videoError = (LinearLayout) findViewById(R.id.video_error);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// Checking a radio button moves the pager (intro is page 0, recommend is page 1);
		// onPageSelected does the reverse mapping, so the two controls stay in step.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.programIntro:
					viewPager.setCurrentItem(0);
					break;
				case R.id.programRecommend:// 推荐列表
					viewPager.setCurrentItem(1);
					break;
				default:
					break;
				}
			}
		});
        // 底部布局
        ll_bottom = findViewById(R.id.ll_bottom);
        rel_bottom = (RelativeLayout)findViewById(R.id.rel_bottom);
        viewPager = (ViewPager) findViewById(R.id.bottom_viewpager);
        viewPager.setOnPageChangeListener(this);
        
    	txtZan = (TextView) findViewById(R.id.txt_zan);
    	linZan = (LinearLayout) findViewById(R.id.lin_zan);
    	imgZan = (ImageView) findViewById(R.id.img_zan);
    	linZan.setClickable(false);
    	linZan.setOnClickListener(this);
    	
    	imgCollect = (ImageView) findViewById(R.id.img_collect);
    	imgCollect.setClickable(false);
    	imgCollect.setOnClickListener(this);
    	
    	imgShare = (ImageView) findViewById(R.id.img_share);
    	imgShare.setOnClickListener(this);
        
    }
    
	public void init() {
    	// This id is sent with the detail request and with every like/collect add or cancel call.
    	videoId = getIntent().getStringExtra(VIDEOID);
		ImageRender.getInstance().init(this);
		ft = new FinalHttp();
		register();
	}

	/**
	 * 加载数据
	 */
    private void loadData() {
    	// before requests the detail using the user id stored under KEY_USER_ID, or "" when no one
    	// is logged in; after receives that result, and exception reveals the error layout.
    	mTask = new MyAsyncTask<VideoDetailVo>(this) {

			@Override
			public void exception() {
				videoError.setVisibility(View.VISIBLE);
			}

			@Override
			public VideoDetailVo before(Void... params) throws Exception {
				String userCenterId = (String) SPUtils.get(VideoPlayingActivity.this, "KEY_USER_ID", "");
				return RemoteImpl.getInstance().getVideoDetail(videoId,userCenterId);
			}

			@Override
			public void after(VideoDetailVo result) {
				LogUtil.e("result" + result);
				if (result != null) {
					// Code "0" marks success; any other code shows the server's message as a
					// toast, and a null result leaves the screen unchanged.
					if (result.getCode().equals("0")) {
						data = result;
						// mVideoSource is assigned inside the test; an empty video URL throws
						// here, so none of the setup below runs.
						if (TextUtil.IsEmpty(mVideoSource = (result.getVideo_url()))) {
							throw new NumberFormatException();
						} else {
							isZan = result.getZan();
							try {
								// A like count that is not numeric, for example "", falls back to
								// 0 instead of stopping the setup.
								zanNum = Integer.valueOf(result.getVideo_zan());
							} catch (Exception e) {
								e.printStackTrace();
								zanNum = 0;
							}
							txtZan.setText(String.valueOf(zanNum));
							record = result.getRecord();
							if (record.equals(IS_SEE)) {
								isAddJifen = false;
							}
							setZanStatus(isZan);
							linZan.setClickable(true);
							imgCollect.setClickable(true);
							isCollect = result.getCollect();
							setCollectStatus(isCollect);
							// The adapter receives the name, points, intro and id for the two
							// pages behind the radio group.
							adapter = new VideoIntro2RecAdapter(
									getSupportFragmentManager(),
									VideoPlayingActivity.this,
									result.getVideo_name(),
									result.getVideo_jifen(), result.getIntro(),
									videoId);
							viewPager.setAdapter(adapter);
							video_url = result.getVideo_url();
							initVideo();// 初始化视频
						}
					} else {
						// 提示异常原因
						showShortToastMessage(result.getMessage());
					}
				}
			}
		};
		mTask.execute();
	}

    
    /**
     * 设置点赞图标
     * @param isZan2
     */
    private void setZanStatus(String isZan2) {
		// "1" shows the selected icon, any other non-null value the default one, and null leaves
		// the current icon untouched.
		if(isZan2 != null){
			if(isZan2.equals(IS_ZAN)){
				imgZan.setImageDrawable(getResources().getDrawable(R.mipmap.video_details_approval_selected));
			}else{
				imgZan.setImageDrawable(getResources().getDrawable(R.mipmap.video_details_approval_default));
			}
		}
	}
    
    /**
     * 设置收藏图标
     * @param isZan2
     */
    private void setCollectStatus(String isZan2) {
		// Same rule as setZanStatus: "1" means collected; null changes nothing.
		if(isZan2 != null){
			if(isZan2.equals(IS_COLLECT)){ 
				imgCollect.setImageDrawable(getResources().getDrawable(R.mipmap.video_details_like_selected));
			}else{
				imgCollect.setImageDrawable(getResources().getDrawable(R.mipmap.video_details_like_default));
			}
		}
	}
    
    /**
	 * 注册广播
	 */
	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Constants.ADD_ZAN2COLLECT);
		filter.addAction(Constants.CANCEL_ZAN2COLLECT);
		// Highest priority so that this receiver runs first for ordered broadcasts of these
		// actions.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(myReceiver, filter);
	}
	
	/**
	 * 接收广播
	 */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only on a BaseVo with code "0". The action decides add or cancel, and the tag
			// decides like or collect. A like also moves the count, e.g. 5 becomes 6 on add and
			// goes back to 5 on cancel.
			BaseVo bean = (BaseVo)intent.getSerializableExtra(BaseVo.class.getName());
			if(bean.getCode().equals("0")){
				if(intent.getAction().equals(Constants.ADD_ZAN2COLLECT)){
					if(bean.getTag().equals(zanTag)){           
						imgZan.setImageDrawable(getResources().getDrawable(R.mipmap.video_details_approval_selected));
						isZan = IS_ZAN;
						txtZan.setText(String.valueOf(++zanNum));
						ToastBuilder.getIntance(VideoPlayingActivity.this).showToast2Img(getString(R.string.zan_success),getResources().getDrawable(R.mipmap.video_details_approva_bg));
					}else if(bean.getTag().equals(collectTag)){
						imgCollect.setImageDrawable(getResources().getDrawable(R.mipmap.video_details_like_selected));
						isCollect = IS_COLLECT;
						ToastBuilder.getIntance(VideoPlayingActivity.this).showToast2Img(getString(R.string.collect_success),getResources().getDrawable(R.mipmap.video_details_pop_like_bg));
					}
				}else if(intent.getAction().equals(Constants.CANCEL_ZAN2COLLECT)){
					if(bean.getTag().equals(zanTag)){
						imgZan.setImageDrawable(getResources().getDrawable(R.mipmap.video_details_approval_default));
						isZan = ISNOT_ZAN;
						txtZan.setText(String.valueOf(--zanNum));
						ToastBuilder.getIntance(VideoPlayingActivity.this).showToast2Img(getString(R.string.zan_cancel),getResources().getDrawable(R.mipmap.video_details_approva_bg));
					}else if(bean.getTag().equals(collectTag)){
						imgCollect.setImageDrawable(getResources().getDrawable(R.mipmap.video_details_like_default));
						isCollect = ISNOT_COLLECT;
						ToastBuilder.getIntance(VideoPlayingActivity.this).showToast2Img(getString(R.string.collect_cancel),getResources().getDrawable(R.mipmap.video_details_pop_like_bg));
					}
				}
			}
		}
	}; 
	
    @Override
    protected void onStop(){
		super.onStop();
    }
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	// Pairs with the register call made in init, so the receiver lives exactly as long as this
    	// activity.
    	unregisterReceiver(myReceiver);
    }
    
    private void addJiFen(String videoId) {
    	
    }
    
	private boolean barShow = true;
	
	private String isFirst = "isFirst";
	
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public boolean intentLoginActivity(){
		// 是否已经登陆 true 已经登陆
		boolean flag = true;
		// An empty stored user id opens LoginActivity and returns false, so the caller skips the
		// like, collect or cancel request.
		final String userCenterId = (String) SPUtils.get(VideoPlayingActivity.this, "KEY_USER_ID", "");
		if (TextUtils.isEmpty(userCenterId) || "".equals(userCenterId)) {
			flag = false;
			Intent intent = new Intent(VideoPlayingActivity.this, LoginActivity.class);
			startActivity(intent);
		}
		return flag;
	}
	
	
	
	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:
			radioGroup.check(R.id.programIntro);
			break;
		case 1:
			radioGroup.check(R.id.programRecommend);
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.video_back:// 视频返回
			// In landscape the back button restores the bottom panel and rotates to portrait
			// instead of closing the screen; only in portrait does it finish.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				ll_bottom.setVisibility(View.VISIBLE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else{
				finish();
			}
			break;
			
		case R.id.lin_zan:// 点赞
			if(intentLoginActivity()){
				// A current state of "1" sends a cancel, passing objType "1"; any other state
				// sends an add, and the broadcast reply then flips the flag.
				if(isZan.equals(IS_ZAN)){
					Zan2CollectBroadCast.getIntance(VideoPlayingActivity.this).cancelZan2collect(videoId, zanTag,objType);
				}else{
					Zan2CollectBroadCast.getIntance(VideoPlayingActivity.this).addZan2Collect(zanTag,videoId);
				}
			}
			break;
		case R.id.img_collect:// 收藏
			if(intentLoginActivity()){
				if(isCollect.equals(IS_COLLECT)){
					Zan2CollectBroadCast.getIntance(VideoPlayingActivity.this).cancelZan2collect(videoId, collectTag,objType);
				}else{
					Zan2CollectBroadCast.getIntance(VideoPlayingActivity.this).addZan2Collect(collectTag,videoId);
				}
			}
			break;
		case R.id.img_share:// 分享
			// Sharing runs only with a network connection. The text formats share_video_info with
			// the video name, and any exception thrown while preparing it, such as from a tap made
			// before the detail has arrived, is caught and printed.
			if (NetWorkUtil.isNetAwailable(this)) {  
				try {
					setShare(null, String.format(getString(R.string.share_video_info), data.getVideo_name()), 0, data.getVideo_name(), "http://share.example");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
	
}
