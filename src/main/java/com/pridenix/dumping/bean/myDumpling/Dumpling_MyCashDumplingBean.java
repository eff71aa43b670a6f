/*
 * The fields are public and filled by JSON parsing; status must lie between 0 and 5 because the
 * list screen indexes its STATUS array with it.
 */
package com.pridenix.dumping.bean.myDumpling;

import java.util.List;

/**
 * 我包出的现金饺子：每行是一次包的饺子，status 0无 1未发出 3分享中 4已抢完 5已过期
 */
public class Dumpling_MyCashDumplingBean {
	public String code;
	public String message;
	public List<CashDumpling> resultList;

	public static class CashDumpling {
		public String dumplingUserPutmoneytid;
		public double dumplingMoney;
		public int dumplingNum;
		public int status;
		public String time;
	}
}
