/*
 * Holds a WeChat Pay order as a serializable bean of seven strings: app id, partner id, prepay id,
 * nonce string, timestamp, signature and trade_sn. Its accessors only store and return values.
 * W_Bkjson extends it, so a field changed here changes that class too.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 微信支付订单
 */
public class RsWechat implements Serializable {
	private String appId;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	/**
	 * Kept as a String rather than a number, so any caller needing arithmetic must parse it first.
	 */
	private String timestamp;
	private String sign;
	private String trade_sn;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTrade_sn() {
		return trade_sn;
	}

	public void setTrade_sn(String trade_sn) {
		this.trade_sn = trade_sn;
	}
}
