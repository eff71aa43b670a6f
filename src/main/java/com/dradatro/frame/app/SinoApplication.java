/*
 * Process-wide application object that, on creation, publishes itself as a static singleton,
 * applies build-mode switches, derives a device identifier and decodes default images. onCreate
 * must have run before static helpers such as getCurrentVersion or getMeteDate are called, since
 * they read instance. Flags, the identifier, the default bitmaps and sMap are static and shared by
 * any code in the process. Network status and type are instance fields that other code sets and
 * reads through the accessors.
 */
package com.dradatro.frame.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dradatro.frame.R;
import com.dradatro.frame.util.CrashHandler;
import com.dradatro.frame.util.LogUtils;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SinoApplication extends Application {

    /**
     * Set in onCreate; null before it.
     */
    private static SinoApplication instance;
    
	public static boolean sLogSwitch = true;
    public static String sLogTag = "--Main--";
    public static boolean sCatchExceptionSwitch = false;
    public static boolean sUMSwitch = false;
    /**
     * Fixed at DEVELOP and final, so switchState always takes its first branch unless this
     * constant is changed.
     */
    public static final SinoAppState STATE = SinoAppState.DEVELOP;
    public static Map<String, Object> sMap = new HashMap<String, Object>();
    /* 软件升级地址 */
    public static String versionCodeUrl = "";
    /* PHONE_IMEI */
    public static String sUniquelyCode;
    /* 默认图片 */
    public static Bitmap DEFAULT_PIC;
    /* 网络状态 */
    private boolean netStatus;
    /* 网络类型 */
    private String netType;
    /* default picture */
    public static Bitmap DEFAILT_FAIl_PIc;

    public static SinoApplication getInstance() {
        return instance;
    }

    public static Map<String, Object> getMap() {
        return sMap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("App onCreate");
        // Assigned before the steps below so anything they trigger can already reach getInstance.
        instance = this;
        // 切换模式
        switchState();
        //初始化数据
        initParamer();
        // 获取默认图片
        getDefaultPic();
    }
    
    /**
     * Both bitmaps decode the same launcher drawable into separate Bitmap objects.
     */
    private void getDefaultPic(){
    	DEFAULT_PIC = BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher);
    	DEFAILT_FAIl_PIc = BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher);
    }
    
    private void initParamer(){
    	sUniquelyCode = getUniquely(this);
    }

    /**
     * get uniquely code from phone
     */
    private String getUniquely(Context context){
    	// Computes the identifier only once; a value already present is returned as is.
    	if(TextUtils.isEmpty(sUniquelyCode)){
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            sUniquelyCode = tm.getDeviceId();
            // Falls back to the Wi-Fi MAC when the telephony id is null or empty, then to a MAC
            // read through a shell command.
            if(TextUtils.isEmpty(sUniquelyCode)){
            	WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            	sUniquelyCode = wm.getConnectionInfo().getMacAddress();
            }
            
            if(TextUtils.isEmpty(sUniquelyCode)){
            	 // Strips colons, so a result such as 00:11:22:33:44:55 becomes 001122334455; if
            	 // the read failed, the text Read Exception passes through unchanged.
            	 sUniquelyCode = getUniquelyCodeFromMacAddress(getLocalMacAddress());
            }
    	}

        return sUniquelyCode;
    }
    
    private static String getUniquelyCodeFromMacAddress(String macAddress){
    	return macAddress.replaceAll(":", "");
    }
    
    private static String getLocalMacAddress() {
          String macAddr = ""; 
        try { 
              // Reads at most one buffer of 1024 characters from the command's output; anything
              // after that first read is ignored.
              Process pp = Runtime.getRuntime().exec( "busybox ifconfig eth0" ); 
              InputStreamReader ir = new InputStreamReader(pp.getInputStream()); 
              char []buf= new char[1024]; 
              ir.read(buf);
              macAddr = new String(buf);
              // Starts 7 characters past the HWaddr marker, which skips the six letters and one
              // separator, and takes the next 18 characters.
              macAddr = macAddr.substring(macAddr.indexOf( "HWaddr" ) + 7, macAddr.indexOf("HWaddr" ) +7+18); 
        } catch (Exception e) { 
                // Any exception from starting the process, reading its output or taking the
                // substring yields the literal text Read Exception.
                macAddr = "Read Exception"; 
        } 
              return macAddr; 
    } 

    /**
     * 切换模式
     */
    private void switchState(){
        // DEVELOP and TEST set the same three flags, but only TEST installs the crash handler;
        // only PUBLISH turns logging off and enables the other two switches.
        if (SinoApplication.STATE == SinoAppState.DEVELOP) {
            sLogSwitch = true;
            sUMSwitch = false;
            sCatchExceptionSwitch = false;
        } else if (SinoApplication.STATE == SinoAppState.TEST) {
            sLogSwitch = true;
            sUMSwitch = false;
            sCatchExceptionSwitch = false;
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(getApplicationContext());
        } else if (SinoApplication.STATE == SinoAppState.PUBLISH) {
            sLogSwitch = false;
            sUMSwitch = true;
            sCatchExceptionSwitch = true;
        }
    }

    public static String getCurrentVersion(){
        // Stays null when the package lookup fails.
        String versionName = null;
        PackageManager manager = instance.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(instance.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    public static int getCurrentVersionCode() {
		// Stays 0 when the package lookup fails.
		int versionCode = 0;
		PackageManager manager = instance.getPackageManager();
		try {
			PackageInfo packageInfo = manager.getPackageInfo(instance
					.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
    
    public static String getMeteDate(){
    	ApplicationInfo appInfo = null;
		try {
			appInfo = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	// Reads the string stored under this key in the application's manifest meta-data.
    	String msg=appInfo.metaData.getString("pridenix");
    	return msg;
    }
    
    /**
	 * 设置网络类型
	 * @param netType 
	 */
	public void setNetType(String netType) {
		this.netType = netType;
	}

	/**
	 * 设置有没有网络
	 * @param netStatus
	 */
	public void setNetStatus(boolean netStatus) {
		this.netStatus = netStatus;
	}
	
	/**
	 * Both values are whatever a setter last stored; before any setter call they are null and
	 * false.
	 */
	public String getNetType() {
		return netType;
	}

	public boolean getNetStatus() {
		return netStatus;
	}
}
