/*
 * Shares a text, title, link and optional picture through the Umeng share library and reports the
 * outcome as a short toast. Every setShare and setWebShare overload funnels into the six-argument
 * setShare, which builds one ShareAction wired to the activity's single listener. A null platform
 * opens the share panel so the user picks the target; otherwise the share goes straight to the
 * given platform.
 */
package com.dradatro.frame.activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 带分享功能的页面基类：platform为null时由分享面板选择平台
 */
public abstract class ShareAbstractActivity extends SinoBaseActivity {

	/**
	 * One listener instance serves every share from this activity, so each outcome of any overload
	 * ends in one of these three toasts.
	 */
	private final UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			showShortToastMessage("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			showShortToastMessage("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			showShortToastMessage("分享取消");
		}
	};

	/**
	 * @param type 分享类型，0活动 1投票 2其他
	 */
	public void setShare(String content, String title, SHARE_MEDIA platform, String url, int type, String picUrl) {
		ShareAction action = new ShareAction(this).withText(content).withTitle(title)
				.withTargetUrl(url).withMedia(picUrl).setCallback(shareListener);
		// Null is the only value that opens the panel; any non-null platform skips it and shares
		// directly.
		if (platform == null) {
			action.open();
		} else {
			action.setPlatform(platform).share();
		}
	}

	public void setShare(SHARE_MEDIA platform, String content, int type, String title, String url) {
		setShare(content, title, platform, url, type, null);
	}

	/**
	 * The type arrives as text and is parsed here, so a null or non-numeric string throws
	 * NumberFormatException before anything is shared.
	 */
	public void setShare(String content, SHARE_MEDIA platform, String url, String type) {
		setShare(content, null, platform, url, Integer.parseInt(type), null);
	}

	/** 网页中调用的分享 */
	public void setWebShare(SHARE_MEDIA platform, String title, String content, int type, String picUrl, String url) {
		setShare(content, title, platform, url, type, picUrl);
	}
}
