/*
 * Android service connection for the bound UPnP service. Its constructor creates the registry
 * listener and registers both the listener and itself with the singleton DeviceManager. On connect
 * it hands the service to DeviceManager, empties the device list and the registry, attaches the
 * listener and, when the application allows it, starts a search. On disconnect it shows a toast
 * naming the selected device.
 */
package com.dravazo.domyphonemate.module;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

import java.util.List;

import org.fourthline.cling.android.AndroidUpnpService;

/**
 * 绑定服务实现连接类    
 * 
 * 功能：    1、完成androidupnp服务的绑定工作
 *       2、保持向设备管理器传输当前服务实例
 */
public final class DeviceServiceConnection implements ServiceConnection
{

  /**
   * 构造函数
   */
  public DeviceServiceConnection()
  {
  	// DevicesRegistryListener reads DeviceManager's list in its field initializer; getInstance
  	// creates the singleton if it does not exist yet.
  	registryListener = new DevicesRegistryListener();
    DLNAConnector.getInstance().getDeviceManager().setRegistryListener(registryListener);
    DLNAConnector.getInstance().getDeviceManager().setConnection(this);
  }

  /**
   * 服务连接后清空设备列表、注册监听并开始搜索设备
   */
  public final void onServiceConnected(ComponentName name, IBinder service)
  {
	  Logger.info("DeviceUpnpServiceConnection", "onServiceConnected++");
    this.upnpService = (AndroidUpnpService)service;
    DLNAConnector.getInstance().getDeviceManager().setUpnpService(upnpService);
    List<DeviceDisplay> deviceList =  DLNAConnector.getInstance().getDeviceManager().getDevices();
	// Entries from an earlier binding are dropped, so the list is rebuilt only from what the
	// listener reports from now on.
	if (deviceList != null) {
		deviceList.clear();
		
	}
	// Emptying the registry means devices that answer the coming search are added afresh and
	// reported through the listener.
	upnpService.getRegistry().removeAllLocalDevices();
	upnpService.getRegistry().removeAllRemoteDevices();
    // The listener is attached after the registry is emptied, so the removals above do not reach
    // it on this first attach.
    upnpService.getRegistry().addListener(registryListener);
    try {
    	// Search and the device check start only when the application flag is set. Any exception
    	// they throw is logged and swallowed, so the connection still completes.
    	if(DomyApplication.deviceSearchEnabled){
    		upnpService.getControlPoint().search();
    		DomyApplication.startDeviceCheck();
    	}
		
	} catch (Exception e) {
		e.printStackTrace();
		Logger.info("DeviceUpnpServiceConnection", "onServiceConnected upnpservice search exception");
	}
  }
 

  /**
   * 服务断开时提示当前设备已断开
   */
  public final void onServiceDisconnected(ComponentName name)
  {
    Log.e("DeviceUpnpServiceConnection", "client service disconnect");
    DeviceDisplay curDevice = DLNAConnector.getInstance().getDeviceManager().getSelectedDevice();
    String disConnectDeviceName = null;
    String info = null;
    if (curDevice != null) {
        disConnectDeviceName = curDevice.toString();	
        info = String.format(DomyApplication.getAppContext().getResources().getString(R.string.device_disconnect), disConnectDeviceName);
    }
    else {
    	// With no selected device the message is formatted with an empty name.
    	info = String.format(DomyApplication.getAppContext().getResources().getString(R.string.device_disconnect), "");
    	
    }
    ToastUtils.showToast(DomyApplication.getAppContext(), info);
    this.upnpService = null;  
  }
  
  private DevicesRegistryListener registryListener;
  private AndroidUpnpService upnpService;
}
