/*
 * Result of placing a cash dumpling order. resultList holds only dumplingUserPutmoneytid, the same
 * id the cash dumpling list later passes to the detail screen.
 */
package com.pridenix.dumping.bean;

/**
 * 包饺子下单的结果
 */
public class Dumpling_DumpingMakeOrderVo extends Dumpling_BaseVo {
	private ResultList resultList;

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
