/*
 * Reports the result of a push to the TV by showing a success or failure image toast, chosen by
 * the broadcast action.
 */
package com.dravazo.domyphonemate.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.ToastUtils;

/**
 * 内容摘要：电视推送广播接收器
 */
public class VideoPushResultReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		// Calling equals on the literal handles a null action without an exception; any action
		// other than the two listed shows nothing.
		if ("com.dravazo.domyphonemate.push_success".equals(action)) {
			ToastUtils.showImageToast(context, R.drawable.push_success);
		}else if ("com.dravazo.domyphonemate.push_fail".equals(action)) {
			ToastUtils.showImageToast(context, R.drawable.push_fail);
		}
	}

}
