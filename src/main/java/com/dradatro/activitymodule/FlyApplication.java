/*
 * Holds the app's shared global state in public static fields, and sets up push messaging, map
 * services and default images when the process starts. onCreate first stores the context, which
 * initParameter and getInstance then use, before it starts push, applies the saved push on/off
 * choice and reads the channel name from the manifest. Other code reads and writes the static
 * fields directly, so any value can change at any time. getUniquely builds a device id, trying
 * several sources in turn and caching the first non-empty result.
 */
package com.dradatro.activitymodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.pridenix.eatsaysolidsay.R;

import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends Application, so the platform creates one instance per process and calls onCreate on it
 * before any activity starts.
 */
public class FlyApplication extends Application implements Serializable {


    /**
     * 是否开启调试模式
     */
    private static final boolean DEBUG = false;
    /**
     * Null until onCreate runs, so getInstance returns null if called earlier.
     */
    public static Context context;

    public static String VERSION = "2.6";
    /**
     * 获取当前用户所显示的积分，用于展示当前用户目前有多少积分
     */
    public static String SCORE = "200";
    /**
     * SD卡下保存缓存的文件夹
     */
    public static String CACHE_DIR_SD;
    /**
     * 获取当前用户的分辨率
     */
    public static int WIDTHPIXELS;
    /**
     * 网络类型
     */
    public static String netModel = "";
    /**
     * 手机设备里的缓存文件夹
     */
    public static String CACHE_DIR_SYSTEM;
    /**
     * 是否存在SD卡
     */
    public static boolean IS_EXIST_SDCARD = false;
    /**
     * 如果处理商家信息的模块正在运行，调用销毁方法后，用此进度记录
     */
    public static int LOADING_PROCESS = 0;

    /**
     * 默认显示的图片
     */
    public static Bitmap DEFAULT_PIC;
    public static Bitmap DEFAILT_H_PIc;

    public static String DOWNLOAD_CLIENT_PATH;
    public static String LOG;
    public static String AllLOG;

    /**
     * Starts at 0 and is not changed in this class; other code sets it.
     */
    public static long THE_LAST_TIME = 0;

    public static FlyApplication application;
    public static ArrayList<RouteLine> routelinelist = null;
    public static MediaPlayer mediaPlayer;
    /**
     * 客户名称
     */
    public static String NICKNAME = "nick";
    /**
     * 积分可以花一半
     */
    public static boolean IS_LEND = true;
    /**
     * 用户的id
     */
    public static String user_id = "";
    /**
     * 用户中心id
     */
    public static String ucenterId = "";
    /**
     * 用户积分
     */
    public static String integral = "20";
    public static String token = "";
    /**
     * imei
     */
    public static String imei = "";
    public static String IMEI = "1";
    public static List<CloudPoiInfo> cloudPoiList;
    public static String serviceTel;
    /**
     * 标签的id
     */
    public static String appID = "7";
    public static boolean IS_FIRST = false;
    public static String dateTypeNum = "0";
    public static String dateTypeString = "吃喝";
    public static double LATITUDE = 0;
    /**
     * 经纬度
     */
    public static double LONGITUDE = 0;
    /**
     * 性别 true 男 false 女
     */
    public static boolean isman;
    /**
     * 启动app的时间
     */
    public static long START_TIME = 0;
    /**
     * 判断是否是首次登录
     */
    public static boolean isFistLogin = true;
    /**
     * 判断是从商户界面还是从我的界面
     * <p>
     * "0"代表从商户简介 "1"代表从我的
     */
    public static String tvstationId = "0";
    /**
     * Shared list of address strings; addressNum, addressFlag and selectAddress sit beside it and
     * are changed elsewhere.
     */
    public static ArrayList<String> address = new ArrayList<String>();
    public static int addressNum = 0;
    public static boolean addressFlag = true;
    public static String couponId = "";
    public static String couponCodeId = "";
    /*购物车*/
    public static Map<String, String> gouwucheContent = new HashMap<String, String>();
    /**
     * Defaults for city and cityId until other code replaces them; isChangeCity is also left for
     * other code to set.
     */
    public static String city = "朔州";
    public static String cityId = "140600";
    public static String locStreet = "";
    public static String locCity = "";
    public static boolean isChangeCity = false;
    public static String MSG_EDIT_HINT = "";// 留言框hint提示
    public static String REPLY_OBJECT = "";// 回复对象
    public static String COMMENTID = "";//评论id
    public static String UUID = "";//UUID值
    public static String mobileType = "7";//移动门户类型
    /**
     * Separate from LATITUDE and LONGITUDE above; the two pairs are stored independently.
     */
    public static double latitude = 0.0d;//纬度
    public static double longitude = 0.0d;//经度
    public static int ECCEPTNUM = 0;//上传异常数

    public static String USER_NAME = "";//用户名
    public static String mPhone = "";//电话号码
    public static String cityName ="辽宁";
    public static String VERSION_NAME = "";

    public static final int REQUEST_CODE = 273;// 图库界面 相机拍照resultcode
    public static final int RESULT_CODE = 546;//选取的返回值
    public static final int RESULT_CHANGE = 10010;//选取的返回值
    public static final int MAX_SIZE = 10;//图片选择张数限制
    public static final String RES_PHOTO_LIST = "com.pridenix.app.pianyi.PHOTO_LIST";

    /**
     * Counts from 0, and 0 means no address has been chosen yet.
     */
    public static int selectAddress = 0;//选择的地址位置  从0开始计数 为0则未选择

    /**
     * Same string as RES_PHOTO_LIST, so an extra written under either constant can be read with
     * the other.
     */
    public static final String ARG_PHOTO_LIST = "com.pridenix.app.pianyi.PHOTO_LIST";
    /**
     * @功能描述 :友盟三大渠道
     */
    public static final boolean IS_UMENG = true;
    public static  final  String UMENT_CHANNEL_MSG = "Duanxin";
    public static  final  String UMENT_CHANNEL_WIFI = "SinoWifi";
    public static  final  String UMENT_CHANNEL_MUMAYI = "Mumayi";

    public static final String UMENT_CHANNEL_DEFAULT = "Default";
    /**
     * Starts as Default and is replaced in onCreate only when the manifest gives a non-empty
     * UMENG_CHANNEL.
     */
    public static String UMENT_CHANNEL = UMENT_CHANNEL_DEFAULT;

    /**
     * Only addActivity adds entries here and nothing removes them, so getActivitySize counts every
     * activity registered since start.
     */
    private List<Activity> list = new ArrayList<Activity>();

    /**
     * 添加Activity到容器中
     */

    public void addActivity(Activity activity) {
        list.add(activity);
    }

    /**
     * @return the context
     */
    public static Context getInstance() {
        return context;
    }


    /**
     * 获取List大小
     */
    public int getActivitySize() {
        return list.size();
    }

    /**
     * Returns the shared field, creating it on the first call with the plain constructor; that
     * object has not gone through onCreate and has no attached base context.
     */
    public static FlyApplication getInstance2() {
        if (application == null) {

            application = new FlyApplication();
        }
        return application;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Application#onCreate()
     */

    @Override
    public void onCreate() {
        // Must be set before initParameter, which passes context to the map SDK and reads the
        // screen size from it.
        context = this;
        initParameter();
        super.onCreate();
        JPushInterface.init(this);// 初始化 JPush
        JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
        // 设置手机标签
        Set<String> tags = new HashSet<String>();
        // Registers a single tag, "7"; the callback below ignores the result of the call.
        tags.add("7");
        JPushInterface.setTags(getApplicationContext(), tags,
                new TagAliasCallback() {

                    @Override
                    public void gotResult(int arg0, String arg1, Set<String> arg2) {
                    }
                });
        // The registration id this returns is not stored.
        JPushInterface.getRegistrationID(getApplicationContext());
        DEFAULT_PIC = BitmapFactory.decodeResource(getResources(),
                R.drawable.default_pictrue);
        DEFAILT_H_PIc = BitmapFactory.decodeResource(getResources(),
                R.drawable.default_h_pic);

        SharedPreferences sp = getApplicationContext().getSharedPreferences("data", Context.MODE_PRIVATE);
        // If the preference was never saved, the default true keeps push on; each branch changes
        // push state only when it differs from the wanted state.
        boolean ispush = sp.getBoolean("ispush", true);//是否打开推送信息
        if(ispush){
            if (JPushInterface.isPushStopped(getApplicationContext())) {
                JPushInterface.resumePush(getApplicationContext());
            }
        }else {
            if (!JPushInterface.isPushStopped(getApplicationContext())) {
                JPushInterface.stopPush(getApplicationContext());
            }
        }


        //友盟三大渠道名称
        if(IS_UMENG) {
            //正式包要使用此方法获取
            String UMENG_CHANNEL = getMetadata("UMENG_CHANNEL");
            // getMetadata returns "" for a missing key, so the channel stays at its default then.
            if(!UMENG_CHANNEL.equals("")) {
                UMENT_CHANNEL = UMENG_CHANNEL;
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Application#onConfigurationChanged(android.content.res.Configuration)
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Application#onLowMemory()
     */

    @Override
    public void onLowMemory() {

        super.onLowMemory();
    }

    /**
     * 初始化百度的map
     */

    private void initParameter() {
        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        // 注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(context);
        // Both values are the raw pixel size of the display at startup; they are not refreshed
        // when the configuration changes.
        WIDTHPIXELS = context.getResources().getDisplayMetrics().widthPixels;
        HEIGHTPIXELS = context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int HEIGHTPIXELS;

    /*获取IMEI*/
    public static final String getUniquely(Context context) {

        // The cached value is reused, so the lookups below run only while imei is empty.
        if (android.text.TextUtils.isEmpty(imei)) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // First source is the telephony device id; if that is empty the Wi-Fi MAC is tried,
            // then the address parsed from the shell.
            imei = tm.getDeviceId();
            if (android.text.TextUtils.isEmpty(imei)) {
                WifiManager wm = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                imei = wm.getConnectionInfo().getMacAddress();
            }
            if (android.text.TextUtils.isEmpty(imei)) {
                // Strips colons, so "00:11:22:33:44:55" becomes "001122334455"; if the shell read
                // fails, the text "Read Exception" is stored as the id.
                imei = getUniquelyCodeFromMacAddress(getLocalMacAddress());
            }
        }

        return imei;
    }

    private static String getUniquelyCodeFromMacAddress(String macAddress) {
        return macAddress.replaceAll(":", "");
    }

    private static String getLocalMacAddress() {
        String macAddr;
        int end;
        int start;
        try {
            int bufSize = 1024;
            char[] buf = new char[bufSize];
            // Runs a shell command and reads its output with one read of at most 1024 chars, so
            // any later output is not seen.
            Process pp = Runtime.getRuntime().exec("busybox ifconfig eth0");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            ir.read(buf);
            String str = new String(buf);
            // Adding 7 skips the six letters of "HWaddr" and the space after them; 18 chars then
            // covers the 17-char colon form plus one more char.
            start = str.indexOf("HWaddr") + 7;
            end = start + 18;
            macAddr = str.substring(start, end);
        } catch (Exception e) {
            // Any failure, including an out-of-range substring, ends here and returns this fixed
            // text instead of an address.
            macAddr = "Read Exception";
        }

        return macAddr;
    }



    /**
     *
     * @功能描述 :高德地图
     *
     * @param location
     * @param zoom
     * @param distinguish
     * @return
     */
    public static String getLocation(String location,String zoom,String distinguish){
        // Puts location in twice, once as the map centre and once as a marker labelled A; the
        // arguments go into the URL as given, with no encoding.
        String urlPath = "http://restapi.amap.com/v3/staticmap?location="+location+"&zoom="+zoom+"&size="+distinguish+"&markers=mid,,A:"+location+"&key=YOUR_AMAP_KEY";
        return urlPath;
    }


    /**
     * 根据key获取配置文件的value
     *
     * @param keyStr
     * @return
     */
    public String getMetadata(String keyStr) {
        ApplicationInfo appInfo = null;
        try {
            // Reads the meta-data bundle that the app's manifest declares for its own package.
            appInfo = this.getPackageManager().getApplicationInfo(
                    this.getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            appInfo.metaData.getString("aaa");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String msg = appInfo.metaData.getString(keyStr);
        // Maps a missing key to "", never null, which is what the channel check in onCreate relies
        // on.
        return msg == null ? "" : msg;
    }

}
