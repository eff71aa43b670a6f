/*
 * Adds a more_video list to the fields inherited from BaseVo, typing each entry as
 * HomeVideoVo.LookVideoEntity so it shares that type's shape.
 */
package com.pridenix.meilixiaoyuan.entity.videoDB;

import java.util.List;

public class MoreVideoVo extends BaseVo{

    private List<HomeVideoVo.LookVideoEntity> more_video;

    public List<HomeVideoVo.LookVideoEntity> getMore_video() {
        return more_video;
    }

    public void setMore_video(List<HomeVideoVo.LookVideoEntity> more_video) {
        this.more_video = more_video;
    }

}
