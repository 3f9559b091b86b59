/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.model.meta;

public class Service {

    private final org.jupnp.model.meta.Service service;

    public Service(org.jupnp.model.meta.Service service) {
        this.service = service;
    }

    /** The named action; like Cling, an unknown name is an IllegalArgumentException. */
    public Action getAction(String name) {
        org.jupnp.model.meta.Action action = service.getAction(name);
        if (action == null) {
            throw new IllegalArgumentException("No action named " + name + " in " + service);
        }
        return new Action(action);
    }
}
