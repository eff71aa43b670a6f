/*
 * Extends SinoBaseEntity with one extra tag string, read and written through plain accessors.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

import com.dradatro.frame.entity.SinoBaseEntity;

/**
 * 接口返回的结果码与信息；点赞/收藏的结果在tag中带回操作类型
 */
public class BaseVo extends SinoBaseEntity {
	private String tag;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
