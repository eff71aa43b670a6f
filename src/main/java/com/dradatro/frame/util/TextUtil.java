/*
 * Null-or-blank string checks in which the literal text "null" also counts as empty.
 */
package com.dradatro.frame.util;

/**
 * 字符串判断工具类
 */
public class TextUtil {

	/** 为null、空串或"null"时返回true */
	public static boolean stringIsNull(String str) {
		// Blank means only whitespace after trimming; " null " does not count, because "null" is
		// compared with the untrimmed string.
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	public static boolean stringIsNotNull(String str) {
		return !stringIsNull(str);
	}

	public static boolean IsEmpty(String str) {
		return stringIsNull(str);
	}
}
