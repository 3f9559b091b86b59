/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.message;

public class UpnpResponse {

    private final org.jupnp.model.message.UpnpResponse response;

    public UpnpResponse(org.jupnp.model.message.UpnpResponse response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
