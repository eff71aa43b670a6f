/*
 * Holds app-wide shared values: mutable static fields caching the signed-in user's profile, server
 * result codes, and key names for stored user data. Any class can read or overwrite the profile
 * fields, so they act as global state.
 */
package com.pridenix.sinologin.system;

public class Constants {
	/**
	 * username, userId, userIcon, userInviteCode and presentAddress start as empty strings, while
	 * nickname, phone, email, height and sex start null, so readers must handle both.
	 */
	public static String username="";
	public static String nickname;
	public static String phone;
	public static String email;
	public static String userId="";
	public static String height;
	public static String sex;
	public static String userIcon="";
	public static String userInviteCode="";
	public static String presentAddress="";
	public static final String PROIDEN="XN01_SINOSNS_MLXY";
	public static final String DATE_SUB="-";
	public static final String MONTH="月";
	/**
	 * Result codes are strings, so they are compared by text rather than number: "1" marks
	 * success, and the errors are "99" to "103" and "203".
	 */
	public static final String SUCCESS_CODE="1";

	public static final String PHONE_BEYOND_MAX="99";//手机号码上限
	public static final String NO_HAVE_USER="100";//系统没有此用户
	public static final String PASSWORD_ERROR="102";//密码错误
	public static final String PHONE_EXISTING="101";//手机号已经初始密码登录过
	
	/** 没有相关权限登录 */
	public static final String NO_LOGIN_PERMISSION="103";
	public static final String PHONE_SYSTEM_EXCEPTION="203";
//	登录后
	public static final String KEY_USER_ID = "KEY_USER_ID";//用户id
	public static final String KEY_USER_NAME = "KEY_USER_NAME";//用户名
	public static final String KEY_USER_ICON = "KEY_USER_ICON";//用户头像
	public static final String KEY_NICK_NAME = "KEY_NICK_NAME";//昵称
	public static final String KEY_BIRTHDAY = "KEY_BIRTHDAY";//用户生日
	public static final String KEY_USER_SEX = "KEY_USER_SEX";//用户性别
	public static final String KEY_USER_ADDRESS = "KEY_USER_ADDRESS";//用户所在地
	public static final String KEY_TAG = "KEY_TAG";//个人标签
	public static final String KEY_REMARK = "KEY_REMARK";//个人简介
	public static final String KEY_EMAIL = "KEY_EMAIL";//邮箱
	public static final String KEY_USER_PHONE = "KEY_USER_PHONE";//手机号码
	public static final String KEY_USER_INTEGRAL = "KEY_USER_INTEGRAL";//用户积分

	public static final String KEY_ISFIRST ="KEY_ISFIRST";

	public static final String KEY_FLAG="KEY_FLAG";
	
	/**
	 * type is a mutable static, not a constant, and starts as "2".
	 */
	public static String type="2";

	

	
}
