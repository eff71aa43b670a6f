/*
 * Result of the version check for Android, filled through the setters during parsing.
 * androidVersion is held as a number, while the download address, name and description are kept as
 * text.
 */
package com.dradatro.frame.entity;

public class VersionVo {
	private int androidVersion;
	private String androidUrl;
	private String androidName;
	private String androidContent;

	public int getAndroidVersion() {
		return androidVersion;
	}

	public void setAndroidVersion(int androidVersion) {
		this.androidVersion = androidVersion;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public String getAndroidName() {
		return androidName;
	}

	public void setAndroidName(String androidName) {
		this.androidName = androidName;
	}

	public String getAndroidContent() {
		return androidContent;
	}

	public void setAndroidContent(String androidContent) {
		this.androidContent = androidContent;
	}
}
