/*
 * Fixes the envelope's result type to RsEntity, so getRs() gives the home-page data without a
 * cast.
 */
package com.pridenix.wallet.entity;

/**
 * 钱包首页：余额、是否设置了支付密码、银行卡数、余额是否有变动
 */
public class W_HomeBalanceEntity extends W_Entity<W_HomeBalanceEntity.RsEntity> {

	public static class RsEntity {
		/**
		 * isHasPass and balanceChange are strings rather than booleans, so their values are
		 * compared as text; bankCardNum is an int and reads 0 while unset.
		 */
		private String isHasPass;
		private String balance;
		private int bankCardNum;
		private String balanceChange;

		public String getIsHasPass() {
			return isHasPass;
		}

		public void setIsHasPass(String isHasPass) {
			this.isHasPass = isHasPass;
		}

		public String getBalance() {
			return balance;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public int getBankCardNum() {
			return bankCardNum;
		}

		public void setBankCardNum(int bankCardNum) {
			this.bankCardNum = bankCardNum;
		}

		public String getBalanceChange() {
			return balanceChange;
		}

		public void setBalanceChange(String balanceChange) {
			this.balanceChange = balanceChange;
		}
	}
}
