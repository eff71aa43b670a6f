package com.pridenix.dumping.bean;

/**
 * 抢到饺子的用户
 */
public class Dumpling_DumplingUserListBean extends Dumpling_BaseVo {

}
