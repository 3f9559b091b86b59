package com.dravazo.domyphonemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dravazo.domyphonemate.activity.GuideActivity;
import com.dravazo.domyphonemate.activity.MainActivity;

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
