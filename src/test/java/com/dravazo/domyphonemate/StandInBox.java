package com.dravazo.domyphonemate;

import com.dravazo.stubs.tvbox.TvBox;

import org.junit.rules.ExternalResource;

/** The stand-in TV box "Living room TV" on the network, for the tests of one class. */
public final class StandInBox extends ExternalResource {

    public TvBox box;

    @Override
    protected void before() throws Throwable {
        box = new TvBox(TvBox.DEFAULT_NAME);
    }

    @Override
    protected void after() {
        box.stop();
    }
}
