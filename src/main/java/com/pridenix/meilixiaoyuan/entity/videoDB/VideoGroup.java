/*
 * Groups videos under one date string; the list holds HomeVideoVo.LookVideoEntity items with no
 * ordering or null checks here.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

import java.util.List;

/**
 * 同一天的视频
 */
public class VideoGroup {
	private String date;
	private List<HomeVideoVo.LookVideoEntity> list;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<HomeVideoVo.LookVideoEntity> getList() {
		return list;
	}

	public void setList(List<HomeVideoVo.LookVideoEntity> list) {
		this.list = list;
	}
}
