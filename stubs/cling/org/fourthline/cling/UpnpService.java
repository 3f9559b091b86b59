/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;

public class UpnpService {

    private final org.jupnp.UpnpService upnpService;

    public UpnpService(org.jupnp.UpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public ControlPoint getControlPoint() {
        return new ControlPoint(upnpService.getControlPoint());
    }
}
