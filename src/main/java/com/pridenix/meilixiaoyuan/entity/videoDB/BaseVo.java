package com.pridenix.meilixiaoyuan.entity.videoDB;

import java.io.Serializable;

/**
 * 接口返回的结果码与信息；点赞/收藏的结果在tag中带回操作类型
 */
public class BaseVo implements Serializable {
	private String code;
	private String message;
	private String tag;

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

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
