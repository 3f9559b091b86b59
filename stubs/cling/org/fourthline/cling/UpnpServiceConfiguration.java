/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling;

public interface UpnpServiceConfiguration extends org.jupnp.UpnpServiceConfiguration {
}
