/*
 * Holds the details of a single video together with an accompanying ad and a status code and
 * message, all as String fields with plain getters and setters. Unlike HomeVideoVo, it has no
 * nesting: ad fields and video fields sit side by side in one flat object. No method validates or
 * converts values, so counters, times and flags stay as the text they were set with, and unset
 * fields read as null.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

/**
 * @? TODO<视频数据实体类>
 */

public class VideoDetailVo {


    /**
     * The four ad_ fields are independent; nothing here ties ad_img_time to ad_img or checks
     * ad_type against whichever media fields are set.
     */
    private String ad_img_time;
    private String ad_type;
    private String ad_video;
    private String ad_img;
    private String code;
    /**
     * collect and record are Strings, so any state they represent must be worked out by the caller
     * from the text.
     */
    private String collect;
    private String video_subhead;
    private String message;
    /**
     * video_zan and zan are separate fields with separate accessors; setting one never updates the
     * other.
     */
    private String video_zan;
    private String video_img;
    private String video_jifen;
    private String id;
    private String video_url;
    private String video_name;
    private String zan;
    private String intro;
    private String record;

    public String getAd_img_time() {
        return ad_img_time;
    }

    public void setAd_img_time(String ad_img_time) {
        this.ad_img_time = ad_img_time;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_video() {
        return ad_video;
    }

    public void setAd_video(String ad_video) {
        this.ad_video = ad_video;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_jifen(String video_jifen) {
        this.video_jifen = video_jifen;
    }

    public void setVideo_zan(String video_zan) {
        this.video_zan = video_zan;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setVideo_subhead(String video_subhead) {
        this.video_subhead = video_subhead;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_jifen() {
        return video_jifen;
    }

    public String getVideo_zan() {
        return video_zan;
    }

    public String getIntro() {
        return intro;
    }

    public String getVideo_subhead() {
        return video_subhead;
    }

    public String getZan() {
        return zan;
    }

    public String getCollect() {
        return collect;
    }

    public String getRecord() {
        return record;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
