/*
 * Adds the created vote's id string to voteBaseVo's code and message.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 发起投票的结果，id为新投票
 */
public class VoteSendWordVo extends voteBaseVo {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
