/*
 * PlaySetting shows ImageAdvertisement as an image and plays the other two as video.
 */
package com.pridenix.meilixiaoyuan.activity.video.model;

/**
 * 播放内容的类型：图片广告、视频广告、正片
 */
public enum PlayDataType {
	ImageAdvertisement, VideoAdvertisement, Video
}
