/*
 * Runnable posted by RightViewClickListener that starts DeviceControlActivity. It reaches the
 * starting activity through the listener's rightView field.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.content.Intent;

import com.dravazo.domyphonemate.activity.DeviceControlActivity;

/**
 * 跳转设备控制页面
 */
final class OpenDeviceControlTask implements Runnable {
	
	/**
	 * 触发跳转的点击事件
	 */
	final RightViewClickListener clickListener;
	
	/**
	 * 构造函数
	 * @param clickListener 触发跳转的点击事件
	 */
	OpenDeviceControlTask(RightViewClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public final void run() {
		// 跳转设备控制页面
		 Intent controlIntent = new Intent(clickListener.rightView.activity, DeviceControlActivity.class);
		 // The Intent and the start call both use the BaseActivity given to ActionBarRightView as
		 // their context.
		 clickListener.rightView.activity.startActivity(controlIntent);
	}
}
