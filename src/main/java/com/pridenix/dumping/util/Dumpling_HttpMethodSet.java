/*
 * Network requests shared by the dumpling screens, each run through Dumpling_SinoAsyncTask with
 * failures ignored. Claiming prizes reads prize ids from DumplingCache and clears them only after
 * the server answers code "100"; the static isGetMoney flag decides whether that success is
 * announced. Share templates are stored into static Dumpling_SinoConfig fields chosen by template
 * id, and the counting and status requests only notify the server.
 */
package com.pridenix.dumping.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.base.Dumpling_SinoConfig;
import com.pridenix.dumping.bean.Dumpling_BaseVo;
import com.pridenix.dumping.bean.Dumpling_ShareInfo;

import java.util.concurrent.Callable;

/**
 * 饺子页面共用的后台请求：领取未登录时抢到的饺子、分享模板、分享统计、修改饺子状态
 */
public class Dumpling_HttpMethodSet {
	/** 是否由“领取”按钮去登录，登录后领取时提示 */
	public static boolean isGetMoney;

	/** 登录后领取未登录时抢到的饺子(缓存prize_id_list中的奖品id) */
	public static void logoutUserGetMoney(final Context context) {
		final DumplingCache cache = new DumplingCache(context);
		// String.valueOf turns any stored value into text; with no key, the default "" makes the
		// method return before any request.
		final String prizeIds = String.valueOf(cache.get("prize_id_list", ""));
		if (TextUtils.isEmpty(prizeIds)) {
			return;
		}
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_BaseVo>(context, false, false) {
			@Override
			public Dumpling_BaseVo before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().logoutGetMoney(prizeIds);
			}

			@Override
			public void after(Dumpling_BaseVo result) {
				// Any other outcome, including a failed request, leaves the ids cached so a later
				// call sends them again.
				if (result != null && "100".equals(result.getCode())) {
					cache.put("prize_id_list", "");
					if (isGetMoney) {
						// Reset before the toast so the message shows once per button-triggered
						// login.
						isGetMoney = false;
						Toast.makeText(context, "饺子已领取到您的钱包", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/** 取分享模板，存入Dumpling_SinoConfig中对应的字段 */
	public static void getShareContent(Context context, final String tempId, final String picUrl, final String starName,
			final String prizeMoney, final String allMoney) {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_ShareInfo>(context, false, false) {
			@Override
			public Dumpling_ShareInfo before(Void... params) throws Exception {
				return Dumpling_RemoteImpl.getInstance().getShareInfo(tempId, picUrl, starName, prizeMoney, allMoney);
			}

			@Override
			public void after(Dumpling_ShareInfo result) {
				// A missing result keeps whatever template was stored before.
				if (result == null || result.getResultList() == null) {
					return;
				}
				// The template id picks the slot, for example "10001" goes to sEventShare and
				// "10006" to sCouponShare; an id outside 10001 to 10006 drops the result.
				if ("10001".equals(tempId)) {
					Dumpling_SinoConfig.sEventShare = result;
				} else if ("10002".equals(tempId)) {
					Dumpling_SinoConfig.sMoneyShare = result;
				} else if ("10003".equals(tempId)) {
					Dumpling_SinoConfig.sStrutShare = result;
				} else if ("10004".equals(tempId)) {
					Dumpling_SinoConfig.sMakeShare = result;
				} else if ("10005".equals(tempId)) {
					Dumpling_SinoConfig.sMakeEventShare = result;
				} else if ("10006".equals(tempId)) {
					Dumpling_SinoConfig.sCouponShare = result;
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/** 分享统计 */
	public static void markShare(Context context, final String userId) {
		inBackground(context, new Callable<Dumpling_BaseVo>() {
			@Override
			public Dumpling_BaseVo call() throws Exception {
				return Dumpling_RemoteImpl.getInstance().markShareNum(userId);
			}
		});
	}

	/** 分享后把饺子改为已发出 */
	public static void changeStatus(Context context, final String pannikinId) {
		inBackground(context, new Callable<Dumpling_BaseVo>() {
			@Override
			public Dumpling_BaseVo call() throws Exception {
				return Dumpling_RemoteImpl.getInstance().changeStatus(pannikinId);
			}
		});
	}

	/** 只需告诉服务器、不用看结果的请求 */
	private static void inBackground(Context context, final Callable<Dumpling_BaseVo> request) {
		// Result and exception are both discarded, so callers learn nothing about success.
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_BaseVo>(context, false, false) {
			@Override
			public Dumpling_BaseVo before(Void... params) throws Exception {
				return request.call();
			}

			@Override
			public void after(Dumpling_BaseVo result) {
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
