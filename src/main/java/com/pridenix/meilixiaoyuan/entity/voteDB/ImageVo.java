/*
 * Holds one album image address string in imgurl, with plain accessors.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 相册图片
 */
public class ImageVo {
	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
