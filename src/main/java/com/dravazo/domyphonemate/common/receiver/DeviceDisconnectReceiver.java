/*
 * Shows the no-device-connected image toast whenever a broadcast it is registered for arrives,
 * whatever the intent's action or extras.
 */
package com.dravazo.domyphonemate.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.ToastUtils;

public class DeviceDisconnectReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 无设备连接
		ToastUtils.showImageToast(context, R.drawable.no_device_connect);
	}

}
