/*
 * Plain bean for one video, holding id, name, image and duration as strings exactly as received,
 * so any parsing or formatting of the duration is left to callers.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

/**
 * 视频
 */
public class VideoBean {
	private String id;
	private String video_name;
	private String video_img;
	private String video_duration;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

	public String getVideo_img() {
		return video_img;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}

	public String getVideo_duration() {
		return video_duration;
	}

	public void setVideo_duration(String video_duration) {
		this.video_duration = video_duration;
	}
}
