/*
 * Builds the cash result dialog. makeDialog copies state from the given helper, then sets the
 * prize text and two buttons. The left button is labelled by login state. The right button grabs
 * again, through the logged-in or logged-out path, while the count exceeds the share count;
 * otherwise it opens Dumpling_ReceiveMoneyActivity.
 */
package com.pridenix.dumping.dumplingdialog;

import android.content.Intent;

import com.pridenix.dumping.R;
import com.pridenix.dumping.activity.Dumpling_ReceiveMoneyActivity;
import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

/**
 * 现金饺子的结果框：左按钮登录后分享、未登录时去登录领取；还有剩余次数(机会中去掉分享可得的)时右按钮再捞一次，否则去领取页分享再得机会
 */
public class DumplingMoneyDialog extends DumplingDialogHelper implements DumplingIDialogFactory {

	@Override
	public Dumpling_GetMoneyDialog makeDialog(DumplingDialogHelper helper) {
		setValue(helper);
		return getBuilder().setMoney(getPrize())
				.setButton(R.id.dialog_money_tv_left, getLogin() ? "分享" : "登录领取", new Runnable() {
					@Override
					public void run() {
						leftButtonClick();
					}
				}).setButton(R.id.dialog_money_tv_right, getCount() > getShare() ? "再捞一次" : "分享再得机会", new Runnable() {
					@Override
					public void run() {
						// The condition is checked again at click time rather than taken from the
						// label: count 3 and share 1 shows "再捞一次" and grabs again.
						if (getCount() <= getShare()) {
							getContext().startActivity(new Intent(getContext(), Dumpling_ReceiveMoneyActivity.class));
						} else if (getLogin()) {
							loginAcquireDumpling();
						} else {
							acquireDumpling();
						}
					}
				}).create();
	}

	/** 这次捞到的东西 */
	String getPrize() {
		// Subclasses override this to change only the prize text.
		return "捞到" + getDumplingVo().getMoney() + "元";
	}
}
