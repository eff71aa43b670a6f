/*
 * Result of a grab request. resultList is one object, not a list: it holds the grabbed dumpling
 * and three further values, money as a double and coupon and count as ints.
 */
package com.pridenix.dumping.bean;

/**
 * 抢饺子的结果
 */
public class Dumpling_LogOutAcquireDumplingBean extends Dumpling_BaseVo {
	private ResultList resultList;

	public ResultList getResultList() {
		return resultList;
	}

	public void setResultList(ResultList resultList) {
		this.resultList = resultList;
	}

	public static class ResultList {
		private Dumpling_LogOutAcquireDumpling dumpling;
		private double money;
		private int coupon;
		private int count;

		public Dumpling_LogOutAcquireDumpling getDumpling() {
			return dumpling;
		}

		public void setDumpling(Dumpling_LogOutAcquireDumpling dumpling) {
			this.dumpling = dumpling;
		}

		public double getMoney() {
			return money;
		}

		public void setMoney(double money) {
			this.money = money;
		}

		public int getCoupon() {
			return coupon;
		}

		public void setCoupon(int coupon) {
			this.coupon = coupon;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}
}
