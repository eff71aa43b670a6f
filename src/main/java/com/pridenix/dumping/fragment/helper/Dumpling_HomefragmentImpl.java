/*
 * Runs one dumpling grab on a background task and shows the result dialog. The logged-out and
 * logged-in entry points differ only in which remote call they make. A usable result is first
 * written to DumplingCache, covering the remaining count, the type, running money and coupon
 * totals, and the prize ids collected while logged out. The matching share template is then
 * requested, and the dialog is built. The static mContext must be set to an Activity before a
 * grab, because the dialog step casts it.
 */
package com.pridenix.dumping.fragment.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.pridenix.dumping.api.Dumpling_RemoteImpl;
import com.pridenix.dumping.base.Dumpling_SinoAsyncTask;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumpling;
import com.pridenix.dumping.bean.Dumpling_LogOutAcquireDumplingBean;
import com.pridenix.dumping.dumplingdialog.DumplingDialogHelper;
import com.pridenix.dumping.util.DumplingCache;
import com.pridenix.dumping.util.Dumpling_HttpMethodSet;
import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

import java.math.BigDecimal;

/**
 * 首页捞饺子：未登录时按设备捞(抢到的记下奖品id，登录后领取)，登录后直接进钱包；捞到后弹出结果框
 */
public class Dumpling_HomefragmentImpl {
	/** 饺子主界面 */
	public static Context mContext;

	/** 捞饺子的动画与请求 */
	public Dumpling_HomefragmentImpl getAnimationManager() {
		// Returns this same instance, so calls made through it share the static mContext.
		return this;
	}

	/** 未登录时捞饺子 */
	public void createDumplingAnim() {
		acquire(false);
	}

	/** 登录后捞饺子 */
	public void acquireloginUserDumpling() {
		acquire(true);
	}

	/**
	 * The login flag chooses the remote call and also controls whether the prize id is recorded
	 * for a later claim.
	 */
	private void acquire(final boolean login) {
		new Dumpling_SinoAsyncTask<Void, Void, Dumpling_LogOutAcquireDumplingBean>(mContext, false, true) {
			@Override
			public Dumpling_LogOutAcquireDumplingBean before(Void... params) throws Exception {
				return login ? Dumpling_RemoteImpl.getInstance().loginUserDumpling() : Dumpling_RemoteImpl.getInstance().logoutStart();
			}

			@Override
			public void after(Dumpling_LogOutAcquireDumplingBean result) {
				// A null result means the request failed, so the network toast is shown.
				if (result == null) {
					exception();
				} else if ("102".equals(result.getCode())) {
					Toast.makeText(mContext, "今天的机会用完了，分享可再得一次机会", Toast.LENGTH_SHORT).show();
				} else if (result.getResultList() == null) {
					exception();
				} else {
					// The cache is updated before the dialog is built, so the dialog and the share
					// request see the new count and type.
					save(result, login);
					// mContext is cast to Activity here, so a non-Activity context throws
					// ClassCastException. A null dialog simply shows nothing.
					Dumpling_GetMoneyDialog dialog = DumplingDialogHelper.getDialog((Activity) mContext, result);
					if (dialog != null) {
						dialog.show();
					}
				}
			}

			@Override
			public void exception() {
				Toast.makeText(mContext, "网络情况较差，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}

	/** 记下剩余次数、类型和当天捞到的钱与券，并取对应的分享模板 */
	private static void save(Dumpling_LogOutAcquireDumplingBean result, boolean login) {
		DumplingCache cache = new DumplingCache(mContext);
		Dumpling_LogOutAcquireDumpling dumpling = result.getResultList().getDumpling();
		// The type comes as text, so a non-numeric value throws NumberFormatException before
		// anything is stored.
		int type = Integer.parseInt(dumpling.getDumplingType());
		cache.put("dumpling_count", result.getResultList().getCount());
		cache.put("dumpling_type", type);
		// The money total is summed as BigDecimal through strings to avoid binary rounding. With
		// no stored value the default 0 is read as "0", so a first grab of 1.88 stores "1.88" and
		// a second of 0.5 stores "2.38".
		cache.put("dumpling_money", new BigDecimal(String.valueOf(cache.get("dumpling_money", 0)))
				.add(BigDecimal.valueOf(dumpling.getMoney())).toPlainString());
		// The stored coupon total is cast to Integer, so it must have been stored as an Integer.
		cache.put("dumpling_coupon", (Integer) cache.get("dumpling_coupon", 0) + result.getResultList().getCoupon());
		if (!login) {
			// The prize ids form a comma-joined list: an empty list becomes "7" after prize 7, and
			// then "7,9" after prize 9.
			String prizeIds = String.valueOf(cache.get("prize_id_list", ""));
			cache.put("prize_id_list", prizeIds.isEmpty() ? dumpling.getPrizeId() : prizeIds + "," + dumpling.getPrizeId());
		}
		// Type 1 fetches template 10002, type 2 fetches no template, and every other type fetches
		// 10006.
		if (type == 1) {
			Dumpling_HttpMethodSet.getShareContent(mContext, "10002", "", "", "", "");
		} else if (type != 2) {
			Dumpling_HttpMethodSet.getShareContent(mContext, "10006", "", "", "", "");
		}
	}
}
