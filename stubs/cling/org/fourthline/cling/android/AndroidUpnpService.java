/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {

    UpnpService get();

    Registry getRegistry();

    ControlPoint getControlPoint();
}
