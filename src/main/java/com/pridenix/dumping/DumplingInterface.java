/*
 * Provides static login and logout entry points for the dumpling module. Logout blanks the shared
 * user id and name, writes a logged-out mark to the cache and removes the stored user data. Login
 * packs the name and id into a user info object and broadcasts it only to the app's own package.
 */
package com.pridenix.dumping;

import android.content.Context;
import android.content.Intent;

import com.pridenix.dumping.base.Dumpling_SharedPreferenceUtil;
import com.pridenix.dumping.base.Dumpling_SinoConstans;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;
import com.pridenix.dumping.util.DumplingCache;

/**
 * 包饺子模块初始化工具类
 */
public class DumplingInterface{
	
	/**
	 * 注销
	 * @param context
	 */
	public static void logout(Context context){
		DumplingCache cache = new DumplingCache(context);
		Dumpling_SinoConstans.USER_ID = "";
		Dumpling_SinoConstans.USER_NAME = "";
		cache.put("mark_login",2);//2表示退出
		Dumpling_SharedPreferenceUtil.removeUserData(context);
		// The code defaults to 0 when it is missing, so both 0 and 100 clear the cache; any other
		// value leaves the cache uncleared.
		int dumplingCode = (Integer) cache.get("dumpling_code",0);
		if(dumplingCode == 0){
			cache.clear();
		}else if(dumplingCode == 100){
			cache.clear();
		}
	}
	/**
	 * 登陆
	 * @param context
	 * @param userName
	 * @param userId
	 */
	public static void login(Context context,String userName,String userId){
		Dumpling_UserInfoVo infoVo = new Dumpling_UserInfoVo();
		infoVo.setUserName(userName);
		infoVo.setId(userId);
		Intent i = new Intent();
		i.putExtra("code","");
		i.putExtra("userInfo",infoVo);
		// setPackage restricts delivery to receivers in the calling app, and the "code" extra is
		// always sent empty.
		i.setAction("com.pridenix.sinologin.receiver.dumpling.LoginReceiver"+".mlxy");
		i.setPackage(context.getPackageName());
		context.sendBroadcast(i);
	}
}
