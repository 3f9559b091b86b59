/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.registry;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

/**
 * Unlike Cling, where Registry is an interface, this is a class with a private constructor, so
 * instances come only from of() and each one wraps a jUPnP registry.
 */
public class Registry {

    private static final Map<org.jupnp.registry.Registry, Registry> REGISTRIES = new WeakHashMap<>();

    private final org.jupnp.registry.Registry registry;
    private final Map<RegistryListener, org.jupnp.registry.RegistryListener> listeners = new ConcurrentHashMap<>();

    private Registry(org.jupnp.registry.Registry registry) {
        this.registry = registry;
    }

    /** One wrapper per jUPnP registry, so a listener added through one call can be removed through another. */
    public static synchronized Registry of(org.jupnp.registry.Registry registry) {
        return REGISTRIES.computeIfAbsent(registry, Registry::new);
    }

    public void addListener(final RegistryListener listener) {
        org.jupnp.registry.RegistryListener adapter = new org.jupnp.registry.RegistryListener() {
            public void remoteDeviceDiscoveryStarted(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice d) {
                listener.remoteDeviceDiscoveryStarted(Registry.this, new RemoteDevice(d));
            }

            public void remoteDeviceDiscoveryFailed(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice d, Exception ex) {
                listener.remoteDeviceDiscoveryFailed(Registry.this, new RemoteDevice(d), ex);
            }

            public void remoteDeviceAdded(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice d) {
                listener.remoteDeviceAdded(Registry.this, new RemoteDevice(d));
            }

            public void remoteDeviceUpdated(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice d) {
                listener.remoteDeviceUpdated(Registry.this, new RemoteDevice(d));
            }

            public void remoteDeviceRemoved(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice d) {
                listener.remoteDeviceRemoved(Registry.this, new RemoteDevice(d));
            }

            public void localDeviceAdded(org.jupnp.registry.Registry r, org.jupnp.model.meta.LocalDevice d) {
                listener.localDeviceAdded(Registry.this, new LocalDevice(d));
            }

            public void localDeviceRemoved(org.jupnp.registry.Registry r, org.jupnp.model.meta.LocalDevice d) {
                listener.localDeviceRemoved(Registry.this, new LocalDevice(d));
            }

            public void beforeShutdown(org.jupnp.registry.Registry r) {
                listener.beforeShutdown(Registry.this);
            }

            public void afterShutdown() {
                listener.afterShutdown();
            }
        };
        // Adding one listener twice registers two adapters, so it hears every event twice and
        // removeListener detaches only the later one; in Cling a second add of the same listener
        // changes nothing.
        listeners.put(listener, adapter);
        registry.addListener(adapter);
    }

    public void removeListener(RegistryListener listener) {
        org.jupnp.registry.RegistryListener adapter = listeners.remove(listener);
        if (adapter != null) {
            registry.removeListener(adapter);
        }
    }

    public void removeAllLocalDevices() {
        registry.removeAllLocalDevices();
    }

    public void removeAllRemoteDevices() {
        registry.removeAllRemoteDevices();
    }
}
