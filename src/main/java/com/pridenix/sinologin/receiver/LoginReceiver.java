/*
 * Receives broadcasts and acts only when the intent's action equals ACTION, the receiver's fully
 * qualified class name.
 */
package com.pridenix.sinologin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoginReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.pridenix.sinologin.receiver.LoginReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {

		// getAction() is dereferenced directly, so an intent without an action throws here.
		if(intent.getAction().equals(ACTION)){

		
			
		}
	}
	

}
