/*
 * City list adapter that passes context and mode unchanged to MineAreaAdapter.
 */
package com.pridenix.meilixiaoyuan.adapter;

import android.content.Context;

/**
 * 修改地区时的城市列表
 */
public class Z_EditAddressAdapter extends MineAreaAdapter {

	public Z_EditAddressAdapter(Context context, String mode) {
		super(context, mode);
	}
}
