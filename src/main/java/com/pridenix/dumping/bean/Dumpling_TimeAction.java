package com.pridenix.dumping.bean;

/**
 * 时间轴
 */
public class Dumpling_TimeAction extends Dumpling_BaseVo {

}
