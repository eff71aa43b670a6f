/*
 * Sets up process-wide state when the app process starts. In onCreate it stores the Application
 * object for static access, resolves a device identifier, loads the expression resource map and
 * installs a crash handler. The static helpers for version name, version code and manifest
 * metadata all read through that stored instance, so they depend on onCreate having run first. The
 * device identifier falls back from the telephony device ID to the Wi-Fi MAC and then to a MAC
 * parsed from a shell command, and the result is kept in a static field.
 */
package com.pridenix.meilixiaoyuan.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dradatro.frame.app.SinoAppState;
import com.dradatro.frame.app.SinoApplication;
import com.dradatro.frame.util.CrashHandler;
import com.pridenix.meilixiaoyuan.utils.ExpressionUtil;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SinoAppaction extends Application {
	
	private static SinoAppaction instance = null;
	public static String versionCodeUrl = "";
	/**
	 * 设备唯一标识
	 */
	public static String sUniquelyCode;
	/**
	 * 友盟开关
	 */
	public static boolean sUMSwitch = true;
	
	public static SinoAppState STATE = SinoAppState.DEVELOP;
	
	public static Map<String, Object> sMap = new HashMap<String, Object>();
	
	/**
	 * 存储表情资源Map
	 */
	public static HashMap<String, String> loadMap;

	@Override
	public void onCreate() {
		super.onCreate();
		
		instance = this;
		// The identifier is resolved here and copied into the framework class's own static field,
		// so code reading SinoApplication sees the same value as sUniquelyCode.
		SinoApplication.sUniquelyCode = getUniquely(this);
		
		loadMap = ExpressionUtil.loadMap(this);
		 CrashHandler crashHandler = CrashHandler.getInstance();  
		 crashHandler.init(this); 
		
	}
	
	/**
	 * @param context 上下文对象
	 * @return
	 */
	private String getUniquely(Context context){
		// Only the first call does the lookups; after that the cached static value is returned.
		// Each fallback runs only when the previous source gave null or empty text.
		if(TextUtils.isEmpty(sUniquelyCode)){
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			sUniquelyCode = tm.getDeviceId();
			if(TextUtils.isEmpty(sUniquelyCode)) {
				WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				sUniquelyCode = wm.getConnectionInfo().getMacAddress();
			}
			if(TextUtils.isEmpty(sUniquelyCode)) {
				sUniquelyCode = getUniquelyCodeFromMacAddress(getLocalMacAddress());
			}
		}
		return sUniquelyCode;
	}
	
    private static String getUniquelyCodeFromMacAddress(String macAddress) {
		// Strips the colons, so "00:11:22:33:44:55" becomes "001122334455".
		return macAddress.replaceAll(":", "");
	}
	private static String getLocalMacAddress(){
        String result = "" ;
        // 根据busybox ifconfig 执行结果解析
        String Mac = "HWaddr" ;
        try{
            Process pp = Runtime.getRuntime().exec( "busybox ifconfig eth0");
            InputStreamReader isr =  new InputStreamReader(pp.getInputStream());
            char [] buf = new char [1024 ];
            // A single read fills at most 1024 characters, so the marker must appear within that
            // much output.
            isr.read(buf);
            result =  new String(buf);
            // 取 HWaddr 后面的 MAC 地址
            int beg = result.indexOf(Mac) + Mac.length() + 1 ;
            result = result.substring(beg, beg + 18 );
            return result ;
        } catch (Exception e){
            // Any failure, such as the command not running or output too short for the substring,
            // returns this fixed text, which then passes through the colon stripping unchanged.
            return "Read Exception" ;
        }
    }
	

	
	public static SinoAppaction getInstance() {
		return instance;
	}

	public static Map<String, Object> getMap() {
		return sMap;
	}
	
	/**
	 * 获取版本号
	 * **/
	public static String getCurrentVersion(){
		 // instance is assigned only in onCreate, so this requires the application to have been
		 // created.
		 PackageManager manager = instance.getPackageManager();
		 PackageInfo packageInfo;
		 String version = null;
		try {
			packageInfo = manager.getPackageInfo(instance.getPackageName(), 0);
			 version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// When the package is not found the version name stays null; getCurrentVersionCode
			// returns 0 in the same case.
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 获取版本号
	 * **/
	public static int getCurrentVersionCode(){
		 PackageManager manager = instance.getPackageManager();
		 PackageInfo packageInfo;
		 int code = 0 ;
		try {
			packageInfo = manager.getPackageInfo(instance.getPackageName(), 0);
			code = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}
	
	/**
	 * return 获取manifest渠道信息
	 */
	public static  String getMeteDate(){
		ApplicationInfo appInfo = null ;
		try {
			appInfo = instance.getPackageManager()
			    .getApplicationInfo(instance.getPackageName(),
			    PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		    // Reads the "pridenix" entry from the meta-data bundle that was requested with
		    // GET_META_DATA.
		    String msg = appInfo.metaData.getString("pridenix");
		    return msg ;
	}
	
}
