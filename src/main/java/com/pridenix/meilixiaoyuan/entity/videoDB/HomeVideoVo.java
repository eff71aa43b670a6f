/*
 * Holds a home-screen video payload: a status code and message, a list of advertisement entries
 * and a list of video entries, each list typed by a nested static class defined below. Every
 * member is a plain field with a getter and setter, so instances only carry data. Nothing here
 * validates values or requires any order of calls. MoreVideoVo reuses the nested LookVideoEntity,
 * so changing that type's fields changes both payloads.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

import java.util.List;

/**
 * @? 首页视频
 */
public class HomeVideoVo {


    /**
     * code is kept as a String, so any comparison against a status value must be textual.
     */
    private String code;
    private String message;
    /**
     * Both lists stay null until their setters are called, so callers iterating them must handle
     * null as well as empty.
     */
    private List<LjqAdEntity> ljq_ad;
    private List<LookVideoEntity> look_video;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLjq_ad(List<LjqAdEntity> ljq_ad) {
        this.ljq_ad = ljq_ad;
    }

    public void setLook_video(List<LookVideoEntity> look_video) {
        this.look_video = look_video;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<LjqAdEntity> getLjq_ad() {
        return ljq_ad;
    }

    public List<LookVideoEntity> getLook_video() {
        return look_video;
    }

    /**
     * Static, so it can be created without an enclosing HomeVideoVo instance; holds one
     * advertisement's image, id, name and type as text.
     */
    public static class LjqAdEntity {

        private String ad_img;
        private String ad_id;
        private String ad_name;
        private String ad_type;

        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getAd_img() {
            return ad_img;
        }

        public String getAd_id() {
            return ad_id;
        }

        public String getAd_name() {
            return ad_name;
        }

        public String getAd_type() {
            return ad_type;
        }
    }

    /**
     * Describes one video in a list; MoreVideoVo's more_video list reuses this type, so any added
     * or renamed field affects both the home and more-video payloads.
     */
    public static class LookVideoEntity {

        private String id;
        private String video_name;
        private String video_img;
        /**
         * video_duration, video_jifen and video_time are stored as unparsed Strings; this class
         * does no numeric conversion or format check.
         */
        private String video_duration;
        private String video_jifen;
        private String video_time;
        private String video_subhead;
        private String record;

        public void setId(String id) {
            this.id = id;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }

        public void setVideo_jifen(String video_jifen) {
            this.video_jifen = video_jifen;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public void setVideo_subhead(String video_subhead) {
            this.video_subhead = video_subhead;
        }

        public void setRecord(String record) {
            this.record = record;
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

        public String getVideo_duration() {
            return video_duration;
        }

        public String getVideo_jifen() {
            return video_jifen;
        }

        public String getVideo_time() {
            return video_time;
        }

        public String getVideo_subhead() {
            return video_subhead;
        }

        public String getRecord() {
            return record;
        }
    }
}
