/*
 * Payment order result with its own code and message, not extending Dumpling_BaseVo. resultList is
 * a DumplingPayListVo, which adds nothing to the wallet's W_Bkjson, so wallet payment code accepts
 * it.
 */
package com.pridenix.dumping.bean;

import com.pridenix.wallet.entity.W_Bkjson;

/**
 * 饺子支付订单
 */
public class Dumpling_DumplingPayVo {
	private int code;
	private String message;
	private DumplingPayListVo resultList;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public DumplingPayListVo getResultList() {
		return resultList;
	}

	public void setResultList(DumplingPayListVo resultList) {
		this.resultList = resultList;
	}

	/** 支付宝、联动优势、微信支付所需的支付信息，与钱包的相同 */
	public static class DumplingPayListVo extends W_Bkjson {
	}
}
