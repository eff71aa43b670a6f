package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 评论操作结果
 */
public class BaseCommentVo extends voteBaseVo {
}
