/*
 * Maps the current hour to a period label. For example, hour 12 gives 下午 and hour 5 gives 晚上.
 */
package com.pridenix.sinologin.util;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeUtil {

	/** 当前时段：6-12点上午，12-18点下午，其余为晚上 */
	public static String timePoint() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour >= 6 && hour < 12 ? "上午" : hour >= 12 && hour < 18 ? "下午" : "晚上";
	}
}
