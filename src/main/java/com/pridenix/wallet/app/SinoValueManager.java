/*
 * Keeps app-wide values in a static map taken from SinoApplication, with SharedPreferenceUtil as a
 * second, persistent layer. Reads check the map, then preferences, then fall back to the caller's
 * default. Writes always update the map and go to preferences only on request. The user-id,
 * product-id and phone getters read preferences directly, so they see only values that were stored
 * with persistence.
 */
package com.pridenix.wallet.app;

import android.content.Context;

import com.dradatro.frame.util.SharedPreferenceUtil;

import java.util.Map;

/**
 * @description 全局变量管理
 */
public class SinoValueManager {

    // 变量数据
    private static Map<String, Object> sMap = SinoApplication.getMap();

    /**
     * Only setIdProductPhone and clearIdProductPhone need this instance; every other member is
     * static.
     */
    private static SinoValueManager instance = null;

    /**
     * 获得实例
     */
    public static SinoValueManager getInstance() {
        if (instance == null) {
            synchronized (SinoValueManager.class) {
                // Checked again inside the lock so that two threads passing the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new SinoValueManager();
                }
            }
        }
        return instance;
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        if (key == null) {
            return null;
        }
        Object value;
        // A key present in the map wins even when its stored value is null, so putting null hides
        // any value saved in preferences.
        if (sMap.containsKey(key)) {
            value = sMap.get(key);
        } else {
            if (SharedPreferenceUtil.contains(context, key)) {
                value = SharedPreferenceUtil.get(context, key, defaultValue);
            } else {
                value = defaultValue;
            }
        }
        return value;
    }

    /**
     * 加入缓存机制，若isAddSP为true，则会保存到SharedPreference中.
     *
     */
    public static void putValue(Context context, String key, Object value, boolean isAddSP) {
        sMap.put(key, value);
        if (isAddSP) {
            SharedPreferenceUtil.put(context, key, value);
        }
    }

    /**
     * With isSp false only memory is cleared, and getValue still finds persisted values through
     * its preference fallback.
     */
    public static void clearValue(Context context, boolean isSp) {
        sMap.clear();
        if (isSp) {
            SharedPreferenceUtil.clear(context);
        }
    }

    /**
     * Unlike putValue and clearValue, this always removes from both layers.
     */
    public static void removeValue(Context context, String key) {
        sMap.remove(key);
        SharedPreferenceUtil.remove(context, key);
    }

    public static String getUserId(Context context) {
        return (String) (SharedPreferenceUtil.contains(context, SinoConstans.KEY_USER_ID) ?
                SharedPreferenceUtil.get(context, SinoConstans.KEY_USER_ID, "") : "");
    }

    /**
     * Unlike getUserId and getProductID, this returns null rather than an empty string when the
     * phone key was never stored.
     */
    public static String getUserPhone(Context context) {
        return (String) (SharedPreferenceUtil.contains(context, SinoConstans.KEY_Phone) ?
                SharedPreferenceUtil.get(context, SinoConstans.KEY_Phone, "") : null);
    }

    public static String getProductID(Context context) {
        return (String) (SharedPreferenceUtil.contains(context, SinoConstans.KEY_PRODUCT_ID) ?
                SharedPreferenceUtil.get(context, SinoConstans.KEY_PRODUCT_ID, "") : "");
    }

    public void setIdProductPhone(Context context, String id, String produceId, String phone) {
        putValue(context, SinoConstans.KEY_USER_ID, id, true);
        putValue(context, SinoConstans.KEY_PRODUCT_ID, produceId, true);
        putValue(context, SinoConstans.KEY_Phone, phone, true);
    }

    /**
     * Writes empty strings instead of removing keys, so contains stays true and the three getters
     * return an empty string, including getUserPhone.
     */
    public void clearIdProductPhone(Context context) {
        putValue(context, SinoConstans.KEY_USER_ID, "", true);
        putValue(context, SinoConstans.KEY_PRODUCT_ID, "", true);
        putValue(context, SinoConstans.KEY_Phone, "", true);
    }
}
