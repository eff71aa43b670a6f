/*
 * Payment status result. It does not extend Dumpling_BaseVo, so it declares its own code and
 * message. resultList carries a pannikinId, the same kind of id that DumplingPaySuccess and
 * changeStatus take.
 */
package com.pridenix.dumping.bean;

/**
 * 饺子支付状态
 */
public class Dumpling_DumplingPaySuccessVo {
	private int code;
	private String message;
	private ResultList resultList;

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

	public ResultList getResultList() {
		return resultList;
	}

	public void setResultList(ResultList resultList) {
		this.resultList = resultList;
	}

	public static class ResultList {
		private String pannikinId;

		public String getPannikinId() {
			return pannikinId;
		}

		public void setPannikinId(String pannikinId) {
			this.pannikinId = pannikinId;
		}
	}
}
