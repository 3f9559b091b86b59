/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.meta;

import org.jupnp.model.types.ServiceId;

public class Device {

    protected final org.jupnp.model.meta.Device device;

    public Device(org.jupnp.model.meta.Device device) {
        this.device = device;
    }

    /** The one service with this id in the device tree, or null (none, or more than one). */
    public Service findService(ServiceId serviceId) {
        org.jupnp.model.meta.Service service = device.findService(serviceId);
        return service == null ? null : new Service(service);
    }

    public boolean isFullyHydrated() {
        return device.isFullyHydrated();
    }

    public DeviceDetails getDetails() {
        return new DeviceDetails(device.getDetails());
    }

    public DeviceIdentity getIdentity() {
        return new DeviceIdentity(device.getIdentity());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && device.equals(((Device) o).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @Override
    public String toString() {
        return device.toString();
    }
}
