/*
 * Process-wide login values, all starting empty.
 */
package com.pridenix.dumping.base;

/**
 * 饺子模块的全局值：登录用户的账号(手机号)、用户id与设备标识
 */
public class Dumpling_SinoConstans {
	public static String USER_ID = "";
	public static String USER_NAME = "";
	public static String IMEI = "";
}
