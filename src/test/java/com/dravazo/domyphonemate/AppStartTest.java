package com.dravazo.domyphonemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dravazo.domyphonemate.activity.GuideActivity;
import com.dravazo.domyphonemate.activity.MainActivity;
import com.dravazo.stubs.mediaserver.MediaServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static MediaServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MediaServer.start(MediaServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreenListsChannels() {
        AppLauncher.connectUpnpService();
        Activity guide = AppLauncher.launch();
        assertEquals(GuideActivity.class, guide.getClass());

        Activity main = AppLauncher.launch();
        assertEquals(MainActivity.class, main.getClass());
        AppLauncher.waitUntil("the CCTV channels", () -> AppLauncher.visibleTexts(main).contains("CCTV-1 综合"));
        AppLauncher.show(main);
        assertTrue(AppLauncher.visibleTexts(main).toString(), AppLauncher.visibleTexts(main).contains("CCTV-2 财经"));
    }
}
