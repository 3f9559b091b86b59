/*
 * Drives the main screen and the remote screen under Robolectric against TvBox objects that answer
 * as boxes on the network, and checks what the app lists, connects, sends and shows. Each test
 * starts boxes, launches MainActivity through AppLauncher, and waits with AppLauncher.waitUntil
 * until the DLNAConnector device manager holds the expected DeviceDisplay entries. It then acts on
 * views and reads the result back from the device list rows, the manager's selected device, stored
 * preferences, image toasts or the text each box adds to its received list. The StandInServer
 * class rule serves the whole class, and the After hook unbinds the UPnP service after each test.
 */
package com.dravazo.domyphonemate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.StandInServer;
import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.module.DeviceDisplay;
import com.dravazo.domyphonemate.utils.PreferenceUtils;
import com.dravazo.domyphonemate.view.guesterviewpager.ControlTouchScreen;
import com.dravazo.stubs.tvbox.TvBox;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The box on the main screen: finding, picking, the remote, push results and disconnects. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * A ClassRule wraps the run of all tests in the class, so one StandInServer serves each of
     * them rather than one being made per test.
     */
    @ClassRule
    public static final StandInServer stub = new StandInServer();

    @After
    public void stop() {
        // Runs after each test, failed ones included, so a UPnP binding left by one test does not
        // carry into the next test's device lists.
        AppLauncher.disconnectUpnpService();
    }

    private static List<DeviceDisplay> devices() {
        // The manager's list is read again on each call, because the tests poll its size while
        // discovery adds and drops boxes.
        return DLNAConnector.getInstance().getDeviceManager().getDevices();
    }

    private static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        // Rows are read from the ListView's attached child views, so only rows that have been laid
        // out count; mainWithBoxes idles and runs the clock first so that they exist.
        ListView list = (ListView) main.deviceListView.findViewById(R.id.list_device);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.deviceListTextView)).getText().toString());
        }
        return rows;
    }

    /** The main screen with its device list open once the named boxes are found. */
    private static MainActivity mainWithBoxes(String... names) {
        MainActivity main = AppLauncher.launchMain();
        // Only the count is compared, not the names, so waiting for two boxes ends as soon as any
        // two are found.
        AppLauncher.waitUntil("the boxes", () -> devices().size() == names.length);
        AppLauncher.idle();
        // A tap on the centre view opens the device list; the 500 ms of clock lets it settle
        // before callers check isShown.
        main.centerView.performClick();
        AppLauncher.runFor(Duration.ofMillis(500));
        return main;
    }

    @Test
    public void foundBoxesAreListedByNameAndTheCentreTogglesTheList() throws Exception {
        TvBox living = new TvBox("Living room TV");
        TvBox bedroom = new TvBox("Bedroom TV");
        try {
            MainActivity main = mainWithBoxes("Living room TV", "Bedroom TV");
            assertTrue(main.deviceListView.isShown());
            // The boxes start Living then Bedroom, but the rows read Bedroom then Living, because
            // "B" sorts before "L".
            assertEquals("sorted by name", java.util.Arrays.asList("Bedroom TV", "Living room TV"), rows(main));
            assertTrue(main.findViewById(R.id.device_select_please).isShown());

            // The second tap hides the list and the third opens it again, so the back key can then
            // be tried on an open list.
            main.centerView.performClick();
            AppLauncher.runFor(Duration.ofMillis(500));
            assertFalse(main.deviceListView.isShown());
            main.centerView.performClick();
            AppLauncher.runFor(Duration.ofMillis(500));
            // True from onKeyDown means the back key was used to close the list and was not passed
            // on to leave the screen.
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            AppLauncher.runFor(Duration.ofMillis(500));
            assertFalse(main.deviceListView.isShown());

            // Stopping one of two boxes must drop only that one, leaving a single entry whose
            // toString is the remaining box's name.
            bedroom.stop();
            AppLauncher.waitUntil("the stopped box to be dropped", () -> devices().size() == 1);
            assertEquals("Living room TV", devices().get(0).toString());
        } finally {
            // The finally block stops both boxes even when an assertion fails first, so no box
            // answers into later tests.
            bedroom.stop();
            living.stop();
        }
    }

    @Test
    public void withNoBoxTheListSaysNoneFoundAfterTheSearchTime() {
        MainActivity main = AppLauncher.launchMain();
        // 41 seconds of clock with no box lets the search time run out; the list then shows its
        // search layout with neither the progress bar nor the device list.
        AppLauncher.runFor(Duration.ofSeconds(41));
        main.centerView.performClick();
        AppLauncher.runFor(Duration.ofMillis(500));
        assertTrue(main.findViewById(R.id.layout_device_search).isShown());
        assertFalse(main.findViewById(R.id.device_search_progress_bar).isShown());
        assertFalse(main.findViewById(R.id.list_device).isShown());
    }

    @Test
    public void pickingABoxConnectsItAndTheNextStartPicksItAgain() throws Exception {
        TvBox box = new TvBox("Living room TV");
        try {
            MainActivity main = mainWithBoxes("Living room TV");
            ListView list = (ListView) main.deviceListView.findViewById(R.id.list_device);
            View row = list.getChildAt(0);
            // Plays a tap on the only row, at position 0 with id 0.
            list.performItemClick(row, 0, 0);
            AppLauncher.idle();
            assertEquals("the row is marked", View.VISIBLE, row.findViewById(R.id.connect_state).getVisibility());
            assertFalse(main.deviceListView.isShown());
            assertEquals("Living room TV", DLNAConnector.getInstance().getDeviceManager().getSelectedDevice().toString());
            // The pick is also stored in preferences under LASTCONNECT_NAME and LASTCONNECT_KEY,
            // and the test goes on to check that a new launch selects the same box again.
            assertEquals("Living room TV", PreferenceUtils.getPreference(main, "LASTCONNECT_NAME", "LASTCONNECT_KEY"));
            // The box records each message it gets as text; a first connect arrives as a KEY
            // message with this label.
            AppLauncher.waitUntil("first connect", () -> box.received.contains("KEY first connect"));

            // The person leaves the app, once its start has stored the filters, and starts it again.
            AppLauncher.waitUntil("the start's filters stored", () -> DomyApplication.categoryLoaded);
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            MainActivity again = AppLauncher.launchMain();
            AppLauncher.waitUntil("the box picked again", () -> {
                DeviceDisplay selected = DLNAConnector.getInstance().getDeviceManager().getSelectedDevice();
                return selected != null && selected.toString().equals("Living room TV");
            });
            // Once the box is picked again, the centre shows the device logo.
            assertTrue(again.findViewById(R.id.device_logo).isShown());
        } finally {
            box.stop();
        }
    }

    @Test
    public void theRemoteSendsKeysAndTouchPadGestures() throws Exception {
        MainActivity main = AppLauncher.launchMain();
        // The remote is opened before any box exists, so its home key has no device and answers
        // with the first-connect image toast.
        main.findViewById(R.id.rightview_control).performClick();
        AppLauncher.runFor(Duration.ofMillis(100));
        DeviceControlActivity remote = AppLauncher.next(main);
        remote.findViewById(R.id.control_home).performClick();
        assertEquals(R.drawable.first_connect_device, AppLauncher.imageToast());

        TvBox box = new TvBox("Living room TV");
        try {
            AppLauncher.waitUntil("the box", () -> !devices().isEmpty());
            DLNAConnector.getInstance().getDeviceManager().setSelectedDevice(devices().get(0));
            // The remote is started again by its action intent after a box is selected, so this
            // new instance sends to that box.
            remote = AppLauncher.start(new Intent("com.dravazo.domyphonemate.device_control").setClassName(main, DeviceControlActivity.class.getName()));
            remote.findViewById(R.id.control_back).performClick();
            remote.findViewById(R.id.control_home).performClick();
            remote.findViewById(R.id.control_menu).performClick();
            ControlTouchScreen pad = (ControlTouchScreen) remote.findViewById(R.id.guester_viewpager);
            // A DOWN, MOVE, UP sequence going mostly upward, from (150, 200) to (160, 80), should
            // send KEY UP, and the finger mark is visible in the middle of it.
            long time = android.os.SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 150, 200, 0));
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 10, android.view.MotionEvent.ACTION_MOVE, 155, 150, 0));
            assertEquals("the finger mark", View.VISIBLE, pad.getTouchImage().getVisibility());
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20, android.view.MotionEvent.ACTION_UP, 160, 80, 0));
            // A mostly sideways swipe (x +120, y +10) should give KEY RIGHT; a one-pixel move
            // counts as a tap and should give KEY CLICK.
            AppLauncher.swipe(pad, 100, 100, 220, 110);
            AppLauncher.swipe(pad, 100, 100, 101, 101);
            // containsAll checks only that each key arrived, not their order or how often.
            AppLauncher.waitUntil("the keys on the box", () -> box.received.containsAll(java.util.Arrays.asList(
                    "KEY BACK", "KEY HOME", "KEY MENU", "KEY UP", "KEY RIGHT", "KEY CLICK")));
        } finally {
            box.stop();
        }
    }

    @Test
    public void pushResultsAreShown() throws Exception {
        TvBox box = new TvBox("Living room TV");
        AppLauncher.launchMain();
        AppLauncher.waitUntil("the box", () -> !devices().isEmpty());
        DLNAConnector.getInstance().getDeviceManager().setSelectedDevice(devices().get(0));
        // The same push, with vid 1001 and num 1 from TUZI, is sent once while the box answers and
        // once after it stopped, and the image toast moves from success to failure.
        DomyApplication.pushVideo("{\"vid\":\"1001\",\"num\":\"1\"}", "TUZI");
        AppLauncher.waitUntil("the success", () -> AppLauncher.imageToast() == R.drawable.push_success);
        box.stop();
        DomyApplication.pushVideo("{\"vid\":\"1001\",\"num\":\"1\"}", "TUZI");
        AppLauncher.waitUntil("the failure", () -> AppLauncher.imageToast() == R.drawable.push_fail);
    }

    @Test
    public void aBoxThatStopsAnsweringIsDisconnected() throws Exception {
        TvBox box = new TvBox("Living room TV");
        MainActivity main = AppLauncher.launchMain();
        AppLauncher.waitUntil("the box", () -> !devices().isEmpty());
        DLNAConnector.getInstance().getDeviceManager().setSelectedDevice(devices().get(0));
        // The centre shows the logo, as for a connected box, before the box goes away.
        main.centerView.showLogo();
        box.stop();
        // The longer limit passed here covers the time the app needs to notice a silent box; both
        // the cleared selection and the no-device toast must hold at once.
        AppLauncher.waitUntil("the disconnect", 90, () -> DLNAConnector.getInstance().getDeviceManager().getSelectedDevice() == null
                && AppLauncher.imageToast() == R.drawable.no_device_connect);
        AppLauncher.idle();
        // After idling, the not-connected text is among the texts visible on the main screen.
        assertTrue(AppLauncher.visibleTexts(main).contains(main.getString(R.string.not_connect)));
    }

    /** The phone's Wi-Fi goes, as Android broadcasts it. */
    static void wifiDisconnects() {
        // Builds the broadcast Android sends on a Wi-Fi state change, carrying a NetworkInfo of
        // type Wi-Fi in state DISCONNECTED; MenuGuideAndVersionTest also calls this after a
        // relaunch.
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        AppLauncher.app().sendBroadcast(intent);
        // Idles so registered receivers have run before the caller reads the toast.
        AppLauncher.idle();
    }

    @Test
    public void aWifiDisconnectIsShown() {
        AppLauncher.launchMain();
        wifiDisconnects();
        // The app answers the broadcast with the Wi-Fi-disconnect image toast.
        assertEquals(R.drawable.wifi_disconnect, AppLauncher.imageToast());
    }
}
