/*
 * Content of one share: body text, title, target address and picture address, each left null when
 * the JSON lacks it.
 */
package com.pridenix.dumping.bean;

/**
 * 分享的内容
 */
public class Dumpling_ShareInfoResultList {
	private String content;
	private String title;
	private String url;
	private String picurl;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
