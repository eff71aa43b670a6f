/*
 * Serializable detail record for one vote, with descriptive text fields, counters and flags, plus
 * a list of options that reuses VoteHotListVo's option type. Flag types differ: is_self is an int
 * while if_vote and ifPraise are strings, whereas VoteHotListVo.ListEntity holds if_vote as an
 * int, so comparisons must follow each field's own type.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

import java.io.Serializable;
import java.util.List;

/**
 * 投票详情
 */
public class VoteDetails implements Serializable {
	/**
	 * Result code stored on the record itself; it reads 0 when never set.
	 */
	private int code;
	private String id;
	private String nickName;
	private String title;
	private String time;
	private String imgUrl;
	private String type;
	private String status;
	/**
	 * Praise count as text; parse it before changing it.
	 */
	private String praise;
	/**
	 * String flag, unlike the int is_self below; compare it as text.
	 */
	private String ifPraise;
	private String comments;
	private String count;
	/**
	 * int flag that reads 0 when never set.
	 */
	private int is_self;
	/**
	 * String here but int in VoteHotListVo.ListEntity, so a value cannot be copied across without
	 * conversion.
	 */
	private String if_vote;
	/**
	 * Uses the same OptionsEntity type as VoteHotListVo.ListEntity, so options from either class
	 * carry identical fields.
	 */
	private List<VoteHotListVo.ListEntity.OptionsEntity> options;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getIfPraise() {
		return ifPraise;
	}

	public void setIfPraise(String ifPraise) {
		this.ifPraise = ifPraise;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public int getIs_self() {
		return is_self;
	}

	public void setIs_self(int is_self) {
		this.is_self = is_self;
	}

	public String getIf_vote() {
		return if_vote;
	}

	public void setIf_vote(String if_vote) {
		this.if_vote = if_vote;
	}

	public List<VoteHotListVo.ListEntity.OptionsEntity> getOptions() {
		return options;
	}

	public void setOptions(List<VoteHotListVo.ListEntity.OptionsEntity> options) {
		this.options = options;
	}
}
