package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.os.Handler;

import com.pridenix.meilixiaoyuan.entity.voteDB.CommentFloorVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情的热门评论列表（楼层评论），分页追加
 */
public class VoteCommentListAdapter extends FloorCommentAdapter {

	public VoteCommentListAdapter(Context context) {
		super(context, new Handler());
		setFristData(null, null, 0);
	}

	public void addData(List<CommentFloorVo> comments) {
		setData(new ArrayList<CommentFloorVo>(comments));
	}
}
