package com.pridenix.dumping.bean;

/**
 * 新卡片
 */
public class Dumpling_NewCardVo extends Dumpling_BaseVo {

}
