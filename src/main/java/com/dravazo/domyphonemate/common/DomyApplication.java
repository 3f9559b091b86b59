/*
 * Application subclass that keeps app-wide state in static fields and offers static helpers used
 * across screens. onCreate stores the application context, installs CrashHandler and registers the
 * Wi-Fi receiver while starting the DeviceCheckRunnable thread. Category data flows through
 * startCategoryLoad, CategoryLoadThread, requestCategories, CategoryListCallback and
 * CategoryCacheRunnable, and categoryLoaded is false while a load runs. Device state is shared
 * with the DLNA classes: pushVideo sends to the selected device, and the check thread clears that
 * device when it stops answering. Many helpers use appContext, so they need onCreate to have run.
 */
package com.dravazo.domyphonemate.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.receiver.WifiConnectionChangeReceiver;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.module.DeviceDisplay;
import com.dravazo.domyphonemate.module.DeviceManager;
import com.dravazo.domyphonemate.service.MediaService;
import com.dravazo.domyphonemate.service.dao.impl.CategoryAreaDao;
import com.dravazo.domyphonemate.service.dao.impl.CategoryTagDao;
import com.dravazo.domyphonemate.service.dao.impl.CategoryYearDao;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity.ChannelEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;
import com.dravazo.domyphonemate.view.imageview.HttpImageCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.Service;
import org.json.JSONObject;

/**
 * 主要存储应用级的数据
 */
public class DomyApplication extends Application {

    /**
     * Filled either from the database by CategoryLoadThread or from the server by
     * CategoryListCallback; it is null until one of them assigns it.
     */
    public static List<VideoCategoryTotalEntity> categoryList;

    public static Map<String, Drawable> drawableCache = new HashMap<String, Drawable>();
    public static Drawable pullDownDrawable;
    public static Drawable pullUpDrawable;
    public static JSONObject tvFrames = null;//电视频道过滤，不为空时需要对频道列表进行过滤
    private static Context appContext;
    private static HttpImageCache imageCache = new HttpImageCache();
    private static WifiConnectionChangeReceiver wifiReceiver;
    public static List<DeviceDisplay> devices = new ArrayList<DeviceDisplay>();
    /**
     * Set to false by startDeviceCheck and back to true 40 seconds later by
     * DeviceSearchDelayRunnable.
     */
    public static boolean deviceSearchEnabled = true;
    /**
     * DeviceCheckRunnable loops while this is true, and it checks the flag only after each
     * 30-second sleep.
     */
    public static boolean deviceCheckRunning = true;
    /**
     * DeviceCheckRunnable writes this on each round from the selected device and uses it to tell
     * whether the selection changed during a failed check.
     */
    public static DeviceDisplay lastConnectedDevice = null;
    /**
     * Set when bindReceiver registers and cleared before unregistering, so unbindReceiver
     * unregisters at most once per registration.
     */
    private static boolean receiverRegistered = false;
    /**
     * The one device check thread; a new one starts only after it has ended.
     */
    private static Thread deviceCheckThread;

    public static CategoryAreaDao areaDao;
    public static CategoryTagDao tagDao;
    public static CategoryYearDao yearDao;

    /**
     * True means no load is in progress. startCategoryLoad clears it; CategoryCacheRunnable, or a
     * final failure in CategoryListCallback, sets it again.
     */
    public static boolean categoryLoaded = true;
    /**
     * Counts failed attempts since the last success and is shared by both failure handlers of
     * CategoryListCallback.
     */
    static int categoryRequestCount = 0;

    /**
     * 过滤电视频道
     */
    @SuppressWarnings("deprecation")
    public static ChannelsEntity filterChannels(ChannelsEntity entity) {
        // Without a filter, the entity is returned as is. With one, its channel list is changed in
        // place and the same entity is returned.
        if (tvFrames != null) {
            List<ChannelEntity> channelList = entity.getChannels();
            List<ChannelEntity> removeList = new ArrayList<ChannelsEntity.ChannelEntity>();
            for (ChannelEntity channelEntity : channelList) {
                String code = channelEntity.getCode();
                Logger.debug("DomyApplication", "tvFrames.isNull(" + code + ") == " + tvFrames.isNull(code));
                // isNull is true when the code is missing from tvFrames or maps to JSON null, so
                // only listed codes stay. With tvFrames {"a":1} and channels a and b, b is
                // removed.
                if (tvFrames.isNull(code)) {
                    removeList.add(channelEntity);
                }
            }
            // Removals are collected first and applied after the loop, because removing while
            // iterating would throw ConcurrentModificationException.
            channelList.removeAll(removeList);
            entity.setChannels(channelList);
        }
        return entity;
    }

    public static void initDaos() {
        // Each DAO is created only on its first call, and appContext must already be set by
        // onCreate.
        if (areaDao == null) {
            areaDao = CategoryAreaDao.FACTORY.create(appContext);
        }

        if (tagDao == null) {
            tagDao = CategoryTagDao.FACTORY.create(appContext);
        }

        if (yearDao == null) {
            yearDao = CategoryYearDao.FACTORY.create(appContext);
        }
    }

    /**
     * 更新视频的分类筛选信息
     */
    public static void requestCategories(String categoryType) {
        // 异步回调
        MediaService mediaService = new MediaService(appContext);
        // Each call builds a new service and callback. The result arrives later in
        // CategoryListCallback, which may call this again to retry.
        mediaService.fetchVideoCategories(new CategoryListCallback(), categoryType);
    }

    public static void pushVideo(String url, String type) {
        Logger.info("DomyApplication", "pushVideo--url=" + url);
        Logger.info("DomyApplication", "pushVideo--type=" + type);
        DeviceDisplay connectDeviceDisplay = DLNAConnector.getInstance().getDeviceManager().getSelectedDevice();
        AndroidUpnpService upnpService = DLNAConnector.getInstance().getDeviceManager().getUpnpService();
        // Both a selected device and a bound UPnP service are needed; otherwise an image toast is
        // shown.
        if (null != connectDeviceDisplay && null != upnpService) {
            Service phoneMateControlService = DeviceManager.getPhoneMateControlService(connectDeviceDisplay);
            // The play command is sent only when getPhoneMateControlService finds a service on the
            // device; otherwise the push is only logged.
            if (null != phoneMateControlService) {
                DLNAConnector.getInstance().getActionManager().sendPlay(upnpService.get(), phoneMateControlService, url, type);
            } else {
                Logger.info("DomyApplication", "pushVideo:phoneMateControlService is null");
            }
        } else {
            Logger.info("DomyApplication", "pushVideo:connectDeviceDisplay or upnpService is null");
            ToastUtils.showImageToast(appContext, R.drawable.first_connect_device);
        }
    }

    /**
     * Never returns null. Returns the first entity whose getCategory equals category, or an empty
     * new entity when nothing matches or the list is not loaded. category must not be null.
     */
    public static VideoCategoryTotalEntity getCategoryTotal(String category) {
        // A fresh empty entity is made on each call, so changes to a not-found result never reach
        // categoryList.
        VideoCategoryTotalEntity videoCategoryTotalEntity = new VideoCategoryTotalEntity();
        if (null != categoryList && categoryList.size() > 0) {
            int size = categoryList.size();
            for (int i = 0; i < size; i++) {
                VideoCategoryTotalEntity entity = categoryList.get(i);
                if (category.equals(entity.getCategory())) {
                    videoCategoryTotalEntity = entity;
                    break;
                }
            }
        }
        return videoCategoryTotalEntity;
    }

    public static void startCategoryLoad() {
        // Cleared before the thread starts, so readers see the load as running at once.
        categoryLoaded = false;
        new CategoryLoadThread().start();
    }

    public static void startDeviceCheck() {
        // This only blocks device search for 40 seconds. DeviceCheckRunnable itself is started by
        // bindReceiver.
        deviceSearchEnabled = false;
        new Thread(new DeviceSearchDelayRunnable()).start();
    }

    public static void loadDrawables() {
        // Both drawables are reloaded if either one is missing.
        if (null == pullDownDrawable || null == pullUpDrawable) {
            pullDownDrawable = appContext.getResources().getDrawable(R.drawable.pull_down);
            pullUpDrawable = appContext.getResources().getDrawable(R.drawable.pull_up);
        }
    }

    /*
     *发送广播查找设备成功的广播
     */
    public static void sendFindDeviceSuccess() {
        Intent actionIntent = new Intent("com.dravazo.domyphonemate.findDeviceSuccess");
        appContext.sendBroadcast(actionIntent);
    }


    /*
     *发送广播disconnect with TV
     */
    public static void sendDeviceDisconnect() {
        Intent actionIntent = new Intent("com.dravazo.domyphonemate.deviceDisconnect");
        appContext.sendBroadcast(actionIntent);
    }


    public static Context getAppContext() {
        return appContext;
    }

    /*
      *解注册wifi接收广播
      */
    public static void unbindReceiver() {
        // Does nothing when onCreate has not built the receiver or when it is not registered.
        if (wifiReceiver != null && receiverRegistered) {
            Logger.info("DomyApplication", "DomyApplication unbindReceiver----");
            receiverRegistered = false;
            appContext.unregisterReceiver(wifiReceiver);
        }
    }

    /*
     *注册wifi接收广播并检测设备：应用创建时，以及Back解注册、停止之后再次启动时
     */
    public static void bindReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // wifiReceiver must already exist; onCreate creates it before its call.
            appContext.registerReceiver(wifiReceiver, intentFilter);
            receiverRegistered = true;
        }
        // Starts device polling until deviceCheckRunning is cleared. A thread still in its sleep
        // from before Back goes on, since deviceCheckRunning is set again.
        if (deviceCheckThread == null || !deviceCheckThread.isAlive()) {
            deviceCheckThread = new Thread(new DeviceCheckRunnable());
            deviceCheckThread.start();
        }
    }

    public static HttpImageCache getImageCache() {
        return imageCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, because bindReceiver and the static helpers use appContext.
        appContext = getApplicationContext();
        //捕获App抛出的异常
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());

        // Created before bindReceiver, which registers this instance.
        wifiReceiver = new WifiConnectionChangeReceiver();
        // A new application has registered nothing yet.
        receiverRegistered = false;
        bindReceiver();
        Logger.info("DomyApplication", "DomyApplication onCreate----");
    }

}
