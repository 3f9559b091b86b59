/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.meta;

public class Action {

    public final org.jupnp.model.meta.Action action;

    public Action(org.jupnp.model.meta.Action action) {
        this.action = action;
    }
}
