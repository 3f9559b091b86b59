/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.meta;

import java.net.URL;

public class RemoteDeviceIdentity extends DeviceIdentity {

    public RemoteDeviceIdentity(org.jupnp.model.meta.RemoteDeviceIdentity identity) {
        super(identity);
    }

    public URL getDescriptorURL() {
        return ((org.jupnp.model.meta.RemoteDeviceIdentity) identity).getDescriptorURL();
    }
}
