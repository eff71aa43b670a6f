/*
 * Stand-in for UMeng's WeChat callback screen (WeChat starts <package>.wxapi.WXEntryActivity after
 * a share or login): no WeChat is reached here, so there is no answer to hand on and it closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
