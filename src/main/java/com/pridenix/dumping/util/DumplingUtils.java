/*
 * Static readers over DumplingCache, each opening the cache anew, plus login-derived helpers that
 * feed the chance count.
 */
package com.pridenix.dumping.util;

import android.content.Context;

import com.pridenix.dumping.base.Dumpling_SinoBaseActivity;

/**
 * 最近一次抢饺子的结果：还有的机会(剩余次数加分享可得的一次)、饺子类型(1现金 2祝福 3/5/6/7优惠券)、当天的金额与优惠券
 */
public class DumplingUtils {

	public static int getCount(Context context) {
		// Stored remaining count plus the share bonus: with 2 stored, a logged-in user gets 3 and
		// a logged-out one gets 2.
		return (Integer) new DumplingCache(context).get("dumpling_count", 0) + getShare(context);
	}

	public static int getType(Context context) {
		return (Integer) new DumplingCache(context).get("dumpling_type", 0);
	}

	public static double getMoney(Context context) {
		// Read through String.valueOf so that both a stored string such as "2.5" and the Integer
		// default 0 parse, giving 2.5 and 0.0.
		return Double.parseDouble(String.valueOf(new DumplingCache(context).get("dumpling_money", 0)));
	}

	public static int getCoupon(Context context) {
		return (Integer) new DumplingCache(context).get("dumpling_coupon", 0);
	}

	/** 分享可再得的机会：登录后分享一次再得一次 */
	public static int getShare(Context context) {
		return getLogin(context) == 1 ? 1 : 0;
	}

	/** 1已登录 2未登录 */
	public static int getLogin(Context context) {
		return Dumpling_SinoBaseActivity.isNoLogIn(context) ? 2 : 1;
	}
}
