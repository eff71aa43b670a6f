/*
 * Keeps key-value data in two places: a static in-memory map obtained from SinoAppaction, and a
 * persistent store reached through SharedPreferenceUtil. Generic reads check the map first and
 * then the store, while the user-field getters read only the store. Push-notification state lives
 * in a separate private preferences file named "push". It is reached through a static handle that
 * getSharedForPush must set before each use.
 */
package com.pridenix.meilixiaoyuan.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradatro.frame.util.SharedPreferenceUtil;

import java.util.Map;

/**
 * 内存存储管理器
 */
public class SinoValueManager {
    /**
     * Every method here works on this one static map, so entries put without persistence last only
     * while the map does.
     */
    private static Map<String, Object> sMap = SinoAppaction.getMap();
    private static SharedPreferences mySharedPreferencesToPush;
    /**
     * 获取一个值
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object getValue(Context mContext, String key, Object defaultObject) {
        Object object = null;
        // A null key yields null even when a default is given.
        if (null == key) {
            object = null;
        }else if (sMap.containsKey(key)) {
            object = sMap.get(key);
        }else if (SharedPreferenceUtil.contains(mContext, key)) {
            object = SharedPreferenceUtil.get(mContext, key, defaultObject);
        }else {
            object = defaultObject;
        }
        
        return object;
    }
    
    /**
     * 存储一个值到内存里
     * @param key
     * @param o
     */
    public static void putValue(Context mContext, String key, Object o, boolean isAddSP) {
        sMap.put(key, o);
        // With isAddSP false, the value is visible only to getValue, not to the getters below,
        // which skip the map.
        if (isAddSP) {
            SharedPreferenceUtil.put(mContext, key, o);
        }
    }
    
    /**
     * The map is always emptied, and the persistent store only when isSp is true.
     */
    public static void clearValue(Context mContext, boolean isSp) {
        sMap.clear();
        if (isSp) {
            SharedPreferenceUtil.clear(mContext);
        }
    }

    public static void removeValue(Context mContext, String key) {
    	sMap.remove(key);
    	SharedPreferenceUtil.remove(mContext, key);
    }
    
    /**
     * 获取登陆返回userPhone号码
     * @param mContext
     * @return
     */
    public static String getUserPhone(Context mContext){
    	String userPhone = null;
    	
		// Returns null when the key was never stored, and the cast needs a String value under
		// "user_phone".
		if (SharedPreferenceUtil.contains(mContext, "user_phone")) {
			userPhone = (String) SharedPreferenceUtil.get(mContext, "user_phone", "");
		} 
    	
		return userPhone;
    }
    
	/**
	 * 获取登录用户id
	 */
	public static String getUserId(Context context) {
		String user_id = null;
		if (SharedPreferenceUtil.contains(context,"user_id")) {
			user_id = (String) SharedPreferenceUtil.get(context, "user_id", "");
		} 
		return user_id;
	}
	/**
	 * 获取登录用户centerId
	 */
	public static String getUserCenterId(Context context) {
		String user_centerId = null;
		if (SharedPreferenceUtil.contains(context,"user_centerid")) {
			user_centerId = (String) SharedPreferenceUtil.get(context, "user_centerid", "");
		} 
		return user_centerId;
	}
	/**
	 * 获取用户头像
	 */
	public static String getUserImage(Context context) {
		String user_image = null;
		if (SharedPreferenceUtil.contains(context,"user_img")) {
			user_image = (String) SharedPreferenceUtil.get(context, "user_img", "");
		}
		return user_image;
	}
	/**
	 * 获取用户昵称
	 */
	public static String getUserNickName(Context context) {
		String user_nickName = null;
		if (SharedPreferenceUtil.contains(context,"user_nickname")) {
			user_nickName = (String) SharedPreferenceUtil.get(context, "user_nickname", "");
		}
		return user_nickName;
	}
	/**
	 * 获取用户积分
	 */
	public static String getUserScore(Context context) {
		String user_score = null;
		if (SharedPreferenceUtil.contains(context,"user_score")) {
			user_score = (String) SharedPreferenceUtil.get(context,"user_score", "");
		}
		return user_score;
	}
	/**
	 * 获取未读消息数
	 */
	public  static String getUserMessageNum(Context context) {
		String user_score = null;
		if (SharedPreferenceUtil.contains(context,"user_messagenum")) {
			user_score = (String) SharedPreferenceUtil.get(context,"user_messagenum", "");
		}
		return user_score;
	}
	/**
	 * 删除用户登录信息
	 * **/
	public static void removeLogIn(Context context){
		// Clears only the persistent store, so copies of these keys left in the in-memory map can
		// still be returned by getValue.
		SharedPreferenceUtil.remove(context,"user_phone");
		SharedPreferenceUtil.remove(context,"user_id");
		SharedPreferenceUtil.remove(context,"user_img");
		SharedPreferenceUtil.remove(context,"user_nickname");
		SharedPreferenceUtil.remove(context,"user_score");
		SharedPreferenceUtil.remove(context,"user_messagenum");
		SharedPreferenceUtil.remove(context,"user_address");
		SharedPreferenceUtil.remove(context,"user_centerid");
	}
	
	/**
	 * 存储push状态
	 * 
	 * @param pushState
	 */
	public static void putSharedPush(boolean pushState, Context context) {
		// The static handle must be set before edit(), or the first call would dereference null.
		getSharedForPush(context);
		SharedPreferences.Editor editor = mySharedPreferencesToPush.edit();
		editor.putBoolean("push_info", pushState);
		// commit() writes the change synchronously before returning.
		editor.commit();
	}

	/**
	 * 获取push状态
	 */
	public static boolean getSharedPush(Context context) {
		getSharedForPush(context);
		// Returns true when push state was never saved.
		boolean pushInfo = mySharedPreferencesToPush.getBoolean("push_info",
				true);
		return pushInfo;
	}
	/**
	 * Reassigns the shared static handle on every call, so the push methods always use the file
	 * for the given context.
	 */
	public static void getSharedForPush(Context context) {
		mySharedPreferencesToPush = context.getSharedPreferences("push",
				Context.MODE_PRIVATE);
	}
}
