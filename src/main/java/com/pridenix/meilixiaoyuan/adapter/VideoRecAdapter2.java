/*
 * Recommended-video grid adapter that adds nothing to VideoRecAdapter; the constructor passes the
 * activity and list straight to the parent.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.app.Activity;

import com.pridenix.meilixiaoyuan.entity.videoDB.RecVideoListVo;

import java.util.List;

/**
 * 推荐视频宫格
 */
public class VideoRecAdapter2 extends VideoRecAdapter {

	public VideoRecAdapter2(Activity activity, List<RecVideoListVo.ResultEntity> datas) {
		super(activity, datas);
	}
}
