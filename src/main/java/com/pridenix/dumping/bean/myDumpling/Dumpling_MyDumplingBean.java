/*
 * Summary totals; putMoney and putMoneyNumber match the extras the cash dumpling list reads for
 * its header.
 */
package com.pridenix.dumping.bean.myDumpling;

/**
 * 我的饺子：抢到的个数、现金、卡片、优惠券，包出的个数、金额、卡片
 */
public class Dumpling_MyDumplingBean {
	public String code;
	public String message;
	public MyDumpling resultList;

	public static class MyDumpling {
		public int count;
		public double price;
		public int cardNumber;
		public int couponNumber;
		public int putDumpNumber;
		public double putMoney;
		public int putMoneyNumber;
		public int putCardNumber;
	}
}
