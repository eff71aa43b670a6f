package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 发表评论的结果
 */
public class CommentInfo extends voteBaseVo {
}
