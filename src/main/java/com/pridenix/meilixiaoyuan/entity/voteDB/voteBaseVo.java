/*
 * Base for vote responses: an int code that reads 0 when unset and a message string; it is not
 * Serializable, unlike the nested vote entities.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 投票接口返回的结果码与信息
 */
public class voteBaseVo {
	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
