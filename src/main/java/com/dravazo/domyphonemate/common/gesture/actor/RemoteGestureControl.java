/*
 * Implements the dialog gesture callbacks by sending a named control key (UP, DOWN, LEFT, RIGHT or
 * CLICK) to the selected device through the UPnP control service. The UPnP service and the
 * selected device are read from the DLNAConnector singleton when the object is created, and the
 * control service is looked up in the constructor. A device selected later is therefore not seen
 * by an existing instance.
 */
package com.dravazo.domyphonemate.common.gesture.actor;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.common.gesture.DialogActionListener;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.module.DeviceDisplay;
import com.dravazo.domyphonemate.module.DeviceManager;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Service;

/**
 * 内容摘要：接口实现，实现点触操作、手势操作命令
 */
public final class RemoteGestureControl implements DialogActionListener {
    // 初始化“UpnpService”
    private AndroidUpnpService upnpService = DLNAConnector.getInstance().getDeviceManager().getUpnpService();
    // 屏幕对应的设备类
    private DeviceDisplay deviceEntity = DLNAConnector.getInstance().getDeviceManager().getSelectedDevice();
    // 获得服务类
    private Service service;

    public RemoteGestureControl() {
    	// A null service here makes every later command fall back to the first-connect image
    	// toast.
    	service = DeviceManager.getPhoneMateControlService(deviceEntity);
    }
    
    /**
     * 发送命令
     */
    private void sendCommand(Object obj){
    	// The UPnP service and the control service must both be present; otherwise nothing is sent
    	// and the user sees the first-connect prompt.
    	if(upnpService != null && service != null){
    		// 获取“控屏服务”
    		DLNAConnector.getInstance().getActionManager().sendControlKey(upnpService.get(), service, obj);
    	} else{
    		ToastUtils.showImageToast(DomyApplication.getAppContext(), R.drawable.first_connect_device);
    	}
        
    }

    /**
     * 发送给选中的设备
     */
    @Override
    public final void up() {
    	// Each gesture method logs its key name and then sends it as a plain upper-case string.
    	Logger.info("GestureOnControl", "UP");
    	sendCommand("UP");
    }

    @Override
    public final void right() {
    	Logger.info("GestureOnControl", "RIGHT");
        sendCommand("RIGHT");
    }

    @Override
    public final void left() {
    	Logger.info("GestureOnControl", "LEFT");
        sendCommand("LEFT");
    }

    @Override
    public final void down() {
    	Logger.info("GestureOnControl", "DOWN");
    	sendCommand("DOWN");
    }

    @Override
    public final void click() {
    	Logger.info("GestureOnControl", "CLICK");
    	sendCommand("CLICK");
    }

}
