/*
 * Handles taps on device-list rows. When the tapped device is not the currently selected one, it
 * clears the highlight on the previous row and highlights the tapped row. It then sends a "first
 * connect" key if the device has the control service, stores the device as selected and in
 * preferences, and switches the centre view to the logo. In every case the list is then hidden. It
 * reads and writes the package-private lastConnectedView, lastPosition and devices fields of
 * DeviceListView.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.module.DeviceDisplay;
import com.dravazo.domyphonemate.module.DeviceManager;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.PreferenceUtils;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Service;

final class DeviceItemClickListener
 implements AdapterView.OnItemClickListener {

	final DeviceListView deviceListView;
	
	private final Context context;
	private final AndroidUpnpService upnpService;
	private final ActionBarCenterView centerView;
	
	DeviceItemClickListener(DeviceListView deviceListView, Context context, AndroidUpnpService upnpService, ActionBarCenterView centerView) {
		this.deviceListView = deviceListView;
		this.context = context;
		this.upnpService = upnpService;
		this.centerView = centerView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// position indexes the same devices list the adapter shows, so that list must not change
		// between drawing and the tap.
		DeviceDisplay deviceDisplay = deviceListView.devices.get(position);
		Logger.info("DeviceListView","setOnItemClickListenter onItemClick deviceDisplay="+ deviceDisplay.toString());
		// Tapping the device that is already selected skips all the work and only hides the list.
		if (!deviceDisplay.equals(DLNAConnector.getInstance().getDeviceManager().getSelectedDevice())) {
			Logger.info("DeviceListView","(lastConnectDeviceView == null)=="+ (deviceListView.lastConnectedView == null));
			Logger.info("DeviceListView", "lastPosition==" + deviceListView.lastPosition);
			// When only the old position is known, its row is rebuilt from the visible children,
			// whose indexes start at the first visible row; e.g. lastPosition 7 with first visible
			// 5 gives child 2. A row scrolled off screen yields null, so its highlight is not
			// reset.
			if (deviceListView.lastConnectedView == null && deviceListView.lastPosition != -1) {
				deviceListView.lastConnectedView = deviceListView.deviceListView .getChildAt(deviceListView.lastPosition
						- deviceListView.deviceListView.getFirstVisiblePosition());
			}
			if (deviceListView.lastConnectedView != null) {
				TextView nameView = ((TextView) deviceListView.lastConnectedView
						.findViewById(R.id.deviceListTextView));
				nameView.setTextColor(context.getResources().getColor( R.color.whiteText));
				ImageView newimage = (ImageView) deviceListView.lastConnectedView
						.findViewById(R.id.connect_state);
				newimage.setVisibility(View.INVISIBLE);
				// The view reference is cleared while the position is kept, so the next tap
				// rebuilds the row from lastPosition, and the first-selection branch below is
				// skipped.
				deviceListView.lastPosition = position;
				deviceListView.lastConnectedView = null;
			}
			// Only on the very first selection, when no position was stored yet, is the tapped row
			// itself kept as the direct reference.
			if (deviceListView.lastConnectedView == null&& deviceListView.lastPosition == -1) {
				deviceListView.lastConnectedView = view;
				deviceListView.lastPosition = position;
			}

			TextView nameView = ((TextView) view.findViewById(R.id.deviceListTextView));
			nameView.setTextColor(context.getResources().getColor(R.color.devicename_color));
			ImageView newimage = (ImageView) view.findViewById(R.id.connect_state);
			newimage.setVisibility(View.VISIBLE);

			// The control key is sent only when the device offers this service; the device is
			// still recorded as selected without it.
			Service service = DeviceManager.getPhoneMateControlService(deviceDisplay);
			if (service != null) {
				DLNAConnector.getInstance().getActionManager().sendControlKey(
						upnpService.get(), service,"first connect");
			}
			DLNAConnector.getInstance().getDeviceManager().setSelectedDevice(deviceDisplay);
			// 记录最近一次连接的设备名称
			PreferenceUtils.setPreference(context, "LASTCONNECT_NAME", "LASTCONNECT_KEY", deviceDisplay.toString());
			centerView.showLogo();
		}
		// 隐藏设备列表
		deviceListView.setVisibility(View.GONE);
	}
}
