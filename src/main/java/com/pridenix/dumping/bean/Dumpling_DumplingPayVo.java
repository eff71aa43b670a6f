package com.pridenix.dumping.bean;

import java.io.Serializable;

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

	public static class DumplingPayListVo implements Serializable {
		private String sign;
		private String trade_no;
		private String appid;
		private String partnerid;
		private String prepayid;
		private String noncestr;
		private String timestamp;

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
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
	}
}
