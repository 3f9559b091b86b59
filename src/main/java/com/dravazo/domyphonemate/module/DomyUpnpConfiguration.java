/*
 * Cling configuration used by DomyUpnpServiceImpl. It limits the handled service types to
 * PhoneMateControlService and sets how often the registry is maintained.
 */
package com.dravazo.domyphonemate.module;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;

/**
 * 功能：UPnP服务配置，只处理PhoneMateControlService服务类型
 */
final class DomyUpnpConfiguration extends AndroidUpnpServiceConfiguration
{
	  DomyUpnpConfiguration(DomyUpnpServiceImpl domyUpnpServiceImpl)
	  {
	    this.service = domyUpnpServiceImpl;
	  }
	  
	  /**
	   * 获取设备服务类型<br/>
	   * 
	   * @return 服务类型数组
	   */
	  public final ServiceType[] getExclusiveServiceTypes()
	  {
	    // A new array holding just the one type is built on each call.
	    return new ServiceType[] { new UDAServiceType("PhoneMateControlService") };
	  }
	  
	  /**
	   * 注册表维护间隔（毫秒）
	   */
	  public final int getRegistryMaintenanceIntervalMillis()
	  {
	    // 7000 ms, so registry maintenance runs every 7 seconds.
	    return 7000;
	  }
	  
	  final DomyUpnpServiceImpl service;
}
