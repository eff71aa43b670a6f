package com.pridenix.dumping.bean;

/**
 * 包饺子下单的结果
 */
public class Dumpling_DumpingMakeOrderVo {
	private String code;
	private String message;
	private ResultList resultList;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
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
		private String dumplingUserPutmoneytid;

		public String getDumplingUserPutmoneytid() {
			return dumplingUserPutmoneytid;
		}

		public void setDumplingUserPutmoneytid(String dumplingUserPutmoneytid) {
			this.dumplingUserPutmoneytid = dumplingUserPutmoneytid;
		}
	}
}
