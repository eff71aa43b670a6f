/*
 * Typed wrapper over the private SharedPreferences file "dumpling_cache": put picks the editor
 * method by the value's runtime type and writes asynchronously, and get returns whatever type was
 * stored.
 */
package com.pridenix.dumping.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 抢饺子的缓存：当天抢到的金额、优惠券、剩余次数，未登录时抢到的饺子等
 */
public class DumplingCache {
	private final SharedPreferences preferences;

	public DumplingCache(Context context) {
		preferences = context.getSharedPreferences("dumpling_cache", Context.MODE_PRIVATE);
	}

	public void put(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Anything that is not an Integer or a Boolean is stored as text, so a Double 1.5
			// becomes "1.5" and the reader must parse it back.
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	public Object get(String key, Object defaultValue) {
		// The default is used only for a missing key; a present key returns its stored object,
		// which callers cast to the type that put wrote.
		if (!preferences.contains(key)) {
			return defaultValue;
		}
		return preferences.getAll().get(key);
	}

	public void clear() {
		preferences.edit().clear().apply();
	}
}
