/*
 * Toggles the device list under the action bar. Each tap bumps searchState for the pull-down icon.
 * Opening the list first sorts and shows the devices already known. Then, when a UPnP service
 * exists and searching is enabled, it clears the remote devices from the registry and starts a new
 * search and device check.
 */
package com.dravazo.domyphonemate.activity;

import android.view.View;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ModuleComparator;

import java.util.Collections;

final class MainActionBarClickListener implements View.OnClickListener {

	MainActionBarClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	final MainActivity mainActivity;
	
	@Override
	public void onClick(View v) {
		Logger.info("MainActivity", "actionBarCenterView height==" 
														+ mainActivity.centerView.getHeight());
		mainActivity.searchState++;
		mainActivity.centerView.updatePullDownIcon(mainActivity.searchState);
		if(mainActivity.deviceListView.isShown()){
			mainActivity.deviceListView.hideWithAnimation(mainActivity);
		}else{
			// Sorts the list getDevices returns with ModuleComparator, then reads it again to fill
			// the view.
			Collections.sort(DLNAConnector.getInstance().getDeviceManager().getDevices(), new ModuleComparator());
			mainActivity.deviceListView.updateDevices(DLNAConnector.getInstance().getDeviceManager().getDevices());
			mainActivity.deviceListView.showWithAnimation(mainActivity);
			if(DLNAConnector.getInstance().getDeviceManager().getUpnpService() != null&&DomyApplication.deviceSearchEnabled){
				try {
					DLNAConnector.getInstance().getDeviceManager().getUpnpService().getRegistry().removeAllRemoteDevices();
					DLNAConnector.getInstance().getDeviceManager().getUpnpService().getControlPoint().search();
					DomyApplication.startDeviceCheck();
				} catch (Exception e) {
					e.printStackTrace();
					Logger.info("MainActivity", "initActionBar upnpservice search exception");
				}
			}
		}
	}
}
