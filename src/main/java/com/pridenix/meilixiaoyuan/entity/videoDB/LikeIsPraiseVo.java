package com.pridenix.meilixiaoyuan.entity.videoDB;

/**
 * 点赞结果
 */
public class LikeIsPraiseVo extends BaseVo {
}
