/*
 * Returns a device identifier: the telephony device id when it can be read, otherwise the
 * Settings.Secure ANDROID_ID. A SecurityException or a null id both fall through to ANDROID_ID.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备标识：IMEI，不能读取时用ANDROID_ID
 */
public class Dumpling_DeviceUtils {

	public static String getIMEI(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (imei != null) {
				return imei;
			}
		} catch (SecurityException e) {
			// Android 10起普通应用不能读取IMEI
		}
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
