package com.dravazo.domyphonemate;

import com.dravazo.stubs.mediaserver.MediaServer;

import org.junit.rules.ExternalResource;

/** The stand-in media server on the app's configured port, for the tests of one class. */
public final class StandInServer extends ExternalResource {

    public MediaServer server;

    @Override
    protected void before() throws Throwable {
        server = MediaServer.start(MediaServer.DEFAULT_PORT);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the check while the server is down, then brings it back. */
    public void whileDown(ThrowingRunnable check) throws Exception {
        server.stop();
        try {
            check.run();
        } finally {
            server = MediaServer.start(MediaServer.DEFAULT_PORT);
        }
    }

    public interface ThrowingRunnable {
        void run() throws Exception;
    }
}
