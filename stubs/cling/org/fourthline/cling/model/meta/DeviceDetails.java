/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.meta;

public class DeviceDetails {

    private final org.jupnp.model.meta.DeviceDetails details;

    public DeviceDetails(org.jupnp.model.meta.DeviceDetails details) {
        this.details = details;
    }

    public String getFriendlyName() {
        return details.getFriendlyName();
    }
}
