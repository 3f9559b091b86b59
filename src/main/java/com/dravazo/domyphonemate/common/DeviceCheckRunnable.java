/*
 * Polls the selected DLNA device every 30 seconds while DomyApplication.deviceCheckRunning is
 * true, to notice when the television stops answering. Each round records the selected device as
 * lastConnectedDevice and sends an HTTP request to its descriptor URL. An IOException counts as a
 * lost device. If the same device is still selected, it is deselected, a disconnect broadcast is
 * sent, the UPnP registry is cleared and a new search starts.
 */
package com.dravazo.domyphonemate.common;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.utils.Logger;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;

final class DeviceCheckRunnable implements Runnable {
    @Override
    public final void run() {
        while (DomyApplication.deviceCheckRunning) {
            try {
                // The sleep comes first, so the first check happens 30 seconds after the thread
                // starts. An interrupt is only logged, and the loop goes on.
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //检测lastConnectedDevice是否可用
            if (null != DLNAConnector.getInstance().getDeviceManager().getSelectedDevice()) {
                RemoteDeviceIdentity identity = (RemoteDeviceIdentity) DLNAConnector.getInstance().getDeviceManager().getSelectedDevice().getDevice().getIdentity();
                DomyApplication.lastConnectedDevice = DLNAConnector.getInstance().getDeviceManager().getSelectedDevice();
                if (null != identity) {
                    URL url = identity.getDescriptorURL();
                    HttpURLConnection httpURLConnection = null;

                    try {
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setReadTimeout(25000);
                        httpURLConnection.setConnectTimeout(25000);
                        // Any response code, including an error status, counts as reachable and is
                        // only logged. Only an exception while connecting or reading leads to a
                        // disconnect.
                        int responseCode = httpURLConnection.getResponseCode();
                        Logger.info("DomyApplication", "ResponseCode=" + responseCode);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.info("DomyApplication", "checkDeviceUrl urlConnection exception");
                        // The request can take up to 50 seconds across both timeouts, so this
                        // checks that the selection did not change in the meantime before clearing
                        // it.
                        if (DomyApplication.lastConnectedDevice != null && DomyApplication.lastConnectedDevice.equals(DLNAConnector.getInstance().getDeviceManager().getSelectedDevice())) {
                            DLNAConnector.getInstance().getDeviceManager().setSelectedDevice(null);
                            //广播
                            DomyApplication.sendDeviceDisconnect();
                            AndroidUpnpService androidUpnpService = DLNAConnector.getInstance().getDeviceManager().getUpnpService();
                            if (androidUpnpService != null) {
                                Logger.info("DomyApplication","checkDeviceUrl search device again");
                                try {
                                    //重置设备服务
                                    DLNAConnector.getInstance().getDeviceManager().getUpnpService().getRegistry().removeAllRemoteDevices();
                                    DLNAConnector.getInstance().getDeviceManager().getUpnpService().getControlPoint().search();
                                    // This only turns off deviceSearchEnabled for 40 seconds
                                    // through DeviceSearchDelayRunnable; it starts no checking
                                    // thread.
                                    DomyApplication.startDeviceCheck();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    Logger.info("DomyApplication","checkDeviceUrl upnpservice search exception");
                                }
                            }

                        }
                    } finally {
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    }
                }
            }
        }
    }
}
