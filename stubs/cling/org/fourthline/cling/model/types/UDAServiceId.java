/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.types;

public class UDAServiceId extends org.jupnp.model.types.UDAServiceId {

    public UDAServiceId(String id) {
        super(id);
    }
}
