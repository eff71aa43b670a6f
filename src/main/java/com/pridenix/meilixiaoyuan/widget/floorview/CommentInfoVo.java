package com.pridenix.meilixiaoyuan.widget.floorview;

import java.io.Serializable;

/**
 * 楼层评论
 */
public class CommentInfoVo implements Serializable {
}
