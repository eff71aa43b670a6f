/*
 * Shows the options of one vote as a horizontally paged set of large images, with one dot per
 * image, the option's text and a round control that both casts a vote and shows the option's
 * percentage. The vote arrives as the "voteItem" intent extra. onCreate runs init, then
 * setListener, then setDataToViewPager; that order matters because the later two use the views and
 * imgList that init fills. Page scrolls, a vote result and a comment-screen result all change
 * shared state (position, isChange, isVote, voteItemVo). back() sends that state to the caller
 * through setResult.
 */
package com.pridenix.meilixiaoyuan.activity.vote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.meilixiaoyuan.Api;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.dao.RemoteImpl;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteHotListVo;
import com.pridenix.meilixiaoyuan.entity.voteDB.VoteState;
import com.pridenix.meilixiaoyuan.view.RoundProgressBar;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.LogUtil;
import com.pridenix.sinologin.util.SPUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 查看照片大图界面
 */
public class PhotoBigActivity extends ShareAbstractActivity implements View.OnClickListener {


	/**
	 * Screen size, read once in init; the pager is sized to the full width and half the height.
	 */
	private DisplayMetrics dm;

	private LinearLayout back;

	/** 投票大图图片介绍 **/
	private TextView picIntroduce;
	/** 投票评论 **/
	private TextView replay;
	/** 投票分享 **/
	private TextView share;
	/** 投票下载 **/
	private TextView download;

	private RoundProgressBar voteProgress;

	/** viewPager */
	private BigPhotoViewPager pictureViewPager;
	/** 白点图片 **/
	private RadioGroup dotsGroup;
	/**
	 * Runs parallel to imgList: the dot at index i belongs to image i, so onPageScrolled can index
	 * both with the same page number.
	 */
	ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
	private ArrayList<VoteHotListVo.ListEntity.OptionsEntity> imgList = new ArrayList<VoteHotListVo.ListEntity.OptionsEntity>();
	/** 顶部文字区域 **/
	private LinearLayout textLayout;
	/** 是否隐藏了状态 **/
	private boolean isHaden = false;
	/** 查看的第几张图片 **/
	private int position = 0;
	
	private MyAsyncTask<VoteState> sendVote;
	/** 单个投票下的参数**/
	private VoteHotListVo.ListEntity voteItemVo;
	private FinalBitmap finalBitmap;
	/**
	 * Folder on external storage where downloaded images are written. It is computed once, when
	 * the class loads.
	 */
	private static final String ALBUM_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/tupian/";
	/** 从评论界面返回是否更改数据 **/
	private boolean isChange = false;
	/** 是否去投票**/
	private boolean isVote = false;
	/** 上一个界面传递过来的type**/
	private int type = -1;
	/** 上一个界面传递过来的item**/
	private int item = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isTemplate=false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_big);
		init();
		setListener();
		setDataToViewPager();
	}

	@SuppressWarnings("unchecked")
	public void init() {
		/** 获取屏幕分辨率 **/
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Intent intent = getIntent();
		voteItemVo = (VoteHotListVo.ListEntity) intent.getSerializableExtra("voteItem");
		position = intent.getIntExtra("position", 0);
		type = intent.getIntExtra("type", -1);
		item = intent.getIntExtra("item", -1);
		// Needs the "voteItem" extra; there is no fallback if it is absent. The cast throws
		// ClassCastException if getOptions returns a List that is not an ArrayList.
		imgList = (ArrayList<VoteHotListVo.ListEntity.OptionsEntity>) voteItemVo.getOptions();
		pictureViewPager = (BigPhotoViewPager) this
				.findViewById(R.id.photo_big_viewpager);
		dotsGroup = (RadioGroup) findViewById(R.id.vote_big_pic_dot);
		picIntroduce = (TextView) findViewById(R.id.vote_big_pic_introduce);
		picIntroduce.setMovementMethod(ScrollingMovementMethod.getInstance());
		replay = (TextView) findViewById(R.id.vote_big_pic_replay);
		share = (TextView) findViewById(R.id.vote_big_pic_share);
		download = (TextView) findViewById(R.id.vote_big_pic_download);
		voteProgress = (RoundProgressBar) findViewById(R.id.vote_progress);
		textLayout = (LinearLayout) findViewById(R.id.big_pic_text_layout);
		back = (LinearLayout) findViewById(R.id.big_pic_left);

		/** 设置大小 */
		pictureViewPager.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels/2));
		// Sets the vote control's first look before any page exists. showData reads the option at
		// the position field, which has already been set from the intent above.
		showData(20, 0);
		finalBitmap=FinalBitmap.create(this);
	}

	private void setListener() {
		pictureViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {

			}

			// The current image is tracked here rather than in onPageSelected. This fires
			// repeatedly while a page is dragged, with arg0 as the left-most visible page, so the
			// dot, text and position follow the drag.
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				radioButtons.get(arg0).setChecked(true);
				picIntroduce.setText(imgList.get(arg0).getText());
				position = arg0;
				int percentage = imgList.get(arg0).getPercentage();
				// The percentage ring is redrawn only once a vote exists, either one made on this
				// screen (isChange) or one already recorded (if_vote non-zero). Before that the
				// control keeps its start look.
				if (isChange) {
					showData(percentage, position);
				}else if(voteItemVo.getIf_vote() != 0){
					showData(percentage, position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		voteProgress.setOnClickListener(this);
		replay.setOnClickListener(this);
		share.setOnClickListener(this);
		download.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/** 给ViewPager设置数据 **/
	private void setDataToViewPager() {
		// Dots are cleared before setData adds one per image, so a rebuild cannot leave
		// duplicates.
		if (dotsGroup != null) {
			dotsGroup.removeAllViews();
		}
		setData();
		// Needs at least one option; get(0) throws IndexOutOfBoundsException on an empty list.
		LogUtil.i(imgList.get(0).toString());
		SimplePagerAdapter adapter = new SimplePagerAdapter(imgList);
		pictureViewPager.setAdapter(adapter);
		// Set after the adapter so the pager opens on the image the caller passed in "position".
		pictureViewPager.setCurrentItem(position);
	}

	private void setData() {
		for (int i = 0; i < imgList.size(); i++) {
			RadioButton radioButton = (RadioButton) LayoutInflater.from(
					getApplicationContext()).inflate(R.layout.radio_button,null);
			dotsGroup.addView(radioButton);
			radioButtons.add(radioButton);
			if (i == 0) {
				radioButton.setChecked(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// back() has to run before finish() so the result is set while the activity is still open.
		case R.id.big_pic_left:// 返回按钮
			back();
			finish();
			break;
		// Checks run in this order: login, status "0" (rejected), status "2" (under review), then
		// if_vote. An if_vote of 0 means the user has not voted, so the vote is sent for the
		// current page.
		case R.id.vote_progress:// 投票按钮
			if (intentLoginActivity()) {
				return;
			}
			if (voteItemVo.getStatus().equals("0")) {
				Toast.makeText(this, "该投票未通过~~不能投票", Toast.LENGTH_SHORT).show();
				return;
			}
			if (voteItemVo.getStatus().equals("2")) {
				Toast.makeText(this, "该投票审核中~~不能投票", Toast.LENGTH_SHORT).show();
				return;
			}
			if (voteItemVo.getIf_vote() == 0) {
				sendVote(position);
				return;
			}
			Toast.makeText(this, "您已投过票", Toast.LENGTH_SHORT).show();
			break;
		case R.id.vote_big_pic_share:// 分享
			if (intentLoginActivity()) {
				return;
			}
			setShare(null, "", 2, "", "");
			break;
		case R.id.vote_big_pic_download:// 下载图片
			if (intentLoginActivity()) {
				return;
			}
			savePhone(position);
			break;
		}
	}
	
	/** 是否跳转到登录界面 **/
	public boolean intentLoginActivity(){
		// An empty user id means the user is not logged in. This opens the login screen with
		// request code 100, and the caller returns early so the original action is dropped.
		String userID = (String) SPUtils.get(PhotoBigActivity.this, "KEY_USER_ID", "");
		if (TextUtils.isEmpty(userID)||"".equals(userID)) {
			Intent intent = new Intent(PhotoBigActivity.this, LoginActivity.class);
			startActivityForResult(intent, 100);//回调定义100
			return true;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 1 is the comment screen. It returns the change in comment count, which is added
		// to the stored count, and isChange makes sure back() reports the update.
		case 1:
			if (data != null) {
				isChange = true;
				int num = data.getIntExtra("commentNum", 0);
				voteItemVo.setComments(changeCommentNum(voteItemVo.getComments(), num));
			}
			break;
		}
	}
	
	/**
	 * Adds num to a numeric string, for example "12" with 3 gives "15". Null or non-numeric input
	 * is returned unchanged, because the parse exception is swallowed.
	 */
	private  String changeCommentNum(String commentNum,int num){
		try {
			commentNum=String.valueOf(Integer.parseInt(commentNum)+num);
		} catch (Exception e) {
		}
		return commentNum;
	}
	
	 /**
	  * Sends the vote on a background task using the vote id, the chosen option's id and the
	  * stored user name. The result is applied on the main thread in after().
	  */
	 private void sendVote(final int choicePoise) {
	        sendVote = new MyAsyncTask<VoteState>(false, this) {

	            @Override
	            public void exception() {
	                showShortToastMessage(getResources().getString(R.string.loading_fail));
	            }

	            @Override
	            public VoteState before(Void... params) throws Exception {
	                String userName = (String) SPUtils.get(PhotoBigActivity.this, "KEY_USER_NAME", "");
	                return RemoteImpl.getInstance().sendVote(voteItemVo.getId(), imgList.get(choicePoise).getId(), userName);
	            }
	            
	            @Override
	            public void after(VoteState result) {
	                if (result == null) {
	                    showShortToastMessage(getResources().getString(R.string.loading_fail));
	                } else if (String.valueOf(result.getCode()).equals("0") || String.valueOf(result.getCode()).equals("45")) {
	                	isChange = true;
	                	isVote = true;
	                	// if_vote now holds the chosen option's id as an int, so it is non-zero.
	                	// showData compares it with each option id to decide which option is
	                	// green. parseInt throws if the id is not numeric.
	                	voteItemVo.setIf_vote(Integer.parseInt(imgList.get(choicePoise).getId()));
	                	voteItemVo.setCount(changeCommentNum(voteItemVo.getCount(), 1));
	                	// Replaces the options with the server's updated ones, so the percentages
	                	// shown afterwards come from the server.
	                	voteItemVo.setOptions(result.getOptions());
	                	int percentage = Integer.valueOf(imgList.get(choicePoise).getPercentage());
	                	LogUtil.i("======after======percentage============"+percentage);
	                	showData(percentage,position);
	                } else {
	                    showShortToastMessage(result.getMessage());
	                }
	            }
	        };
	        sendVote.execute();
	    }
	 
	 /**
	  * 
	  * @param progress 进度条的进度
	  * @param viewPageItem ViewPager当前第几项
	  */
	 private void showData(int progress,int viewPageItem) {
		 LogUtil.i("============percentage============"+progress);
		 if (voteItemVo.getIf_vote() != 0) {
			 if (String.valueOf(voteItemVo.getIf_vote()).equals(voteItemVo.getOptions().get(position).getId())) {
				 voteProgress.setTextIsDisplayable(true);
				 voteProgress.setRoundProgressColor(Color.GREEN);
				 voteProgress.setProgress(voteItemVo.getOptions().get(position).getPercentage());
				 
				 voteProgress.setBackgroundResource(R.mipmap.votehome_picturecal_bg_selected);
			 } else {
				 voteProgress.setTextIsDisplayable(true);
				 voteProgress.setProgress(voteItemVo.getOptions().get(position).getPercentage());
				 voteProgress.setBackgroundResource(R.mipmap.votehome_picturecal_bg_normal);
				 voteProgress.setRoundProgressColor(Color.GRAY);
			 }
		 }else{
			 voteProgress.setTextIsDisplayable(false);
			 voteProgress.setBackgroundResource(R.mipmap.plazavotepicture_bg_start);
		 }
	 }
    
	 private void back(){
		 // Reports back only when the caller passed both type and item and something has changed.
		 // The result code is type itself, and the updated vote, the isGoVote flag and the item
		 // index travel on the reused intent.
		 if (type != -1 && item != -1 && isChange) {
				Intent intent=getIntent();
				intent.putExtra("voteItem", voteItemVo);
				intent.putExtra("isGoVote", isVote);
				intent.putExtra("item", item);
				setResult(type,intent);
			}
	 }
	 
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // The back key sets the result the same way as the back button. The default handling then
		 // closes the activity.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 back();
		 }
		 return super.onKeyDown(keyCode, event);
	 }
	
	/**
	 * Creates one ImageView per option, with a placeholder background while FinalBitmap loads
	 * Api.localUrl plus the option's image path.
	 */
	class SimplePagerAdapter extends PagerAdapter {
		ArrayList<VoteHotListVo.ListEntity.OptionsEntity> imgList = new ArrayList<VoteHotListVo.ListEntity.OptionsEntity>();

		public SimplePagerAdapter(
				ArrayList<VoteHotListVo.ListEntity.OptionsEntity> imgList) {
			this.imgList = imgList;
		}

		@Override
		public int getCount() {
			return imgList == null ? 0 : imgList.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			ImageView img = new ImageView(container.getContext());
			img.setBackgroundResource(R.mipmap.morentu_43);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			finalBitmap.display(img, Api.localUrl+imgList.get(position).getImg());
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Tapping any page toggles the top text area. isHaden is shared by all pages, so the
			// toggle state carries across swipes.
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isHaden) {
						textLayout.setVisibility(View.GONE);
						isHaden = true;
					} else {
						textLayout.setVisibility(View.VISIBLE);
						isHaden = false;
					}
				}
			});
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view itself is the page key returned by instantiateItem, which is why removal
			// casts it back and isViewFromObject compares by identity.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
	
	/**
	 * 保存照片
	 * 
	 */
	private void savePhone(final int posotion) {
		// The save runs on a worker thread and writes ALBUM_PATH/<millisecond timestamp>.jpg at
		// full JPEG quality.
		Runnable saveFileRunnable = new Runnable() {

			@Override
			public void run() {
				try {
					// 判断sd卡上的文件夹是否存在
					File file = new File(ALBUM_PATH);
					if (!file.exists()) {
						file.mkdirs();// 创建文件夹
					}
					long fileName = System.currentTimeMillis();
					File myCaptureFile = new File(ALBUM_PATH + fileName + ".jpg");
					BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
					String loadImgUrl =Api.localUrl+imgList.get(posotion).getImg();

					// The bitmap is taken from FinalBitmap's cache under the same URL the adapter
					// displayed. If the lookup returns null, compress throws and the catch reports
					// a failure.
					Bitmap loadBitmap=FinalBitmap.create(PhotoBigActivity.this).getBitmapFromCache(loadImgUrl);

					loadBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					bos.flush();
					bos.close();
					// The outcome goes through the handler so the toast is shown on the main
					// thread: 0 means success and 1 means failure.
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					handler.sendEmptyMessage(1);
					e.printStackTrace();
				}
			}
		};

		new Thread(saveFileRunnable).start();
	}

	/**
	 * Created as a field, so it is bound to the main thread's looper while the activity is
	 * constructed.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {

				showToast("下载成功!");
			} else {
				showToast("下载失败!");
			}
		}
	};
	/**
	 * Parses a percentage string, for example "35" gives 35. Null or unparseable input gives 0.
	 */
	private int getPercent(String percent){
		int numPercent=0;
		if (percent != null) {
			try {
				numPercent = Integer.parseInt(percent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			numPercent=0;
		}
		return numPercent;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
