package com.pridenix.dumping.bean;

/**
 * 未登录时抢到的饺子领取结果
 */
public class Dumpling_LogOutGetMoneyBean extends Dumpling_BaseVo {

}
