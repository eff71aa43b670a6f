package com.pridenix.wallet.entity;

/**
 * 接口结果，rs为Y/N等结果值
 */
public class W_RsVo extends W_Entity<String> {
}
