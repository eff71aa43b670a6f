/*
 * Stand-in for the UMeng share SDK: no share platform (WeChat, QQ, Weibo) can be reached here, so
 * a share is not sent anywhere; its outcome, cancelled, is handed back to the caller's callback.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
	private SHARE_MEDIA platform;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	/**
	 * Ignores its argument, as the other with... methods do; UMeng's ShareAction sends this
	 * content in the share.
	 */
	public ShareAction withText(String text) {
		return this;
	}

	public ShareAction withTitle(String title) {
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		return this;
	}

	public ShareAction withMedia(String imageUrl) {
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void share() {
		if (listener != null) {
			listener.onCancel(platform);
		}
	}

	/** The share board: no platform can be chosen here, so the share is cancelled. */
	public void open() {
		share();
	}
}
