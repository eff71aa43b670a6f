/*
 * Stores app values in two layers: a process-wide map taken from SinoApplication, and the
 * SharedPreferences store reached through SharedPreferenceUtil. Reads check the map first, then
 * the persisted store, then fall back to the caller's default. Writes always go to the map and go
 * to the store only on request. Login cleanup and the user and product id getters work on the
 * persisted store alone.
 */
package com.dradatro.frame.app;

import android.content.Context;

import com.dradatro.frame.util.SharedPreferenceUtil;

import java.util.Map;

public class SinoValueManager {

    /**
     * Fetched once when the class loads, so it is whatever map object SinoApplication.getMap()
     * returned at that moment.
     */
    private static Map<String, Object> sMap = SinoApplication.getMap();

    public static Object getValue(Context context, String key, Object defaultObjects) {
        // A null key returns null rather than the default.
        if (key == null) {
            return null;
        } else {
            // The map wins over the persisted store, so a value put without isAddSP hides an older
            // persisted value until it is removed.
            if (sMap.containsKey(key)) {
                return sMap.get(key);
            } else {
                if (SharedPreferenceUtil.contains(context, key)) {
                    return SharedPreferenceUtil
                            .get(context, key, defaultObjects);
                } else {
                    return defaultObjects;
                }
            }
        }
    }

    /**
     * 清空用户登录信息
     * @param context
     */
	public static void removeLogIn(Context context) {
		// Removes the eight user keys from the persisted store only; entries under the same keys
		// in sMap are left as they are.
		SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_PHONE);
        SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_ID);
        SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_IMG);
        SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_NICKNAME);
        SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_SCORE);
        SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_MESSAGENUM);
        SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_ADDRESS);
        SharedPreferenceUtil.remove(context, SinoConstans.KEY_USER_CENTERID);
	}

	public static void putValue(Context context, String key, Object value, boolean isAddSP) {
        // The map entry is always updated; the value is persisted only when isAddSP is true.
        sMap.put(key, value);
        if (isAddSP) {
            SharedPreferenceUtil.put(context, key, value);
        }
    }

    public static void clearValue(Context context, boolean isSp) {
        sMap.clear();
        if (isSp) {
            SharedPreferenceUtil.clear(context);
        }
    }

    public static void removeValue(Context context, String key) {
        // Drops the key from both layers, so a later getValue returns the caller's default.
        sMap.remove(key);
        SharedPreferenceUtil.remove(context, key);
    }

    /**
     * @Title: getUserId
     * @Description: 获取用户账号
     * @return String
     */
    public static String getUserId(Context context) {
        // Reads the persisted store directly and skips sMap; an absent key gives null, and a
        // present one gives its stored value cast to String.
        if (SharedPreferenceUtil.contains(context, SinoConstans.KEY_USER_ID)) {
            return (String) SharedPreferenceUtil.get(context, SinoConstans.KEY_USER_ID, SinoConstans.BLANK_ES);
        } else {
            return null;
        }
    }


    /**
     * @Title: getProductId
     * @Description: 获取ProductId
     * @return String
     */
    public static String getProductID(Context context) {
        // Same pattern as getUserId: store only, null when the key is absent.
        if (SharedPreferenceUtil.contains(context, SinoConstans.KEY_PRODUCT_ID)) {
            return (String) SharedPreferenceUtil
                    .get(context, SinoConstans.KEY_PRODUCT_ID, SinoConstans.BLANK_ES);
        } else {
            return null;
        }
    }
}
