/*
 * Stores and reads typed values in one private preferences file named by
 * SinoConstans.SHAREDPREFERENCE_CONFIG. put picks the typed setter from the value's runtime class,
 * and get picks the typed getter from the default value's class. A key must therefore be read back
 * with a default of the same type it was written with.
 */
package com.dradatro.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradatro.frame.app.SinoConstans;

/**
 * SharedPreferences存取工具类，按值的类型存取
 */
public class SharedPreferenceUtil {

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(SinoConstans.SHAREDPREFERENCE_CONFIG, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getSp(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Any other type, such as Double, is stored as its toString text; null is passed
			// through, which Android treats like removing the key.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes to storage before returning.
		editor.commit();
	}

	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = getSp(context);
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		}
		// Every other default lands here, so it must be a String or null for the cast to succeed.
		return sp.getString(key, (String) defaultValue);
	}

	public static boolean contains(Context context, String key) {
		return getSp(context).contains(key);
	}

	public static void remove(Context context, String key) {
		getSp(context).edit().remove(key).commit();
	}

	/** 没有登录用户时返回true */
	public static boolean isNoLogin(Context context) {
		// A missing user id reads as the empty default, which stringIsNull treats as not logged
		// in, as it also does the stored text "null".
		return TextUtil.stringIsNull((String) get(context, "KEY_USER_ID", ""));
	}

	public static void clear(Context context) {
		getSp(context).edit().clear().commit();
	}
}
