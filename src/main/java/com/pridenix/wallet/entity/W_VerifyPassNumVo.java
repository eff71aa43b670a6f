/*
 * Reply to a payment-password check with a server code, a description and errCount. Unlike
 * W_Entity, it keeps the count at top level rather than inside rs.
 */
package com.pridenix.wallet.entity;

/**
 * 今天输错支付密码的次数
 */
public class W_VerifyPassNumVo {
	private String code;
	private int errCount;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getErrCount() {
		return errCount;
	}

	public void setErrCount(int errCount) {
		this.errCount = errCount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
