/*
 * Serializable holder for a picked image: a name and two path strings, url and urlPre, so it can
 * be put into a Bundle or an Intent.
 */
package com.pridenix.meilixiaoyuan.entity;

import java.io.Serializable;

/**
 * 拍照或相册选出的图片：原图与缩略图的路径
 */
public class AttachmentEntity implements Serializable {
	private String name;
	private String url;
	private String urlPre;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlPre() {
		return urlPre;
	}

	public void setUrlPre(String urlPre) {
		this.urlPre = urlPre;
	}
}
