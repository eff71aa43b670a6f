/*
 * One grabbed dumpling: who handed it out and their image, its type, a prize id and an amount. The
 * type is a string code, so compare it with "1", not with the number 1.
 */
package com.pridenix.dumping.bean;

/**
 * 抢到的饺子：谁包的，类型1钱 2祝福 3/5/6/7券
 */
public class Dumpling_LogOutAcquireDumpling {
	private String putUser;
	private String userImg;
	private String dumplingType;
	/** 奖品id，未登录时抢到的饺子登录后凭它领取 */
	private String prizeId;
	private double money;

	public String getPutUser() {
		return putUser;
	}

	public void setPutUser(String putUser) {
		this.putUser = putUser;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public String getDumplingType() {
		return dumplingType;
	}

	public void setDumplingType(String dumplingType) {
		this.dumplingType = dumplingType;
	}

	public String getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
