/* Stand-in for the Baidu map SDK's initialiser: there is no map service here. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	/**
	 * Does nothing here, unlike Baidu's, which sets up its map engine.
	 */
	public static void initialize(Context context) {
	}
}
