/*
 * Watches Wi-Fi broadcasts. WIFI_STATE_CHANGED_ACTION only logs when Wi-Fi is disabling or
 * disabled. NETWORK_STATE_CHANGED_ACTION logs each connection state and shows a wifi-disconnect
 * image toast when the state is DISCONNECTED. The two checks are separate ifs, so every intent is
 * tested against both actions.
 */
package com.dravazo.domyphonemate.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

/**
 * 内容摘要：监听网络变化状态<br>
 */

public class WifiConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    Logger.info("WifiConnectionChangeReceiver", "Wifi发生变化");  
	    if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {   
	        //这个监听wifi的打开与关闭，与wifi的连接无关  
	        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);   
	        // The default of 0 equals WIFI_STATE_DISABLING, so an intent without the extra is
	        // logged as DISABLING.
	        switch (wifiState) {   
	        case WifiManager.WIFI_STATE_DISABLED:   
	                Log.e("WifiConnectionChangeReceiver", "DISABLED");   
	            break;   
	        case WifiManager.WIFI_STATE_DISABLING:   
	                Log.e("WifiConnectionChangeReceiver", "DISABLING");   
	            break;   
	        default:   
	            break;   
	        }   
	    }   
	    if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {   
	        //这个监听wifi的连接状态即是否连上了一个有效无线路由
		    Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);   
	        // If the network-info extra is missing, the state handling is skipped entirely.
	        if (null != parcelableExtra) {   
	            NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;   
	            NetworkInfo.State state = networkInfo.getState();   
	            switch (state) {
				case CONNECTED:
					Log.e("WifiConnectionChangeReceiver", "CONNECTED");
					//wifi连接状态
					break;
				case CONNECTING:
					Log.e("WifiConnectionChangeReceiver", "CONNECTING");
					break;
				// DISCONNECTED is the only state the user sees; the others are only logged. The
				// toast appears again for each disconnected broadcast delivered.
				case DISCONNECTED:
					Log.e("WifiConnectionChangeReceiver", "DISCONNECTED");
					//wifi未连接状态
					ToastUtils.showImageToast(context, R.drawable.wifi_disconnect);
					break;
				case DISCONNECTING:
					Log.e("WifiConnectionChangeReceiver", "DISCONNECTING");
					break;
				case SUSPENDED:
					Log.e("WifiConnectionChangeReceiver", "SUSPENDED");
					break;
				case UNKNOWN:
					Log.e("WifiConnectionChangeReceiver", "UNKNOWN");
					break;
				default:
					break;
				}
	        }   
	    }   
	}

}
