/*
 * Collects constants for the wallet: server base addresses and the integer flags ConnectionUtil
 * uses to choose among them, the server success code, request paths, a preference file name, share
 * type codes, broadcast action names and storage keys.
 */
package com.pridenix.wallet.app;

/**
 * @description 网络请求常量
 */
@SuppressWarnings("unused")
public class SinoConstans {

	//微信id
	public static final String APP_WeCHATID = "YOUR_WECHAT_APP_ID";
	//界面Action
	public static final String APP_LoginAction = "com.pridenix.sinologin.activity.login.mlxy.LoginActivity";
	/** 标记服务端数据返回成功 */
	public static final String RESULT_OK = "0000";
	/** 开发地址  **/
	public static final String DEVELOP_URL = "";
	/** 服务器地址  **/
	public static String  SERVER="";
	/**
	 * This base address belongs to flag 0, and getCommentUrl also falls back to it for any flag it
	 * does not recognise.
	 */
	public static final String  SERVER_URL="http://wallet-api.example";
	/**
	 * Flags 0, 1 and 2 are case labels in ConnectionUtil.getCommentUrl, so they must stay distinct
	 * compile-time constants or that switch stops compiling.
	 */
	public static final int SERVER_FLAG = 0;

	//日志解析连接地址
	public static final String LOG_URL = "http://192.168.10.86:8080/logpanel/api/logs/save";

	//加密URL
	public static final String  SERVER_Encryption_URL="http://encrypt-api.example";
	//加密URL标识
	public static final int SERVER_Encryption_FLAG = 1;

	/**
	 * postNew appends the request name directly after the base without adding a separator, so this
	 * trailing slash marks the path boundary.
	 */
	public static final String  SERVER_Coupon_URL="http://ticket-api.example/t2o-ticket-center-server/";
	//优惠券URL标识
	public static final int SERVER_Coupon_FLAG = 2;

	/** 图片地址 **/
	public static final String IMAGE_URL = "http://img.example/wallet_img";

	//缓存文件名
	public static final String SHAREDPREFERENCE_CONFIG = "sino_sp_config_wallet";
	//type分享给好友
	public static final String SHARE_ICON = "1";
	//分享的是二维码
	public static final String SHARE_QR_CODE = "2";


	/**
	 * This is a relative path, passed as the name to postNew, which joins it to the base chosen by
	 * the flag.
	 */
	public static final String URL_GET_MESSAGE_CODE = "counts/counts_sendSms.action";

	public static final String BLANK_ES = "";// 空字符串
	public static final String BLANK = " ";// 空格字符串


	//是否在前台
	public static boolean isForeground = false;

	// 充值成功后关闭页面
	public static final String KEY_DestoryReceiver = "com.pridenix.wallet.receiver.rechargeDetailsActivityReciver";
	/**
	 * These action strings pair senders with receivers, so both sides must use the same constant,
	 * and a changed value silently breaks the link.
	 */
	public static final String KEY_DestoryReceiverTwo = "com.pridenix.wallet.receiver.rechargeRecordDetailsReciver";
	public static final String KEY_UpdateReceiver = "com.pridenix.wallet.receiver.rechargeRecordReciver";
	//微信广播
	public static final String KEY_WechatReceiver = "com.pridenix.wallet.receiver.WeChatReciver";
	// 余额充值变更广播
	public static final String KEY_BalanceReceiver = "com.pridenix.wallet.receiver.ChangeBalanceReciver";

	/**
	 * Renaming any of these keys makes values stored under the old key unreachable.
	 */
	public static final String KEY_USER_ID = "w_user_id";//id
	public static final String KEY_PRODUCT_ID = "w_product_id";//查看产品 需要的参数
	public static final String KEY_Phone = "w_phone";//登入的手机号

	public static final String KEY_IMEI = "phone_imei";
	public static final String KEY_VERSION = "version_code";
}
