/*
 * Here code is a string, and money is a double that the detail adapter shows as "2.5元".
 */
package com.pridenix.dumping.bean.myDumpling;

import java.util.List;

/**
 * 包出的一个现金饺子被谁抢到：每行是抢到的用户、金额与时间
 */
public class Dumpling_CashDumplingDetailBean {
	public String code;
	public String message;
	public List<Grabber> resultList;

	public static class Grabber {
		public String phone;
		public double money;
		public String time;
	}
}
