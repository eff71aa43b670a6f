/*
 * Same dialog and buttons as the cash result, with coupon text in place of the amount.
 */
package com.pridenix.dumping.dumplingdialog;

/**
 * 优惠券饺子的结果框
 */
public class DumplingCouponDialog extends DumplingMoneyDialog {

	@Override
	String getPrize() {
		return "捞到一张优惠券";
	}
}
