/*
 * Android UPnP service that DLNAConnector binds; it substitutes DomyUpnpConfiguration so the Cling
 * stack handles only PhoneMateControlService.
 */
package com.dravazo.domyphonemate.module;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;

/**
 * 主要是初始化Android-upnplibrary和加入指定的服务
 */
public class DomyUpnpServiceImpl extends
		AndroidUpnpServiceImpl {
	/**
	 * 只添加PhoneMateControlService服务
	 * 
	 * @return 服务的配置类
	 */
	protected UpnpServiceConfiguration createConfiguration() {
		return new DomyUpnpConfiguration(this);
	}
}
