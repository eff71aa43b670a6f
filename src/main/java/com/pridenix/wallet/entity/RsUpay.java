/*
 * Holds a debit card payment order as a serializable bean of three strings (mer_id, trade_no and
 * trade_sn), whose accessors store and return values unchecked.
 */
package com.pridenix.wallet.entity;

import java.io.Serializable;

/**
 * 借记卡（联动优势）订单
 */
public class RsUpay implements Serializable {
	private String mer_id;
	private String trade_no;
	private String trade_sn;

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

	public String getTrade_sn() {
		return trade_sn;
	}

	public void setTrade_sn(String trade_sn) {
		this.trade_sn = trade_sn;
	}
}
