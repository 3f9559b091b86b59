/*
 * Stand-in for the Cling UPnP library (not served by any registry): only the members this app
 * calls, handing the UPnP work on to jUPnP.
 */
package org.fourthline.cling.android;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.impl.ServletStreamServerConfigurationImpl;
import org.jupnp.transport.impl.ServletStreamServerImpl;
import org.jupnp.transport.impl.jetty.JettyStreamClientImpl;
import org.jupnp.transport.impl.jetty.StreamClientConfigurationImpl;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

/**
 * Binds the stack to the loopback interface, the only one of the network namespace it runs in,
 * with a servlet container of its own.
 */
public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration
        implements UpnpServiceConfiguration {

    public AndroidUpnpServiceConfiguration() {
        // Any free port for the descriptor and SOAP server, as Cling's Android configuration does.
        super(0, NetworkAddressFactoryImpl.DEFAULT_MULTICAST_RESPONSE_LISTEN_PORT, false);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        return new ServletStreamServerImpl(new ServletStreamServerConfigurationImpl(new JettyContainer(),
                networkAddressFactory.getStreamListenPort()));
    }

    /**
     * jUPnP's Jetty client, except that a request cut off by the stack's shutdown, whose exception
     * has no message, is not logged: jUPnP's own logging would throw on it, on a stack thread.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public StreamClient createStreamClient() {
        return new JettyStreamClientImpl(new StreamClientConfigurationImpl(getSyncProtocolExecutorService())) {
            @Override
            protected boolean logExecutionException(Throwable t) {
                return t.getMessage() != null && super.logExecutionException(t);
            }
        };
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            @Override
            protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                return iface.isUp() && iface.isLoopback();
            }

            @Override
            protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                return address instanceof java.net.Inet4Address;
            }
        };
    }
}
