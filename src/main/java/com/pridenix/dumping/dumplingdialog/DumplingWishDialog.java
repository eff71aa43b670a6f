/*
 * Result dialog for a blessing dumpling: it reuses DumplingMoneyDialog and only swaps the prize
 * text.
 */
package com.pridenix.dumping.dumplingdialog;

/**
 * 祝福饺子的结果框
 */
public class DumplingWishDialog extends DumplingMoneyDialog {

	@Override
	String getPrize() {
		return "捞到一份祝福";
	}
}
