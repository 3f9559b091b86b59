/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;
import org.jupnp.UpnpServiceImpl;

/**
 * Runs the UPnP stack for as long as the service lives; bound clients get it through the binder.
 */
public class AndroidUpnpServiceImpl extends Service {

    protected org.jupnp.UpnpService upnpService;
    protected final Binder binder = new LocalBinder();

    public AndroidUpnpServiceImpl() {
    }

    protected UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        upnpService = new UpnpServiceImpl(createConfiguration());
        upnpService.startup();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }

    protected class LocalBinder extends Binder implements AndroidUpnpService {

        @Override
        public UpnpService get() {
            return new UpnpService(upnpService);
        }

        @Override
        public Registry getRegistry() {
            return Registry.of(upnpService.getRegistry());
        }

        @Override
        public ControlPoint getControlPoint() {
            return new ControlPoint(upnpService.getControlPoint());
        }
    }
}
