package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.R;

import android.app.Activity;

import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.stubs.mediaserver.MediaServer;
import com.dravazo.stubs.tvbox.TvBox;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start (mvn test -Dtest=AppStart -Dquiet.tests=false): the stand-in media server and
 * TV box, then the app from its launcher activity through the guide to the main screen and its
 * film tab, each screen printed and saved under target/screens/. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MediaServer server = MediaServer.start(MediaServer.DEFAULT_PORT);
        TvBox box = new TvBox(TvBox.DEFAULT_NAME);
        try {
            AppLauncher.connectUpnpService();
            Activity guide = AppLauncher.launch();
            ((android.support.v4.view.ViewPager) guide.findViewById(R.id.vp_help)).setCurrentItem(3);
            AppLauncher.runFor(Duration.ofSeconds(1));
            AppLauncher.show(guide);
            guide.findViewById(R.id.gudie_coming).performClick();
            MainActivity main = AppLauncher.next(guide);
            AppLauncher.waitUntil("the channels and the box",
                    () -> AppLauncher.visibleTexts(main).contains("CCTV-1 综合")
                            && !DLNAConnector.getInstance().getDeviceManager().getDevices().isEmpty());
            main.centerView.performClick();
            AppLauncher.runFor(Duration.ofSeconds(1));
            AppLauncher.show(main);
            main.centerView.performClick();
            main.findViewById(R.id.tab_film).performClick();
            AppLauncher.runFor(Duration.ofSeconds(1));
            AppLauncher.show(main, "MainActivity-film");
        } finally {
            box.stop();
            server.stop();
        }
    }
}
