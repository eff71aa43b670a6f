/*
 * Holds shared constants: page indexes, banner and report type codes, gender and status codes,
 * broadcast action names and the server address. Most are final. WINDOW_WIDTH, the speak-status
 * strings, CONNECTION_SUCCESS and the two action names are mutable statics.
 */
package com.pridenix.meilixiaoyuan;

/**
 * 
 * 类描述：常量类
 * 
 */
public class Constants {

	/**
	 * Stays 0 until MainActivity.onCreate stores the display's pixel width here for other code to
	 * read.
	 */
	public static int WINDOW_WIDTH;
	public static final String DEFAULT_CHANNEL_ID = "XN01_SINOSNS_MLXY";;
			
	/**
	 * ZERO and ONE double as pager page indexes in MainActivity's switch statements.
	 */
	public static final int ZERO = 0;
	public static final int ONE = 1;
	
	public static final int BROWSER=1;
	
	public static final int BANNER_VIDEO=2;
	public static final int BANNER_AD=3;
	public static final int BANNER_SHOW=4;
	
	public static final int Dumping = 11;
	
	public static final String BLANK_ES = "";
	public static final String SUCCESS_CODE = "0";
	public static final String BOY = "1";//男
	public static final String GIRL="0";//女
	
	public static final int SHARE_TYPE_TP=3;
	
	public static String usre_stop_speak="1";//1 禁言
	public static String usre_is_speak="0";//0 未禁言
	//举报类型
	public static final String REPORT_TYPE_YELLOW = "1";//色情低俗
	public static final String REPORT_TYPE_ATTACK = "2";//广告攻击
	public static final String REPORT_TYPE_SWINDLE = "3";//诈骗类
	public static final String REPORT_TYPE_ELSE_REASON="4";//其它原因
	
	public static String CONNECTION_SUCCESS="0";//链接成功
	
	public static String ADD_ZAN2COLLECT="com.dradatro.add.zan2collect";
	public static String CANCEL_ZAN2COLLECT="com.dradatro.calcel.zan2collect";
	
	/**
	 * 线上
	 */
	public static final String WMH_URL = "http://campus-portal.example";//线上地址

}
