package com.dravazo.domyphonemate.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.StandInBox;
import com.dravazo.domyphonemate.StandInServer;
import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.activity.DeviceControlActivity;
import com.dravazo.domyphonemate.activity.MainActivity;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.module.DeviceDisplay;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.view.guesterviewpager.TVViewPager;
import com.dravazo.domyphonemate.view.tvlist.impl.TopListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TV tab of the main screen, from the app's start, against the stand-in server and box. */
@RunWith(RobolectricTestRunner.class)
public class TelevisionTabTest {

    @ClassRule
    public static final StandInServer stub = new StandInServer();
    @ClassRule
    public static final StandInBox stand = new StandInBox();
    private MainActivity main;

    @Before
    public void start() {
        AppLauncher.connectUpnpService();
        main = AppLauncher.launchMain();
        AppLauncher.waitUntil("both channel lists", () -> names(list("cctv")).size() > 3 && names(list("tv")).size() > 3);
    }

    @After
    public void stop() {
        AppLauncher.disconnectUpnpService();
    }

    /** The channel list of a tab, found by the type of its first channel. */
    private TopListView list(String type) {
        for (TopListView list : AppLauncher.views(main.getWindow().getDecorView(), TopListView.class)) {
            List<String> names = names(list);
            if (!names.isEmpty() && names.get(0).startsWith("CCTV") == type.equals("cctv")) {
                return list;
            }
        }
        return null;
    }

    private static List<View> rows(TopListView list) {
        List<View> rows = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.textview_tv_item_channel) != null) {
                    rows.add(list.getChildAt(i));
                }
            }
        }
        return rows;
    }

    /** The channels the list holds, in order. */
    private static List<String> names(TopListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ChannelsEntity.ChannelEntity) {
                names.add(((ChannelsEntity.ChannelEntity) item).getName());
            }
        }
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private TelevisionListFragment fragment(TopListView list) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TelevisionListFragment && ((TelevisionListFragment) fragment).listView == list) {
                return (TelevisionListFragment) fragment;
            }
        }
        throw new AssertionError("no fragment");
    }

    @Test
    public void channelsAreListedInTheirOrderWithTheirProgrammes() {
        List<String> cctv = names(list("cctv"));
        assertEquals("CCTV-1 综合", cctv.get(0));
        assertTrue(cctv.toString(), cctv.indexOf("CCTV-5 体育") < cctv.indexOf("CCTV-10 科教"));
        List<String> tv = names(list("tv"));
        assertFalse("left out of the snapshot", tv.contains("深圳卫视"));
        assertEquals("北京卫视", tv.get(0));

        View row = rows(list("cctv")).get(0);
        AppLauncher.waitUntil("the programmes", () -> !text(row, R.id.textview_tv_item_program_current).equals(main.getString(R.string.loading)));
        assertTrue(text(row, R.id.textview_tv_item_time).matches("\\d\\d:\\d\\d"));
        assertFalse(text(row, R.id.textview_tv_item_program_next).isEmpty());
        assertTrue(((ProgressBar) row.findViewById(R.id.view_progress_bar)).getMax() > 0);
    }

    @Test
    public void pullToRefreshStampsTheTimeAndReportsFailure() throws Exception {
        TopListView list = list("tv");
        TelevisionListFragment fragment = fragment(list);
        fragment.onRefresh();
        AppLauncher.waitUntil("the refresh time", () -> main.getSharedPreferences("television_update_time", 0).contains("tv"));
        TextView updatedAt = (TextView) list.findViewById(R.id.pull_to_refresh_updated_at);
        assertTrue(updatedAt.getText().toString().startsWith("最后更新时间"));

        // Without the channel snapshot of this run, the refreshed list is shown unfiltered.
        DomyApplication.tvFrames = null;
        fragment.onRefresh();
        AppLauncher.waitUntil("the unfiltered channels", () -> names(list).contains("深圳卫视"));

        stub.whileDown(() -> {
            fragment.onRefresh();
            AppLauncher.waitUntil("the failure", () -> AppLauncher.imageToast() == R.drawable.refresh_failed);
        });
    }

    @Test
    public void aPinnedChannelComesFirstUntilUnpinned() {
        TopListView list = list("cctv");
        View row = rows(list).get(2);
        String channel = text(row, R.id.textview_tv_item_channel);
        row.findViewById(R.id.imagebutton_tv_item_top).performClick();
        AppLauncher.runFor(Duration.ofSeconds(1));
        AppLauncher.waitUntil("the pinned row first", () -> names(list).get(0).equals(channel));

        rows(list).get(0).findViewById(R.id.imagebutton_tv_item_top).performClick();
        AppLauncher.runFor(Duration.ofSeconds(1));
        AppLauncher.waitUntil("the order back", () -> names(list).indexOf(channel) == 2);
    }

    @Test
    public void tappingAChannelPushesItsStreamToTheBox() {
        TopListView list = list("cctv");
        View row = rows(list).get(0);
        AppLauncher.waitUntil("the stream address", () -> {
            list.performItemClick(row, list.getPositionForView(row), 0);
            return AppLauncher.imageToast() == R.drawable.first_connect_device;
        });

        AppLauncher.waitUntil("the box", () -> !DLNAConnector.getInstance().getDeviceManager().getDevices().isEmpty());
        DeviceDisplay device = DLNAConnector.getInstance().getDeviceManager().getDevices().get(0);
        DLNAConnector.getInstance().getDeviceManager().setSelectedDevice(device);
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppLauncher.waitUntil("the channel on the box", () -> stand.box.received.contains("PLAY TVCHANNEL http://127.0.0.1/live/cctv1.m3u8"));
    }

    @Test
    public void aLeftSwipeOnTheSecondPageOpensTheRemote() {
        TVViewPager pager = AppLauncher.views(main.getWindow().getDecorView(), TVViewPager.class).get(0);
        pager.setCurrentItem(1);
        AppLauncher.idle();
        AppLauncher.swipe(pager, 250, 200, 50, 210);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotEquals(null, intent);
        assertTrue(intent.getComponent() != null && intent.getComponent().getClassName().equals(DeviceControlActivity.class.getName())
                || "com.dravazo.domyphonemate.device_control".equals(intent.getAction()));
    }
}
