/*
 * Holds one share template per share scene, following the id list above, as static fields; each is
 * null until assigned.
 */
package com.pridenix.dumping.base;

import com.pridenix.dumping.bean.Dumpling_ShareInfo;

/**
 * 分享模板：10001活动 10002抢到红包 10003晒饺子 10004包饺子 10005包饺子活动 10006抢到优惠券
 */
public class Dumpling_SinoConfig {
	public static Dumpling_ShareInfo sEventShare;
	public static Dumpling_ShareInfo sMoneyShare;
	public static Dumpling_ShareInfo sStrutShare;
	public static Dumpling_ShareInfo sMakeShare;
	public static Dumpling_ShareInfo sMakeEventShare;
	public static Dumpling_ShareInfo sCouponShare;
}
