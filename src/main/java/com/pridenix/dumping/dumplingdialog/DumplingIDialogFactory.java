/*
 * Builds a result dialog from a helper whose values the implementation copies first.
 */
package com.pridenix.dumping.dumplingdialog;

import com.pridenix.dumping.view.Dumpling_GetMoneyDialog;

/**
 * 按饺子类型生成结果框
 */
public interface DumplingIDialogFactory {
	Dumpling_GetMoneyDialog makeDialog(DumplingDialogHelper helper);
}
