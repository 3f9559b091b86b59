/*
 * Keeps DeviceManager's shared device list in step with the Cling registry. Each add callback,
 * local or remote, wraps the device and stores it only if it offers PhoneMateControlService and
 * already has a non-blank friendly name. A new entry replaces an entry with the same name in place
 * or is appended, and the application is then notified. Each remove callback drops the entry with
 * the same name. The other callbacks only log devices that lack that service.
 */
package com.dravazo.domyphonemate.module;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.List;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.UDAServiceId;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/** 
 * 设备注册监听类
 */
public class DevicesRegistryListener extends DefaultRegistryListener
{
	/**
	 * Captured once when the listener is built; it stays current because DeviceManager never swaps
	 * its list.
	 */
	private List<DeviceDisplay> devices = DLNAConnector.getInstance().getDeviceManager().getDevices();
    /**
     *  寻找设备对象的索引
     * @param deviceDisplay 被查找的设备对象
     * @param deviceList 设备集合
     * @return 设备对象的索引
     */
    private static int findDeviceIndex(DeviceDisplay deviceDisplay, List<DeviceDisplay> deviceList)
    {
    	// -1 means not found, which is also the result for a null or empty list.
    	int index = -1;
    	if ((deviceList != null) && (deviceList.size() > 0))
    	{
    		for (int i = 0; i < deviceList.size(); i++)
    		{
    			// Compared by friendly name through DeviceDisplay.equals; the first match wins.
    			if (deviceDisplay.equals(deviceList.get(i)))
    			{
    				index = i;
    				break;
    			}
    		}
    	}
    	return index;
    }

    /**
     * Adds and removes are serialized on this listener object.
     */
    private synchronized void addDevice(Device device)
    {
        if (device.findService(new UDAServiceId("PhoneMateControlService")) != null)
        {
            DeviceDisplay deviceDisplay = new DeviceDisplay(device);
            Logger.info("DevicesRegistryListener", "deviceAdded device-=-" + device);
            // An unhydrated device has the name "" and would equal every other unnamed entry, so
            // it is skipped until its details are known.
            if (!"".equals(deviceDisplay.toString().trim()))
            {
                int index = findDeviceIndex(deviceDisplay, this.devices);
                if (index >= 0)
                {
                	// Replacing at the same index keeps the order stable. For example, a renewed
                	// announcement of the device at index 2 stays at index 2 and now wraps the
                	// newer Device object.
                	this.devices.remove(index);
                	this.devices.add(index, deviceDisplay);
                }
                else 
                {
                	this.devices.add(deviceDisplay);
                }
                // Sent for every accepted add, replacements included.
                DomyApplication.sendFindDeviceSuccess();
            }
        }
    }

    /**
     * 将用服务器上移除的设备对象在本地设备列表移除
     * @param device 用服务器上移除的设备
     */
    private synchronized void removeDevice(Device device)
    {
        // Removal also matches by name only, so an entry with the same friendly name is removed
        // even if it wraps a different Device.
        DeviceDisplay deviceDisplay = new DeviceDisplay(device);
        Logger.info("DevicesRegistryListener", "deviceRemoved-----deviceRemove=" + deviceDisplay.toString());
        if ((devices == null) || (devices.size() <= 0))
        {
            return;
        }
        for (int i = 0; i < devices.size(); i++)
        {
            if (devices.get(i).equals(deviceDisplay))
            {
                // remove(Object) applies equals again and drops the first match, which is the
                // entry found at index i.
                devices.remove(deviceDisplay);
                break;
            }
        }
    }

    /**
     * 检测结束时执行
     */         
    public void afterShutdown()
    {
        super.afterShutdown();
        Logger.info("DevicesRegistryListener", "afterShutdown");
    }

    /**
     * 检测结束前执行
     * @param registry 注册器
     */ 
    public void beforeShutdown(Registry registry)
    {
        super.beforeShutdown(registry);
        Logger.info("DevicesRegistryListener", "beforeShutdown");
    }

    /**
     * 检测到服务器移除远端设备时执行
     * @param registry 注册器
     * @param remoteDevice 在服务器上移除的远端设备对象
     */ 
    public void remoteDeviceRemoved(Registry registry, RemoteDevice remoteDevice)   
  	{
        // The list changes before the service check. removeDevice does no service filtering, but
        // only devices with the service were ever added.
        removeDevice(remoteDevice);
        // Only devices without the control service are logged here; the list has already been
        // updated.
        if (remoteDevice.findService(new UDAServiceId("PhoneMateControlService")) == null) {
            Logger.info("DevicesRegistryListener", "remoteDeviceRemoved deviceLocal=" + new DeviceDisplay(remoteDevice));
        }
    }

    /**
     * 检测到加入本地设备对象时执行
     * @param registry 注册器
     * @param localDevice 本地设备对象
     */ 
    public void localDeviceAdded(Registry registry, LocalDevice localDevice)
    {
        // addDevice applies the service and name filters itself; the check below only decides
        // whether to log.
        addDevice(localDevice);
        if (localDevice.findService(new UDAServiceId("PhoneMateControlService")) == null)
        {
            Logger.info("DevicesRegistryListener", "localDeviceAdded deviceLocal=" + new DeviceDisplay(localDevice));
        }
    }

    /**
     * 检测到从本地设备列表中移除本地设备
     * @param registry 注册器
     * @param localDevice 在本地设备列表中移除的本地设备对象
     */ 
    public void localDeviceRemoved(Registry registry, LocalDevice localDevice)
    {
        removeDevice(localDevice);
        if (localDevice.findService(new UDAServiceId("PhoneMateControlService")) == null)
        {
            Logger.info("DevicesRegistryListener", "localDeviceRemoved deviceLocal=" + new DeviceDisplay(localDevice));
        }
    }
 
    
    /**
     * 检测到从服务器上加入远端设备时执行
     * @param registry 注册器
     * @param remoteDevice 在服务器上加入的远端设备对象
     */ 
    public void remoteDeviceAdded(Registry registry, RemoteDevice remoteDevice)
    {
        addDevice(remoteDevice);
        if (remoteDevice.findService(new UDAServiceId("PhoneMateControlService")) == null)
        {
            Logger.info("DevicesRegistryListener", "remoteDeviceAdded deviceLocal=" + new DeviceDisplay(remoteDevice));
        }
    }
    
    /**
     * 检测到远端设备检测失败时执行
     * @param registry 注册器
     * @param remoteDevice 远端设备对象
     * @param exception 检测失败异常
     */
    public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice remoteDevice, Exception exception)
    {
        // Discovery start and failure do not change the list.
        if (remoteDevice.findService(new UDAServiceId("PhoneMateControlService")) == null)
        {
            Logger.info("DevicesRegistryListener", "remoteDeviceDiscoveryFailed deviceLocal=" + new DeviceDisplay(remoteDevice));
        }
    }
   

    /**
     * 检测到远端设备检测开始时执行
     * @param registry 注册器
     * @param remoteDevice 远端设备对象
     */
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice remoteDevice)
    {
        if (remoteDevice.findService(new UDAServiceId("PhoneMateControlService")) == null)
        {
            Logger.info("DevicesRegistryListener", "remoteDeviceDiscoveryStarted deviceLocal=" + new DeviceDisplay(remoteDevice));
        }
    }

    /**
     * 检测到远端设备更新时执行
     * @param registry 注册器
     * @param remoteDevice 远端设备对象
     */
    public void remoteDeviceUpdated(Registry registry, RemoteDevice remoteDevice)
    {
        if (remoteDevice.findService(new UDAServiceId("PhoneMateControlService")) == null)
        {
            Logger.info("DevicesRegistryListener", "remoteDeviceUpdated deviceUpdate=" + new DeviceDisplay(remoteDevice));
        }
        // Updates leave the list unchanged; the base class handler runs after the log line.
        super.remoteDeviceUpdated(registry, remoteDevice);
    }
    
    /**
     * 检测到设备对象移除时执行
     * @param registry 注册器
     * @param device 被移除的设备对象
     */
    @Override
    public void deviceRemoved(Registry registry, Device device) {
    	// Removes by name, the same way the specific remove callbacks do.
    	removeDevice(device);
        if (device.findService(new UDAServiceId("PhoneMateControlService")) == null) {
            Logger.info("DevicesRegistryListener", "deviceRemoved(Registry registry, Device device) deviceUpdate=" + new DeviceDisplay(device));
        }
    }
}
