/*
 * Abstract observer with a fixed name; subclasses implement loginInfoChanged.
 */
package com.pridenix.sinologin.observer;

/**
 * 登录信息的观察者
 */
public abstract class ObServer {
	private final String name;

	public ObServer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** 登录信息改变时调用 */
	public abstract void loginInfoChanged();
}
