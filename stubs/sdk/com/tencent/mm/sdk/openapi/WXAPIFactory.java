/*
 * Stand-in for WeChat Pay (billing is not rebuilt). A payment request is not sent anywhere: WeChat's
 * answer comes back, as WeChat's does, by starting the app's <package>.wxapi.WXPayEntryActivity,
 * whose handleIntent() hands it to the activity. The answer is "cancelled" (errCode -2) unless a
 * test's own call to answerNextPaymentPaid() asked for one paid answer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	private static final int TYPE_PAY = 5;
	private static final int SUPPORTS_PAY = 0x22000001;
	private static boolean nextPaid;

	/** For tests only: the next payment is answered as paid. */
	public static void answerNextPaymentPaid() {
		nextPaid = true;
	}

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return SUPPORTS_PAY;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof PayReq)) {
					return false;
				}
				int errCode = nextPaid ? 0 : -2;
				nextPaid = false;
				context.startActivity(new Intent().setComponent(new ComponentName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXPayEntryActivity")).putExtra("_wxapi_errcode", errCode)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra("_wxapi_errcode")) {
					return false;
				}
				handler.onResp(new BaseResp(TYPE_PAY, intent.getIntExtra("_wxapi_errcode", -1)));
				return true;
			}
		};
	}
}
