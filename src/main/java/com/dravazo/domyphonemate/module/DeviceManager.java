/*
 * Holds the discovery state the app shares: the discovered DeviceDisplay entries, the device the
 * user selected, the bound AndroidUpnpService, the service connection and the registry listener.
 * DeviceServiceConnection stores the connection and listener when it is constructed, and the UPnP
 * service once the bind completes. DevicesRegistryListener adds and removes entries in the list
 * that getDevices returns; that list is the same mutable instance on every call.
 */
package com.dravazo.domyphonemate.module;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceId;
import org.fourthline.cling.registry.RegistryListener;

import com.dravazo.domyphonemate.utils.Logger;

/**
 * 设备管理类 
 * 
 * 功能包括：<br>
 * 		1、管理可以连接到的设备 <br>
 * 		2、管理连接到的设备服务<br>
 */
public final class DeviceManager
{
  /**
   * Looks up PhoneMateControlService on the wrapped device. It returns null when deviceDisplay is
   * null or the device has no such service, so callers check for null before sending actions.
   */
  public static Service getPhoneMateControlService(DeviceDisplay deviceDisplay)
  {
    UDAServiceId serviceId = new UDAServiceId("PhoneMateControlService");
    Service service = null;
    if (deviceDisplay != null) {
    	service = deviceDisplay.device.findService(serviceId);
    }
    else {
    	Logger.info("DeviceManager", "getPhoneMateControlService:deviceDisplay is null");
    }
    return service;
  }
  
  /**
   * 构造函数
   */
  public DeviceManager()
  {
    // Created once and never replaced here, so references to it cached by the registry listener
    // and adapters stay current.
    this.devices = new ArrayList<>();
  }
  
  /**
   * 获取当前选择的设备对象
   */
  public final DeviceDisplay getSelectedDevice()
  {
    return selectedDevice;
  }
  
  /**
   * 设置当前选择的设备对象
   */
  public final void setSelectedDevice(DeviceDisplay currentDevice)
  {
    // May be null; DeviceServiceConnection and DeviceListAdapter treat null as no selection.
    selectedDevice = currentDevice;
  }
  
  /**
   * 设置连接实例
   */
  public final void setConnection(DeviceServiceConnection connection)
  {
    this.connection = connection;
  }
  
  /**
   * 设置Upnp设备服务对象
   */
  public final void setUpnpService(AndroidUpnpService upnpService)
  {
    this.upnpService = upnpService;
  }
  
  /**
   * 设置注册器
   */
  public final void setRegistryListener(RegistryListener registryListener)
  {
    this.registryListener = registryListener;
  }
  
  /**
   * 获取注册器
   */
  public final RegistryListener getRegistryListener()
  {
    return this.registryListener;
  }
  
  /**
   * 获取设备集合
   */
  public final List<DeviceDisplay> getDevices()
  {
    return this.devices;
  }
  
  /**
   * 获取设备连接
   */
  public final DeviceServiceConnection getConnection()
  {
    return this.connection;
  }
  
  /**
   * 获取Upnp服务
   */
  public final AndroidUpnpService getUpnpService()
  {
    // Null until DeviceServiceConnection.onServiceConnected has stored the bound service.
    return this.upnpService;
  }
  
  
  private DeviceServiceConnection connection;
  private List<DeviceDisplay> devices;
  private RegistryListener registryListener;
  private DeviceDisplay selectedDevice;
  private AndroidUpnpService upnpService;
}
