/*
 * Stand-in for the TV set-top box (a device, not rebuilt here): a UPnP device on the loopback
 * interface offering PhoneMateControlService, the one service the app drives. It prints every key
 * and play request it receives and keeps them for whoever started it.
 */
package com.dravazo.stubs.tvbox;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.ManufacturerDetails;
import org.jupnp.model.meta.ModelDetails;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;

public final class TvBox {

    public static final String DEFAULT_NAME = "Living room TV";

    /** Every call received, as "KEY <controlKey>" or "PLAY <videoType> <videoUrl>". */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final String name;
    private final UpnpService upnpService;

    @SuppressWarnings("unchecked")
    public TvBox(String name) throws Exception {
        this.name = name;
        LocalService<PhoneMateControlService> service = new AnnotationLocalServiceBinder().read(PhoneMateControlService.class);
        service.setManager(new DefaultServiceManager<PhoneMateControlService>(service, null) {
            @Override
            protected PhoneMateControlService createServiceInstance() {
                return new PhoneMateControlService(TvBox.this);
            }
        });
        LocalDevice device = new LocalDevice(new DeviceIdentity(new UDN(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)))),
                new UDADeviceType("PhoneMateBox", 1),
                new DeviceDetails(name, new ManufacturerDetails("stand-in"), new ModelDetails("TV box stand-in")),
                service);
        upnpService = new UpnpServiceImpl(new AndroidUpnpServiceConfiguration());
        upnpService.startup();
        upnpService.getRegistry().addDevice(device);
        System.out.println("[tv box] \"" + name + "\" is on the network");
    }

    void record(String call) {
        System.out.println("[tv box] \"" + name + "\" received " + call);
        received.add(call);
    }

    /** Says goodbye on the network and stops. */
    public void stop() {
        upnpService.shutdown();
        System.out.println("[tv box] \"" + name + "\" is off");
    }
}
