/* Stand-in for the UMeng share SDK's platform list (see com.umeng.socialize.ShareAction). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
