package com.pridenix.meilixiaoyuan.entity.voteDB;

import java.util.List;

/**
 * 热门评论，每页8条
 */
public class HotCommentVo {
	private String code;
	private String message;
	private List<CommentFloorVo> list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<CommentFloorVo> getList() {
		return list;
	}

	public void setList(List<CommentFloorVo> list) {
		this.list = list;
	}
}
