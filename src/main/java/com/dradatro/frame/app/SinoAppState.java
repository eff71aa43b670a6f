/*
 * Three run modes the app can be in: development, test and release.
 */
package com.dradatro.frame.app;

/**
 * 应用运行模式：开发、测试、发布
 */
public enum SinoAppState {
	DEVELOP, TEST, PUBLISH
}
