/*
 * Serializable record for one comment or reply, the item type FloorView passes to its factory and
 * click listener. Every field is a string and stays null until it is set.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

import java.io.Serializable;

/**
 * 一条评论或回复
 */
public class CommentItemVo implements Serializable {
	/**
	 * Comment id as text.
	 */
	private String id;
	private String userId;
	private String userName;
	private String content;
	private String userCity;
	private String userHeadAttr;
	/**
	 * Like count kept as text, so callers must parse it before doing arithmetic, and must handle
	 * null.
	 */
	private String likeCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserCity() {
		return userCity;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public String getUserHeadAttr() {
		return userHeadAttr;
	}

	public void setUserHeadAttr(String userHeadAttr) {
		this.userHeadAttr = userHeadAttr;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}
}
