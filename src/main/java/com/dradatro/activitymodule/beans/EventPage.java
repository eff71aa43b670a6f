/*
 * One page of events of type T, together with the event-page address and the image prefix that
 * every item's list_url is joined to.
 */
package com.dradatro.activitymodule.beans;

import java.util.List;

/**
 * 一页活动：活动页地址、图片地址前缀与本页的活动
 */
public class EventPage<T> extends BaseVo {
	private String active_url;
	private String img_url;
	private List<T> list;

	public String getActive_url() {
		return active_url;
	}

	public void setActive_url(String active_url) {
		this.active_url = active_url;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
