/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.meta;

public class DeviceIdentity {

    protected final org.jupnp.model.meta.DeviceIdentity identity;

    public DeviceIdentity(org.jupnp.model.meta.DeviceIdentity identity) {
        this.identity = identity;
    }

    @Override
    public String toString() {
        return identity.toString();
    }
}
