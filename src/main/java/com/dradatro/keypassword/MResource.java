/*
 * Looks up a resource id by type and entry name in the running app's package; getIdentifier
 * returns 0 when there is no such resource.
 */
package com.dradatro.keypassword;

import android.content.Context;

/**
 * 按名称取得资源id，使控件不依赖某个R类
 */
public class MResource {

	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
