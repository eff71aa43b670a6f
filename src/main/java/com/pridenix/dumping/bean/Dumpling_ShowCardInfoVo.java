package com.pridenix.dumping.bean;

/**
 * 卡片信息
 */
public class Dumpling_ShowCardInfoVo extends Dumpling_BaseVo {

}
