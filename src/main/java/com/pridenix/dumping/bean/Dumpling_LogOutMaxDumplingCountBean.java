package com.pridenix.dumping.bean;

/**
 * 未登录可抢的次数
 */
public class Dumpling_LogOutMaxDumplingCountBean extends Dumpling_BaseVo {

}
