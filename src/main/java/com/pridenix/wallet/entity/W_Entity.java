/*
 * Generic reply envelope; subclasses fix T, as W_BalanceEntity does with a list of entries. code
 * is a String, so compare it with equals.
 */
package com.pridenix.wallet.entity;

/**
 * 钱包接口的返回：code为100时成功，rs为结果
 */
public class W_Entity<T> {
	private String code;
	private String msg;
	private T rs;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getRs() {
		return rs;
	}

	public void setRs(T rs) {
		this.rs = rs;
	}
}
