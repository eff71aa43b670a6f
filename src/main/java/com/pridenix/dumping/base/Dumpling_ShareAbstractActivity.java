/*
 * Shares through the Umeng share library for dumpling pages, taking the platform as a plain
 * Object. Only a SHARE_MEDIA value picks a fixed target; anything else, null included, opens the
 * share panel. Success goes through the overridable shareSuccess hook, while error and cancel show
 * fixed toasts.
 */
package com.pridenix.dumping.base;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 带分享的饺子页面：platform为SHARE_MEDIA时分享到该平台，否则由分享面板选择；分享成功后shareSuccess
 */
public abstract class Dumpling_ShareAbstractActivity extends Dumpling_SinoBaseActivity {

	private final UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			shareSuccess();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			showShortToast("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			showShortToast("分享取消");
		}
	};

	public void setShare(String content, String title, Object platform, String url, int type, String picUrl) {
		// A String, a null or any other non-SHARE_MEDIA value all become null here and so open the
		// panel.
		SHARE_MEDIA media = platform instanceof SHARE_MEDIA ? (SHARE_MEDIA) platform : null;
		ShareAction action = new ShareAction(this).withText(content).withTitle(title).withTargetUrl(url).withMedia(picUrl)
				.setCallback(shareListener);
		if (media != null) {
			action.setPlatform(media).share();
		} else {
			action.open();
		}
	}

	/**
	 * Subclasses override this to act on a completed share; the default only shows a toast.
	 */
	protected void shareSuccess() {
		showShortToast("分享成功");
	}
}
