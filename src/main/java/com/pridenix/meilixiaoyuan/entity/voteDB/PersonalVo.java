package com.pridenix.meilixiaoyuan.entity.voteDB;

/**
 * 他人主页
 */
public class PersonalVo extends voteBaseVo {
}
