/*
 * Turns two broadcasts into messages on MainActivity's handler: a found-device broadcast becomes
 * MSG_SEARCH_SUCCESS and a disconnect becomes MSG_NOT_CONNECTED. Other actions, and a null action,
 * are ignored, because the string constants call equals on the action.
 */
package com.dravazo.domyphonemate.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravazo.domyphonemate.utils.Logger;

final class MainDeviceReceiver extends BroadcastReceiver {

	MainDeviceReceiver(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	final MainActivity mainActivity;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("com.dravazo.domyphonemate.findDeviceSuccess".equals(action)){
			Logger.info("MainActivity", "receive findDeviceSuccess");
			mainActivity.handler.sendEmptyMessage(MainActivity.MSG_SEARCH_SUCCESS);
		}else if("com.dravazo.domyphonemate.deviceDisconnect".equals(action)){
			Logger.info("MainActivity", "receive DEVICE_DISCONNECT");
			mainActivity.handler.sendEmptyMessage(MainActivity.MSG_NOT_CONNECTED);
		}
		
	}
}
