/*
 * Holds an Alipay order as a serializable bean of four strings: app id, seller, trade_sn and sign,
 * which carries the already signed order string. Its accessors only store and return values, with
 * no checks or defaults.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 支付宝订单：sign为签好名的订单信息
 */
public class RsAplipay implements Serializable {
	private String appId;
	private String seller;
	private String trade_sn;
	private String sign;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public String getTrade_sn() {
		return trade_sn;
	}

	public void setTrade_sn(String trade_sn) {
		this.trade_sn = trade_sn;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
