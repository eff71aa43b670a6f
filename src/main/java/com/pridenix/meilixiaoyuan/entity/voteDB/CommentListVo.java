package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 评论列表
 */
public class CommentListVo extends voteBaseVo {
}
