/*
 * Video grid adapter built on AbBaseAdapter with video_grid_item rows; setView fills each row with
 * the thumbnail and the video name.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.meilixiaoyuan.Api;
import com.pridenix.meilixiaoyuan.R;
import com.pridenix.meilixiaoyuan.entity.videoDB.HomeVideoVo;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * 视频宫格：缩略图与名称
 */
public class VideoRecAdapter extends AbBaseAdapter<HomeVideoVo.LookVideoEntity> {
	private final FinalBitmap finalBitmap;

	public VideoRecAdapter(Context context, List<? extends HomeVideoVo.LookVideoEntity> datas) {
		super(context, R.layout.video_grid_item, datas);
		finalBitmap = FinalBitmap.create(context);
	}

	@Override
	void setView(int position, View convertView) {
		HomeVideoVo.LookVideoEntity video = getItem(position);
		// The image address is Api.localUrl followed by the video's image path, loaded through the
		// one FinalBitmap made per adapter.
		finalBitmap.display(ViewHolder.<ImageView>getViewById(convertView, R.id.img), Api.localUrl + video.getVideo_img());
		ViewHolder.<TextView>getViewById(convertView, R.id.video_name).setText(video.getVideo_name());
	}
}
