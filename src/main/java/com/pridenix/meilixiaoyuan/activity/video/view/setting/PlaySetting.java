/*
 * Base activity that plays a list of items in one container. intPlay builds a VideoView and an
 * ImageView there, and onFirstPlay starts from index 0. play shows one view at a time: an image
 * item advances after its duration through a posted runnable, and a video item advances on
 * completion. Both paths call play with the next index until it runs past the list.
 */
package com.pridenix.meilixiaoyuan.activity.video.view.setting;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dradatro.frame.activity.ShareAbstractActivity;
import com.pridenix.meilixiaoyuan.activity.video.model.PlayDataBean;
import com.pridenix.meilixiaoyuan.activity.video.model.PlayDataType;
import com.pridenix.meilixiaoyuan.activity.video.util.ImageRender;

import java.util.List;

/**
 * 播放页基类：在指定的容器里依次播放播放列表（图片广告显示规定秒数，视频广告与正片播完后播下一项）
 */
public class PlaySetting extends ShareAbstractActivity {
	protected List<PlayDataBean> playDataBeanList;
	private VideoView videoView;
	private ImageView imageView;
	/**
	 * Index of the current item, -1 before playback starts.
	 */
	private int playing = -1;

	private final Runnable nextItem = new Runnable() {
		@Override
		public void run() {
			play(playing + 1);
		}
	};

	/** 在videoPlayViewId的容器中准备播放list */
	public void intPlay(Activity activity, int videoPlayViewId, List<PlayDataBean> list) {
		ViewGroup container = (ViewGroup) activity.findViewById(videoPlayViewId);
		container.removeAllViews();
		videoView = new VideoView(activity);
		imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
		// The image view is added last, so it sits above the video view; play hides whichever one
		// is not in use.
		container.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				play(playing + 1);
			}
		});
		playDataBeanList = list;
	}

	/** 从第一项开始播放 */
	public void onFirstPlay() {
		play(0);
	}

	private void play(int index) {
		// Any pending image timer is cancelled first, so it cannot skip ahead after a video
		// completion.
		imageView.removeCallbacks(nextItem);
		// Past the end nothing changes, so the last item stays on screen. For a list of a 5-second
		// image and then a video, play(0) posts play(1) after 5000 ms, and the video's completion
		// calls play(2), which stops here.
		if (index >= playDataBeanList.size()) {
			return;
		}
		playing = index;
		PlayDataBean bean = playDataBeanList.get(index);
		if (bean.getPlayDataType() == PlayDataType.ImageAdvertisement) {
			videoView.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			ImageRender.getInstance().display(imageView, bean.getVideoUrl());
			imageView.postDelayed(nextItem, bean.getImageAdvertisementDuration() * 1000L);
		} else {
			imageView.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);
			videoView.setVideoURI(Uri.parse(bean.getVideoUrl()));
			videoView.start();
		}
	}

	/** 横屏时返回键回到竖屏 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In landscape, back rotates the screen to portrait and is consumed instead of leaving the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an activity where intPlay never ran; both views are created
		// together, so imageView is set too.
		if (videoView != null) {
			imageView.removeCallbacks(nextItem);
			videoView.stopPlayback();
		}
	}
}
