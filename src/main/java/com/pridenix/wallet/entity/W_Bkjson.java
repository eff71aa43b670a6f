/*
 * Brings the fields of all three payment channels into one bean. It inherits the WeChat fields and
 * adds the Alipay seller and the debit card's mer_id and trade_no.
 */
package com.pridenix.wallet.entity;

/**
 * 充值记录中未支付订单的支付信息（支付宝、借记卡、微信的订单字段）
 */
public class W_Bkjson extends RsWechat {
	private String seller;
	private String mer_id;
	private String trade_no;
	/**
	 * Separate from the inherited appId field, so getAppid() and getAppId() read different values.
	 */
	private String appid;

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public String getMer_id() {
		return mer_id;
	}

	public void setMer_id(String mer_id) {
		this.mer_id = mer_id;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}
}
