/*
 * Reuses the parent page's fetch-and-display flow, changing only the title and requesting content
 * type "1".
 */
package com.pridenix.sinologin.activity.login;

import com.pridenix.sinologin.R;

/**
 * Description: 用户协议，内容由用户中心提供
 */
public class UserAgreeActivity extends KnowPassportActivity {

	@Override
	protected int getTitleRes() {
		return R.string.user_agree;
	}

	@Override
	protected String getAgreementType() {
		return "1";
	}
}
