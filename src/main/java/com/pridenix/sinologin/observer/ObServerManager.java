/*
 * Single shared registry of observers held in a public, mutable ArrayList. addObserver appends, so
 * duplicates and nulls are kept as given.
 */
package com.pridenix.sinologin.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理登录信息的观察者
 */
public class ObServerManager {
	private static final ObServerManager INSTANCE = new ObServerManager();

	public List<ObServer> observerList = new ArrayList<ObServer>();

	public static ObServerManager getInstance() {
		return INSTANCE;
	}

	public void addObserver(ObServer observer) {
		observerList.add(observer);
	}
}
