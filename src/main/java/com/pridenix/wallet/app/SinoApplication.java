/*
 * Holds process-wide values in statics: log settings, a shared map returned as the same instance
 * to every caller, and a lazily created singleton that keeps the last network status and type a
 * caller stored.
 */
package com.pridenix.wallet.app;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @description 全局变量
 */
public class SinoApplication {

	public static boolean sLogSwitch = false; // 是否开启控制台输出设置 默认不开启
	public static String sLogTag = "--Main--"; // Log标签设置

	private static SinoApplication instance = null;
	private boolean netStatus;// 网络状态
	private String netType;// 联网类型
	public static String versionCodeUrl ="";

	// 全局变量
	public static Map<String, Object> sMap = new HashMap<String, Object>();

	/** 获取全局变量 Map */
	public static Map<String, Object> getMap() {
		return sMap;
	}

	/** 获取实例 */
	public static SinoApplication getInstance() {
		if (instance == null) {
			synchronized (SinoApplication.class) {
				// The check is repeated inside the lock so that two threads passing the first
				// check together create only one instance.
				if (instance == null) {
					instance = new SinoApplication();
				}
			}
		}
		return instance;
	}

	/** 设置联网类型 */
	public void setNetType(String netType) {
		this.netType = netType;
	}

	/** 获取联网类型 */
	public String getNetType() {
		return netType;
	}

	/** 设置网络连接状态 */
	public void setNetStatus(boolean netStatus) {
		this.netStatus = netStatus;
	}

	/** 获取网络连接状态 */
	public boolean getNetStatus() {
		return netStatus;
	}
}
