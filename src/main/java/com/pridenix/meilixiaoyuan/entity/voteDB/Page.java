package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 一页评论
 */
public class Page<T> {
}
