/*
 * Holds the app-wide server base address as a mutable static string.
 */
package com.pridenix.meilixiaoyuan;

/**
 * 类描述：线上接口
 */
public class Api {
	
	public static String localUrl = "http://campus-portal.example";// 线上
}
