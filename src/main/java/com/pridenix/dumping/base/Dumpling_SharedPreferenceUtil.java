/*
 * Saves and reads the logged-in dumpling user's name and id under two fixed preference keys, using
 * the inherited put, get and remove helpers. Both getters pass an empty string as the default and
 * cast the result to String, and removeUserData clears both keys.
 */
package com.pridenix.dumping.base;

import android.content.Context;

import com.dradatro.frame.util.SharedPreferenceUtil;

/**
 * 饺子模块保存的登录用户
 */
public class Dumpling_SharedPreferenceUtil extends SharedPreferenceUtil {
	private static final String USER_NAME = "dumpling_user_name";
	private static final String USER_ID = "dumpling_user_id";

	public static void saveUserName(Context context, String userName) {
		put(context, USER_NAME, userName);
	}

	public static void saveUserId(Context context, String userId) {
		put(context, USER_ID, userId);
	}

	public static String getUserName(Context context) {
		return (String) get(context, USER_NAME, "");
	}

	public static String getUserId(Context context) {
		return (String) get(context, USER_ID, "");
	}

	public static void removeUserData(Context context) {
		remove(context, USER_NAME);
		remove(context, USER_ID);
	}
}
