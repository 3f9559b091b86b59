/*
 * Sends remote-control key actions to the device selected in DeviceManager. Each of the back, menu
 * and home buttons maps to an action name, which activity.sendAction sends together with the UPnP
 * service and the device's phone-mate control service. When no device is selected, an image toast
 * prompts the user instead.
 */
package com.dravazo.domyphonemate.activity;

import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.module.DeviceDisplay;
import com.dravazo.domyphonemate.module.DeviceManager;
import com.dravazo.domyphonemate.utils.ToastUtils;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Service;

final class ControlButtonClickListener implements View.OnClickListener {
	final DeviceControlActivity activity;

	ControlButtonClickListener(DeviceControlActivity devicecontrolactivity) {
		activity = devicecontrolactivity;
	}

	@Override
	public final void onClick(View view) {
		DeviceDisplay devicedisplay = DLNAConnector.getInstance().getDeviceManager().getSelectedDevice();
		if (devicedisplay != null) {
			AndroidUpnpService androidupnpservice = DLNAConnector.getInstance()
					.getDeviceManager().getUpnpService();
			// The service is resolved from the selected device.
			Service service = DeviceManager.getPhoneMateControlService(devicedisplay);
			switch (view.getId()) {
			case R.id.control_back:
				activity.sendAction(androidupnpservice, service, "BACK");
				return;

			case R.id.control_menu:
				activity.sendAction(androidupnpservice, service, "MENU");
				return;

			case R.id.control_home:
				activity.sendAction(androidupnpservice, service, "HOME");
				return;

			// Clicks from any other view id are ignored.
			default:
				return;
			}
		} else {
			ToastUtils.showImageToast(activity, R.drawable.first_connect_device);
		}
	}
}
