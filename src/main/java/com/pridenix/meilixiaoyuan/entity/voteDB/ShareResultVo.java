package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 分享结果
 */
public class ShareResultVo extends voteBaseVo {
}
