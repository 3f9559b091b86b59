/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.controlpoint;

import java.util.concurrent.Future;

public class ControlPoint {

    private final org.jupnp.controlpoint.ControlPoint controlPoint;

    public ControlPoint(org.jupnp.controlpoint.ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    /** Searches for all devices (ssdp:all). */
    public void search() {
        controlPoint.search();
    }

    public Future execute(ActionCallback callback) {
        return controlPoint.execute(callback.bind());
    }
}
