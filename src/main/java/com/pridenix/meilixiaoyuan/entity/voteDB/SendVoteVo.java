package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 图片投票的选项
 */
public class SendVoteVo {
}
