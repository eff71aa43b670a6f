/*
 * Checks user input for phone numbers, passwords, six-digit codes and money amounts. Each valid*
 * method returns an empty string when the input passes, and otherwise the message for the first
 * rule it breaks, so callers test the result with isEmpty before showing it.
 */
package com.dradatro.frame.util;

import java.util.regex.Pattern;

/**
 * 输入校验：valid*方法在输入合法时返回空串，否则返回提示信息
 */
public class ValidUtil {
	/**
	 * Eleven digits, starting with 1 and then a digit from 3 to 9: "13812345678" matches,
	 * "12812345678" does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && MOBILE.matcher(mobiles).matches();
	}

	public static String validPhone(String phone) {
		if (TextUtil.stringIsNull(phone)) {
			return "手机号不能为空";
		}
		return isMobileNO(phone) ? "" : "请输入正确的手机号";
	}

	public static String validPassword(String password) {
		if (TextUtil.stringIsNull(password)) {
			return "密码不能为空";
		}
		if (password.length() < 6 || password.length() > 20) {
			return "密码长度为6-20位";
		}
		return "";
	}

	public static String validCheckCode(String code) {
		if (TextUtil.stringIsNull(code)) {
			return "验证码不能为空";
		}
		return code.matches("\\d{6}") ? "" : "请输入6位数字验证码";
	}

	public static String validIdentifyingCode(String code) {
		return validCheckCode(code);
	}

	public static String validNumber(String number) {
		if (TextUtil.stringIsNull(number)) {
			return "金额不能为空";
		}
		// "0.5" passes, while "01" and "1.234" fail the pattern; "0" and "0.00" fit the pattern
		// but fail the greater-than-zero test.
		return number.matches("^(0|[1-9]\\d*)(\\.\\d{1,2})?$") && Double.parseDouble(number) > 0 ? "" : "请输入正确的金额";
	}
}
