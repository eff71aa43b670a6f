/*
 * Carries vote state: an image host string, an int code, a message and the vote options. Each
 * option reuses VoteHotListVo.ListEntity.OptionsEntity.
 */
package com.pridenix.meilixiaoyuan.entity.voteDB;

import java.util.List;

public class VoteState {


    private String imgHost;
    /**
     * Unlike the String code fields in the video classes, code here is an int, so it reads 0
     * rather than null when never set.
     */
    private int code;
    private String message;
    private List<VoteHotListVo.ListEntity.OptionsEntity> options;

    public void setImgHost(String imgHost) {
        this.imgHost = imgHost;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOptions(List<VoteHotListVo.ListEntity.OptionsEntity> options) {
        this.options = options;
    }

    public String getImgHost() {
        return imgHost;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<VoteHotListVo.ListEntity.OptionsEntity> getOptions() {
        return options;
    }

}
