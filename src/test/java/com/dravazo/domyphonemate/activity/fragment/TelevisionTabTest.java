/*
 * Drives the TV tab of MainActivity under Robolectric, with the StandInServer and StandInBox
 * rules. It covers channel lists and their programmes, pull-to-refresh, pinning, pushing a channel
 * to a box, and the pager swipe that opens the remote. Before each test, start connects the UPnP
 * service, launches the main screen and waits until both TopListViews hold more than three
 * channels; stop disconnects the service after each test. The helpers pick a list by whether its
 * first channel name starts with "CCTV", read its rows or adapter items, and send touch streams
 * through the decor view so that the list's own touch handling sees whole gestures.
 */
package com.dravazo.domyphonemate.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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
    /**
     * Records what the app sends to the box in box.received, which the push test checks.
     */
    @ClassRule
    public static final StandInBox stand = new StandInBox();
    private MainActivity main;

    @Before
    public void start() {
        AppLauncher.connectUpnpService();
        main = AppLauncher.launchMain();
        // Both lists are polled through list(), which returns null until a list has items, so the
        // condition holds only once each kind has loaded.
        AppLauncher.waitUntil("both channel lists", () -> names(list("cctv")).size() > 3 && names(list("tv")).size() > 3);
    }

    @After
    public void stop() {
        AppLauncher.disconnectUpnpService();
    }

    /** The channel list of a tab, found by the type of its first channel. */
    private TopListView list(String type) {
        // A list counts as "cctv" when its first channel starts with "CCTV" and as any other type
        // when it does not, so "tv" means any list that is not CCTV. Returns null when no list has
        // matching items, and names and rows accept that null.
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
                // Only children that hold a channel text view count, which leaves out the
                // pull-to-refresh header and any other non-channel child.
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
        // Reads adapter items, including ones scrolled off screen, and skips anything that is not
        // a ChannelEntity. A null list or adapter gives an empty list.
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

    @Test
    public void channelsAreListedInTheirOrderWithTheirProgrammes() {
        List<String> cctv = names(list("cctv"));
        assertEquals("CCTV-1 综合", cctv.get(0));
        assertTrue(cctv.toString(), cctv.indexOf("CCTV-5 体育") < cctv.indexOf("CCTV-10 科教"));
        List<String> tv = names(list("tv"));
        // The channel is expected to be missing because the list is filtered by this run's channel
        // snapshot. The refresh test shows it once DomyApplication.tvFrames is null.
        assertFalse("left out of the snapshot", tv.contains("深圳卫视"));
        assertEquals("北京卫视", tv.get(0));

        View row = rows(list("cctv")).get(0);
        // The current-programme text starts as the loading string and is replaced once the
        // programmes arrive.
        AppLauncher.waitUntil("the programmes", () -> !text(row, R.id.textview_tv_item_program_current).equals(main.getString(R.string.loading)));
        assertTrue(text(row, R.id.textview_tv_item_time).matches("\\d\\d:\\d\\d"));
        assertFalse(text(row, R.id.textview_tv_item_program_next).isEmpty());
        assertTrue(((ProgressBar) row.findViewById(R.id.view_progress_bar)).getMax() > 0);
    }

    /** A finger put on the list's top and moved down by distance, not lifted; returns the down time. */
    private long pullDown(TopListView list, int distance) {
        View screen = main.getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The finger starts at the middle of the list, 10 px below its top.
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 10;
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 16 ms apart, cover the distance evenly. For example, 300 px gives 15 px
        // per step, ending at y + 300.
        for (int step = 1; step <= 20; step++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x, y + distance * step / 20f, 0));
        }
        return time;
    }

    /** The finger of pullDown held still, then lifted where it is. */
    private void lift(TopListView list, long time, int distance) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 10 + distance;
        View screen = main.getWindow().getDecorView();
        // A last move at the final point, then an up 100 ms later. The down time is the same as in
        // pullDown, so both belong to one gesture.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 600, MotionEvent.ACTION_MOVE, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void pull(TopListView list) {
        lift(list, pullDown(list, 300), 300);
    }

    @Test
    public void pullingTheListDownShowsTheHeaderRefreshesAndStampsTheTime() throws Exception {
        for (TextView title : AppLauncher.views(main.getWindow().getDecorView(), TextView.class)) {
            if (title.getText().toString().equals("卫视")) {
                title.performClick();
            }
        }
        AppLauncher.runFor(Duration.ofSeconds(1));
        AppLauncher.waitUntil("the tab's channels", () -> list("tv") != null);
        TopListView list = list("tv");
        TextView label = (TextView) list.findViewById(R.id.pull_to_refresh_text);
        long time = pullDown(list, 300);
        assertTrue("the header shows while pulling", label.isShown());
        // Pulling 300 px arms the header, so it already shows the release label before the finger
        // lifts.
        assertEquals(main.getString(R.string.pull_to_refresh_release_label), label.getText().toString());
        lift(list, time, 300);
        assertTrue(label.isShown());
        assertEquals(main.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
        // A finished refresh stores its time under the key "tv" in the "television_update_time"
        // preferences.
        AppLauncher.waitUntil("the refresh time", () -> main.getSharedPreferences("television_update_time", 0).contains("tv"));
        TextView updatedAt = (TextView) list.findViewById(R.id.pull_to_refresh_updated_at);
        assertTrue(updatedAt.getText().toString().startsWith("最后更新时间"));
        assertEquals(main.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
        // Position 0 is the header, so a first visible position of 1 means the header has scrolled
        // away again.
        assertEquals("the header goes back", 1, list.getFirstVisiblePosition());

        // Pulled again after the refresh ended, without the channel snapshot of this run: the
        // refreshed list is shown unfiltered.
        DomyApplication.tvFrames = null;
        pull(list);
        AppLauncher.waitUntil("the unfiltered channels", () -> names(list).contains("深圳卫视"));

        stub.whileDown(() -> {
            pull(list);
            // A refresh with the server down ends in the refresh_failed image toast.
            AppLauncher.waitUntil("the failure", () -> AppLauncher.imageToast() == R.drawable.refresh_failed);
        });
    }

    @Test
    public void aPullDraggedBackUpLeavesTheHeaderAsItWas() {
        TopListView list = list("cctv");
        View header = (View) list.findViewById(R.id.pull_to_refresh_text).getParent();
        // The header's top padding is what stretches it, so it is compared before and after the
        // gesture.
        int top = header.getPaddingTop();
        long time = pullDown(list, 300);
        View screen = main.getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 10;
        // A move with its history stretches the armed header; the finger then goes back up.
        MotionEvent move = MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_MOVE, x, y + 300, 0);
        // addBatch makes y + 320 the event's current point and keeps y + 300 as its history, so
        // the header is stretched by a move that carries batched samples.
        move.addBatch(time + 416, x, y + 320, 1, 1, 0);
        screen.dispatchTouchEvent(move);
        assertNotEquals(top, header.getPaddingTop());
        for (int step = 1; step <= 20; step++) {
            // Twenty steps back from y + 320 to y + 5, 15.75 px each, take the finger above the
            // arming point before it lifts.
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 416 + step * 16, MotionEvent.ACTION_MOVE, x, y + 320 - 315 * step / 20f, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, x, y + 5, 0));
        assertEquals(top, header.getPaddingTop());
    }

    @Test
    public void aPinnedChannelComesFirstUntilUnpinned() {
        TopListView list = list("cctv");
        // Picks the third visible channel row, so at the end the channel is expected back at index
        // 2.
        View row = rows(list).get(2);
        String channel = text(row, R.id.textview_tv_item_channel);
        row.findViewById(R.id.imagebutton_tv_item_top).performClick();
        AppLauncher.runFor(Duration.ofSeconds(1));
        AppLauncher.waitUntil("the pinned row first", () -> names(list).get(0).equals(channel));

        // After pinning, the first row holds the pinned channel, so its button unpins it.
        rows(list).get(0).findViewById(R.id.imagebutton_tv_item_top).performClick();
        AppLauncher.runFor(Duration.ofSeconds(1));
        AppLauncher.waitUntil("the order back", () -> names(list).indexOf(channel) == 2);
    }

    @Test
    public void tappingAChannelPushesItsStreamToTheBox() {
        TopListView list = list("cctv");
        View row = rows(list).get(0);
        AppLauncher.waitUntil("the stream address", () -> {
            // The tap is repeated on each poll. The no-device toast only counts once the stream
            // address has arrived.
            list.performItemClick(row, list.getPositionForView(row), 0);
            return AppLauncher.imageToast() == R.drawable.first_connect_device;
        });

        AppLauncher.waitUntil("the box", () -> !DLNAConnector.getInstance().getDeviceManager().getDevices().isEmpty());
        DeviceDisplay device = DLNAConnector.getInstance().getDeviceManager().getDevices().get(0);
        // Selecting the first discovered device sends the next tap to the box instead of to the
        // toast.
        DLNAConnector.getInstance().getDeviceManager().setSelectedDevice(device);
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppLauncher.waitUntil("the channel on the box", () -> stand.box.received.contains("PLAY TVCHANNEL http://127.0.0.1/live/cctv1.m3u8"));
    }

    @Test
    public void aLeftSwipeOnTheSecondPageOpensTheRemote() {
        TVViewPager pager = AppLauncher.views(main.getWindow().getDecorView(), TVViewPager.class).get(0);
        pager.setCurrentItem(1);
        AppLauncher.idle();
        // The swipe runs from x 250 to x 50 on the second page, a leftward move of 200 px.
        AppLauncher.swipe(pager, 250, 200, 50, 210);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotEquals(null, intent);
        // Either an explicit DeviceControlActivity component or the device_control action is
        // accepted as opening the remote.
        assertTrue(intent.getComponent() != null && intent.getComponent().getClassName().equals(DeviceControlActivity.class.getName())
                || "com.dravazo.domyphonemate.device_control".equals(intent.getAction()));
    }
}
