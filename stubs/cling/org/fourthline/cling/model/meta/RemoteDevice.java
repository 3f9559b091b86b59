/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device {

    public RemoteDevice(org.jupnp.model.meta.RemoteDevice device) {
        super(device);
    }

    @Override
    public DeviceIdentity getIdentity() {
        return new RemoteDeviceIdentity(((org.jupnp.model.meta.RemoteDevice) device).getIdentity());
    }
}
