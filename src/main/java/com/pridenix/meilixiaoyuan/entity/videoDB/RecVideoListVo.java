/*
 * Response whose result list holds ResultEntity items, a subclass of HomeVideoVo.LookVideoEntity
 * with no added fields.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

import java.util.List;

/**
 * 推荐视频列表
 */
public class RecVideoListVo extends BaseVo {
	private List<ResultEntity> result;

	public List<ResultEntity> getResult() {
		return result;
	}

	public void setResult(List<ResultEntity> result) {
		this.result = result;
	}

	public static class ResultEntity extends HomeVideoVo.LookVideoEntity {
	}
}
