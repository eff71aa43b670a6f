/*
 * Plain data holder for one event: id, name, image path, share text and link, type and status,
 * read and written through getters and setters. list_url is used as a relative path joined to an
 * image prefix. status is compared as a string, not as a number.
 */
package com.dradatro.activitymodule.beans;

/**
 * 活动
 */
public class EventItem {
	private int id;
	private String name;
	private String list_url;
	private String share_content;
	private String share_url;
	private String type;
	private String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getList_url() {
		return list_url;
	}

	public void setList_url(String list_url) {
		this.list_url = list_url;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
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
}
