/*
 * Click listener set on the whole DeviceListView that only logs the tap. Setting it also makes the
 * container clickable, so taps on its empty area stop there.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.view.View;

import com.dravazo.domyphonemate.utils.Logger;

final class DeviceListClickListener implements View.OnClickListener {

	final DeviceListView deviceListView;

	DeviceListClickListener(DeviceListView deviceListView) {
		this.deviceListView = deviceListView;
	}

	@Override
	public final void onClick(View v) {
		Logger.info("DeviceListView", "initView--onClick--");
	}

}
