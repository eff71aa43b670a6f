/*
 * Stand-in for the JPush (Jiguang) push SDK: there is no push service here. It keeps the app's
 * calls working and remembers whether push is stopped, per application, as the real SDK reports it.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	private static final String PREFS = "jpush_stand_in";

	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
		callback.gotResult(0, null, tags);
	}

	public static String getRegistrationID(Context context) {
		return "";
	}

	public static boolean isPushStopped(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("stopped", false);
	}

	public static void stopPush(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("stopped", true).commit();
	}

	public static void resumePush(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("stopped", false).commit();
	}
}
