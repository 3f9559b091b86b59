/*
 * Lazily created singleton that owns one DeviceManager and one DLNAActionManager and starts the
 * UPnP service binding. bindUpnpService binds DomyUpnpServiceImpl with BIND_AUTO_CREATE and passes
 * it the DeviceManager's connection. DeviceServiceConnection's constructor stores that connection,
 * so it has to be built before binding.
 */
package com.dravazo.domyphonemate.module;

import android.content.Context;
import android.content.Intent;

import com.dravazo.domyphonemate.utils.Logger;

/**
 * 连接管理类 
 * 
 * 功能：包括接入Android-upnplibrary的生命周期和提供设备管理器和动作管理器的入口
 */
public final class DLNAConnector {
	/**
	 * 动作管理器
	 */
	private DLNAActionManager actionManager;
	private static DLNAConnector instance;
	/**
	 * 设备管理器
	 */
	private DeviceManager deviceManager;

	/**
	 * Both managers are created once here and live as long as the singleton.
	 */
	private DLNAConnector() {
		this.deviceManager = new DeviceManager();
		this.actionManager = new DLNAActionManager();
	}

	public static DLNAConnector getInstance() {
		if (instance == null)
			instance = new DLNAConnector();
		return instance;
	}

	/**
	 * 绑定到DomyUpnpServiceImpl服务
	 * 
	 * @param context
	 *            上下文
	 */
	public final void bindUpnpService(Context context) {
		Logger.info("DLNAConnector",
				"begin bind androidupnp service");
		context.bindService(new Intent(context,
				DomyUpnpServiceImpl.class), deviceManager.getConnection(),
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * 获取设备管理者(DeviceManager)
	 */
	public final DeviceManager getDeviceManager() {
		return deviceManager;
	}

	/**
	 * 获取动作管理者(DLNAActionManager)
	 */
	public final DLNAActionManager getActionManager() {
		return this.actionManager;
	}
}
