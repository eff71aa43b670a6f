/*
 * Comment adapter for the vote details screen that reads the page counter from its host activity
 * to decide how many shown comments to keep before appending a new page.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;
import android.os.Handler;

import com.pridenix.meilixiaoyuan.activity.vote.VoteDetailsActivity;
import com.pridenix.meilixiaoyuan.entity.voteDB.CommentFloorVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情的热门评论列表（楼层评论）：一页评论接在它前面的页之后，第一页替换显示的评论；点评论人头像不做处理
 */
public class VoteCommentListAdapter extends FloorCommentAdapter {
	/** 每页评论数，与详情页判断是否还有下一页一致 */
	private static final int PAGE_SIZE = 8;
	private final VoteDetailsActivity details;

	public VoteCommentListAdapter(Context context) {
		super(context, new Handler());
		// Throws ClassCastException unless the context is a VoteDetailsActivity, because addData
		// reads its page field.
		details = (VoteDetailsActivity) context;
		setFristData(null, null, 0);
		setOnClickLookOtherPeople(new CallBackLook() {
			@Override
			public void lookOtherPeople(int position, String uid) {
			}
		});
	}

	public void addData(List<CommentFloorVo> comments) {
		ArrayList<CommentFloorVo> shown = new ArrayList<CommentFloorVo>(
				getData().subList(0, Math.min(getData().size(), details.page * PAGE_SIZE)));
		shown.addAll(comments);
		setFristData(shown, null, 0);
	}
}
