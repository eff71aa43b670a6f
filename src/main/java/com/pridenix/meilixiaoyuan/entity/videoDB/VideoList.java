/*
 * Extends VideoBean with duration, video_jifen and time strings, storing duration in its own field
 * rather than relying on the inherited one.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

public class VideoList extends VideoBean {


    private String video_duration;
    private String video_jifen;
    private String video_time;

    /**
     * The getter and setter are overridden as a pair, so reads and writes both go to this class's
     * video_duration field; keep the two overrides together.
     */
    @Override
    public String getVideo_duration() {
        return video_duration;
    }

    @Override
    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getVideo_jifen() {
        return video_jifen;
    }

    public void setVideo_jifen(String video_jifen) {
        this.video_jifen = video_jifen;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

}
