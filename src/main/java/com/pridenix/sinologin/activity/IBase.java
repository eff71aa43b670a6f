/*
 * Pairs view lookup with listener wiring; the implementation shown calls init before addListener.
 */
package com.pridenix.sinologin.activity;

/**
 * 页面初始化：查找控件、设置监听
 */
public interface IBase {

	void init();

	void addListener();
}
