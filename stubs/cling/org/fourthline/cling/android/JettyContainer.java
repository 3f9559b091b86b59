/*
 * Stand-in for the Cling UPnP library (not served by any registry): the servlet container of one
 * UPnP stack. jUPnP's own Jetty container is a process-wide singleton whose connectors report the
 * asked-for port (0) instead of the one opened; this one belongs to a single stack and reports the
 * port it really listens on, so each stack advertises a reachable descriptor URL.
 */
package org.fourthline.cling.android;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import javax.servlet.Servlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.jupnp.transport.spi.ServletContainerAdapter;

final class JettyContainer implements ServletContainerAdapter {

    private final Server server = new Server();

    @Override
    public void setExecutorService(ExecutorService executorService) {
    }

    @Override
    public synchronized int addConnector(String host, int port) throws IOException {
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(host);
        connector.setPort(port);
        connector.open();
        server.addConnector(connector);
        return connector.getLocalPort();
    }

    @Override
    public synchronized void registerServlet(String contextPath, Servlet servlet) {
        if (server.getHandler() != null) {
            return;
        }
        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        if (contextPath != null && !contextPath.isEmpty()) {
            handler.setContextPath(contextPath);
        }
        handler.addServlet(new ServletHolder(servlet), "/*");
        server.setHandler(handler);
    }

    @Override
    public synchronized void startIfNotRunning() {
        if (!server.isStarted() && !server.isStarting()) {
            try {
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public synchronized void stopIfRunning() {
        if (!server.isStopped() && !server.isStopping()) {
            try {
                server.stop();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
