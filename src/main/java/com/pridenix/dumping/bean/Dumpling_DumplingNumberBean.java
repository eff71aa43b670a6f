package com.pridenix.dumping.bean;

/**
 * 饺子数
 */
public class Dumpling_DumplingNumberBean extends Dumpling_BaseVo {

}
