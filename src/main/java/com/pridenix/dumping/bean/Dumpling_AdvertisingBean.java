package com.pridenix.dumping.bean;

/**
 * 广告
 */
public class Dumpling_AdvertisingBean extends Dumpling_BaseVo {

}
