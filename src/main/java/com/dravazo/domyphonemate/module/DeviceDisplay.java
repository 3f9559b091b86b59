/*
 * Wraps a Cling Device for display in lists, using the device's friendly name both as its text and
 * as its equality key.
 */
package com.dravazo.domyphonemate.module;

import org.fourthline.cling.model.meta.Device;

/**
 * 设备对象包装类 
 */
public final class DeviceDisplay
{
  public DeviceDisplay(Device device)
  {
    this.device = device;
  }
 
  /**
   * 与其他对象进行比较
   */
  public final boolean equals(Object obj)
  {
    boolean bool = true;
    if (this == obj) {
    	return bool;
    }
    if ((obj == null) || (getClass() != obj.getClass())) {
      bool = false;
    }
    else
    {
      DeviceDisplay other = (DeviceDisplay)obj;
      // Two wrappers are equal when their names match. Two different devices with the same
      // friendly name are therefore equal, and so are any two devices that are not yet hydrated
      // (both "").
      bool = toString().equals(other.toString());
    }
    return bool;
  }

  /**
   * 获取设备对象实例
   */
  public final Device getDevice()
  {
    return this.device;
  }

  /**
   * 获取设备Hash码
   */
  public final int hashCode()
  {
    return this.device.hashCode();
  }

  /**
   * 获取设备友好名称
   */
  public final String toString()
  {
    // Until the device details are fully hydrated no name is available, so "" is returned;
    // DevicesRegistryListener skips such devices.
    if (this.device.isFullyHydrated()) {
      return this.device.getDetails().getFriendlyName();
    }
    else return "";
   
  }

  Device device;
}
