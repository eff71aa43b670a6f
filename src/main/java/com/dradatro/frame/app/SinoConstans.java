/*
 * Shared constants: server base addresses, a request path, result and share codes, a
 * SharedPreferences file name and keys for stored user data. All values are compile-time constants
 * except SERVER and isForeground, which are plain static fields that other code can assign at
 * runtime.
 */
package com.dradatro.frame.app;

/**
 * 公用常量类
 */
public class SinoConstans {
	public final static String BLANK = " ";
	/**
	 * BLANK is a single space; BLANK_ES is the empty string.
	 */
	public final static String BLANK_ES = "";
	/*log url*/
	public final static String LOG_URL = "http://192.168.10.86:8080/logpanel/api/logs/save";
	/* APP Test Server */
	public final static String SERVER_URL = "http://192.168.10.86:8080/api/v10";
	/* APP Test Server */
	public final static String SERVER_174URL = "http://192.168.10.174:8081";
	public static final String URL = "http://api.platproduct.example/";
	public static final String USER_CENTER = "http://api.ucenter.example/";
	/*验证码url*/
	public static final String URL_GET_MESSAGE_CODE = "counts/counts_sendSms.action";
	/**
	 * Not final, and empty until something assigns it.
	 */
	public static String SERVER = "";
	public static final int SERVER_FLAG = 0;
	public static final int SERVER_174FLAG = 1;
	/* 应用来源码 */
	public static final String USER_CENTER_APPMARK = "XN01_SINOSNS_MLXY";
	/* 返回码 */
	public static final String RESULT_OK = "0000";
	public final static String SHARE_ICON = "1"; // 图标分享
	public final static String SHARE_QR_CODE = "2"; // 二维码分享
	/**
	 * SharedPreference文件名
	 */
	public final static String SHAREDPREFERENCE_CONFIG = "sino_sp_config";
	/**
	 * Despite the KEY prefix, this holds a fully qualified class name as text.
	 */
	public final static String KEY_BalanceReceiver = "com.pridenix.wallet.receiver.ChangeBalanceReciver";

	// BEGIN userinfo
	public static final String KEY_USER_PHONE = "user_phone";
	/**
	 * Key names for stored user fields; each value differs from the others.
	 */
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_USER_IMG = "user_img";
	public static final String KEY_USER_NICKNAME = "user_nickname";
	public static final String KEY_USER_SCORE = "user_score";
	public static final String KEY_USER_MESSAGENUM = "user_messagenum";
	public static final String KEY_USER_ADDRESS = "user_address";
	public static final String KEY_USER_SEX = "user_sex";
	public static final String KEY_USER_CENTERID = "user_centerid";

	/**
	 * Holds the same value as USER_CENTER_APPMARK.
	 */
	public final static String KEY_PRODUCT_ID = "XN01_SINOSNS_MLXY";
	public static final String KEY_VERSION = "version_code";
	// END userinfo
	public static final String KEY_IMEI = "phone_imei";

	// 用于标识APP是否处于前端，即屏幕是否在活动状态
	public static boolean isForeground = false;
}
