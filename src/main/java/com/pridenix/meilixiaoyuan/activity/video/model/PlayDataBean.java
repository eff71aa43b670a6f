/*
 * Immutable playlist entry set entirely through the constructor. Only URL, type and display
 * duration have getters, which PlaySetting uses to choose between image and video playback. For an
 * image advertisement, videoUrl holds the image address and the duration is in seconds, so 5 means
 * 5000 ms on screen.
 */
package com.pridenix.meilixiaoyuan.activity.video.model;

/**
 * 播放列表中的一项：图片广告时videoUrl为图片地址，imageAdvertisementDuration为显示秒数
 */
public class PlayDataBean {
	private final int videoId;
	private final String title;
	private final String videoUrl;
	private final String imageUrl;
	private final PlayDataType playDataType;
	private final int imageAdvertisementPosition;
	private final int imageAdvertisementDuration;
	private final String imageAdvertisementUrl;

	public PlayDataBean(int videoId, String title, String videoUrl, String imageUrl, PlayDataType playDataType,
			int imageAdvertisementPosition, int imageAdvertisementDuration, String imageAdvertisementUrl) {
		this.videoId = videoId;
		this.title = title;
		this.videoUrl = videoUrl;
		this.imageUrl = imageUrl;
		this.playDataType = playDataType;
		this.imageAdvertisementPosition = imageAdvertisementPosition;
		this.imageAdvertisementDuration = imageAdvertisementDuration;
		this.imageAdvertisementUrl = imageAdvertisementUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public PlayDataType getPlayDataType() {
		return playDataType;
	}

	public int getImageAdvertisementDuration() {
		return imageAdvertisementDuration;
	}
}
