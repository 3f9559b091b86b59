package com.dravazo.domyphonemate.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.StandInBox;
import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.stubs.tvbox.TvBox;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding and driving the stand-in TV box through the app's own UPnP classes. */
@RunWith(RobolectricTestRunner.class)
public class UpnpTest {

    @ClassRule
    public static final StandInBox stand = new StandInBox();

    private static DeviceManager manager() {
        return DLNAConnector.getInstance().getDeviceManager();
    }

    /** Binds the UPnP service as MainActivity does and waits until the box named name is listed. */
    private static DeviceDisplay find(String name) {
        DomyApplication.deviceSearchEnabled = true;
        AppLauncher.connectUpnpService();
        new DeviceServiceConnection();
        DLNAConnector.getInstance().bindUpnpService(AppLauncher.app());
        AppLauncher.waitUntil(name, () -> names().contains(name));
        for (DeviceDisplay device : manager().getDevices()) {
            if (device.toString().equals(name)) {
                return device;
            }
        }
        throw new AssertionError(name);
    }

    private static List<String> names() {
        List<String> names = new java.util.ArrayList<>();
        for (DeviceDisplay device : manager().getDevices().toArray(new DeviceDisplay[0])) {
            names.add(device.toString());
        }
        return names;
    }

    @Before
    public void clearSelection() {
        manager().setSelectedDevice(null);
    }

    @After
    public void unbind() {
        AppLauncher.disconnectUpnpService();
    }

    @Test
    public void boxesAreFoundAndListedByTheirNames() throws Exception {
        TvBox bedroom = new TvBox("Bedroom TV");
        try {
            find("Living room TV");
            AppLauncher.waitUntil("the second box", () -> names().contains("Bedroom TV"));
            DeviceListAdapter adapter = new DeviceListAdapter(AppLauncher.app(), manager().getDevices());
            List<String> rows = new java.util.ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                rows.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.deviceListTextView)).getText().toString());
            }
            assertTrue(rows.toString(), rows.contains("Living room TV") && rows.contains("Bedroom TV"));
        } finally {
            bedroom.stop();
        }
        AppLauncher.waitUntil("the stopped box to be dropped", () -> !names().contains("Bedroom TV"));
    }

    @Test
    public void aControlKeyReachesTheBox() {
        DeviceDisplay device = find("Living room TV");
        DLNAConnector.getInstance().getActionManager().sendControlKey(manager().getUpnpService().get(),
                DeviceManager.getPhoneMateControlService(device), "MENU");
        AppLauncher.waitUntil("the key", () -> stand.box.received.contains("KEY MENU"));
    }

    @Test
    public void aPushReachesTheBoxAndIsReportedAsSuccess() {
        manager().setSelectedDevice(find("Living room TV"));
        DomyApplication.pushVideo("{\"vid\":\"1001\",\"num\":\"1\"}", "TUZI");
        AppLauncher.waitUntil("the play request", () -> stand.box.received.contains("PLAY TUZI {\"vid\":\"1001\",\"num\":\"1\"}"));
        AppLauncher.waitUntil("the success broadcast", () -> {
            for (Intent intent : shadowOf(AppLauncher.app()).getBroadcastIntents()) {
                if ("com.dravazo.domyphonemate.push_success".equals(intent.getAction())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void withoutASelectedBoxNothingIsPushed() {
        int before = stand.box.received.size();
        DomyApplication.pushVideo("http://127.0.0.1/live/cctv1.m3u8", "TVCHANNEL");
        AppLauncher.idle();
        assertEquals(before, stand.box.received.size());
    }
}
