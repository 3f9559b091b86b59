/*
 * Checks that a normal launch reaches the main screen and that it lists channels from the media
 * server, which the class rule keeps running for the whole class.
 */
package com.dravazo.domyphonemate;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @ClassRule
    public static final StandInServer stub = new StandInServer();


    @Test
    public void theMainScreenListsChannels() {
        AppLauncher.connectUpnpService();
        Activity main = AppLauncher.launchMain();
        // The channel names arrive over the network, so the first is awaited before the second is
        // required.
        AppLauncher.waitUntil("the CCTV channels", () -> AppLauncher.visibleTexts(main).contains("CCTV-1 综合"));
        AppLauncher.show(main);
        assertTrue(AppLauncher.visibleTexts(main).toString(), AppLauncher.visibleTexts(main).contains("CCTV-2 财经"));
    }
}
