/*
 * Wraps one page of CommentFloorVo entries, the element type VoteCommentListAdapter.addData takes,
 * on top of SinoBaseEntity.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

import com.dradatro.frame.entity.SinoBaseEntity;

import java.util.List;

/**
 * 热门评论，每页8条
 */
public class HotCommentVo extends SinoBaseEntity {
	private List<CommentFloorVo> list;

	public List<CommentFloorVo> getList() {
		return list;
	}

	public void setList(List<CommentFloorVo> list) {
		this.list = list;
	}
}
