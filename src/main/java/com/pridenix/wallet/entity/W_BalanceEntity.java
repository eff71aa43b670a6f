/*
 * Fixes the reply envelope's result to a list of RsEntity entries for one page. num, the total
 * page count, sits beside rs, so a caller can compare it with the page it asked for to tell
 * whether more pages exist.
 */
package com.pridenix.wallet.entity;

import java.util.List;

/**
 * 余额明细的一页，num为总页数
 */
public class W_BalanceEntity extends W_Entity<List<W_BalanceEntity.RsEntity>> {
	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * One history entry: amountType is an int code, while money and time stay strings, so no
	 * rounding or date parsing happens here.
	 */
	public static class RsEntity {
		private int amountType;
		private String title;
		private String money;
		private String time;

		public int getAmountType() {
			return amountType;
		}

		public void setAmountType(int amountType) {
			this.amountType = amountType;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
