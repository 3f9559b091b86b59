/*
 * Tests, under Robolectric, the guide, the side menu and its rows, the help and shake screens, the
 * version check and the in-app update, and leaving the app from the main screen. Tests that need
 * the catalogue call serve, which copies the catalogue file with versionCode and forceVersionCode
 * set as given and starts MediaServer on the copy; the After hook stops it. Before launching, the
 * update tests set what the package manager reports for the installed app's signature and for the
 * downloaded archive. They then drive the version row and its dialogs, and read toasts, dialogs
 * and started intents through Robolectric shadows and AppLauncher.
 */
package com.dravazo.domyphonemate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.dravazo.domyphonemate.AppLauncher;
import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.common.SlidingMenuController;
import com.dravazo.domyphonemate.common.receiver.WifiConnectionChangeReceiver;
import com.dravazo.domyphonemate.module.DLNAConnector;
import com.dravazo.domyphonemate.service.dao.DatabaseHelper;
import com.dravazo.stubs.mediaserver.MediaServer;
import com.dravazo.stubs.tvbox.TvBox;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Guide, side menu, help, shake, the version check and update, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class MenuGuideAndVersionTest {

    /**
     * Set by serve and stopped after the test; it stays null in tests that never call serve, such
     * as aFailedVersionCheckSaysSo, whose check then finds no catalogue.
     */
    private MediaServer server;

    /** The stand-in server with the catalogue's version record changed as given. */
    private void serve(String versionCode, String force) throws Exception {
        Path source = Paths.get("stubs/mediaserver/catalogue.json");
        // Both patterns accept any spaces after the colon and any run of digits, and write the
        // value back without a space; serve("2", "1"), for example, gives "versionCode":"2" and
        // "forceVersionCode":"1".
        String catalogue = new String(Files.readAllBytes(source), StandardCharsets.UTF_8)
                .replaceAll("\"versionCode\": *\"\\d+\"", "\"versionCode\":\"" + versionCode + "\"")
                .replaceAll("\"forceVersionCode\": *\"\\d+\"", "\"forceVersionCode\":\"" + force + "\"");
        // The file name carries both values, so each combination gets its own copy under target,
        // and a rerun writes over the same file.
        Path copy = Paths.get("target/catalogue-version-" + versionCode + "-" + force + ".json");
        Files.write(copy, catalogue.getBytes(StandardCharsets.UTF_8));
        // A single server is kept, on MediaServer's default port, and stopServer stops it after
        // each test.
        server = MediaServer.start(MediaServer.DEFAULT_PORT, copy);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Idles first so that a dialog opened by posted work exists before the latest one is taken;
     * the cast expects that latest dialog to be an AlertDialog.
     */
    private static AlertDialog dialog() {
        AppLauncher.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theGuideShowsFourPagesThenTheEnterButton() throws Exception {
        serve("1", "0");
        // AppLauncher.launch returns the first screen, which here must be the guide.
        GuideActivity guide = (GuideActivity) AppLauncher.launch();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_help);
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(guide.findViewById(R.id.gudie_coming).isShown());
        // On the fourth page (index 3) the dot row is hidden, and the enter button, hidden on the
        // first page, opens MainActivity.
        pager.setCurrentItem(3);
        AppLauncher.idle();
        assertFalse(guide.findViewById(R.id.layout_dot).isShown());
        guide.findViewById(R.id.gudie_coming).performClick();
        assertEquals(MainActivity.class, AppLauncher.next(guide).getClass());
    }

    private static android.view.View leftIcon(MainActivity main) {
        // The first child of the left view serves as the menu icon.
        return ((android.view.ViewGroup) main.findViewById(R.id.left_view)).getChildAt(0);
    }

    @Test
    public void theSideMenuOpensFromTheIconOrASwipeAndItsRowsOpenTheirScreens() throws Exception {
        serve("1", "0");
        MainActivity main = AppLauncher.launchMain();
        // Waits for a channel name from the served catalogue, so that the content has loaded
        // before any gesture is tried.
        AppLauncher.waitUntil("the channels", () -> AppLauncher.visibleTexts(main).contains("CCTV-2 财经"));
        leftIcon(main).performClick();
        AppLauncher.runFor(Duration.ofSeconds(1));
        assertTrue(SlidingMenuController.isMenuOpen());
        leftIcon(main).performClick();
        AppLauncher.runFor(Duration.ofSeconds(1));
        assertFalse(SlidingMenuController.isMenuOpen());

        // A left-to-right swipe, x 40 to 250 at about y 300, across the content opens the menu.
        AppLauncher.swipe(main.getWindow().getDecorView(), 40, 300, 250, 305);
        AppLauncher.runFor(Duration.ofSeconds(1));
        assertTrue("a swipe from the content", SlidingMenuController.isMenuOpen());
        // A tap on the menu's empty part, over a channel row, stays in the menu.
        AppLauncher.frames(main, Duration.ofSeconds(1));
        int toasts = ShadowToast.shownToastCount();
        // Equal start and end points at (100, 400) play a tap; a tap that reached a channel row
        // would raise the toast count taken just before.
        AppLauncher.swipe(main.getWindow().getDecorView(), 100, 400, 100, 400);
        AppLauncher.runFor(Duration.ofSeconds(1));
        assertEquals("no channel was tapped", toasts, ShadowToast.shownToastCount());
        assertTrue(SlidingMenuController.isMenuOpen());

        main.findViewById(R.id.ll_shake).performClick();
        // getNextStartedActivity removes the intent it returns, so each check reads the screen
        // started by the click just before it.
        assertEquals(ShakeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_favorites).performClick();
        assertEquals(FavoritesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_help).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_version).performClick();
        // With versionCode 1 served, the version row answers with the already-newest text toast.
        assertEquals(main.getString(R.string.already_new_version), AppLauncher.textToast());
    }

    @Test
    public void noSwipeOpensTheMenuOnTheTvTabsSecondPage() throws Exception {
        serve("1", "0");
        MainActivity main = AppLauncher.launchMain();
        // Moves the first TVViewPager in the window to its second page, where the same swipe that
        // opens the menu elsewhere must leave it closed.
        ViewPager pager = AppLauncher.views(main.getWindow().getDecorView(),
                com.dravazo.domyphonemate.view.guesterviewpager.TVViewPager.class).get(0);
        pager.setCurrentItem(1);
        AppLauncher.runFor(Duration.ofSeconds(1));
        AppLauncher.swipe(main.getWindow().getDecorView(), 40, 300, 250, 305);
        AppLauncher.runFor(Duration.ofSeconds(1));
        assertFalse(SlidingMenuController.isMenuOpen());
    }

    @Test
    public void helpKeepsItsPicturesAfterBeingStoppedAndShownAgain() {
        // setup runs the create, start and resume steps.
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class).setup();
        HelpActivity help = controller.get();
        assertEquals(4, ((ViewPager) help.findViewById(R.id.vp_help)).getAdapter().getCount());
        assertTrue(help.findViewById(R.id.iv_dot1).isShown());
        // A full pause, stop, restart, start and resume cycle must leave each picture in
        // help.bitmaps unrecycled, so the pages can still be drawn.
        controller.pause().stop().restart().start().resume();
        for (android.graphics.Bitmap bitmap : help.bitmaps) {
            assertFalse(bitmap.isRecycled());
        }
    }

    private static SensorEvent shake() {
        // An accelerometer reading of 20 on x with 9.8 on z, which the tests expect the shake
        // screen to count as a shake.
        return SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {20f, 0f, 9.8f}).build();
    }

    @Test
    public void threeShakesRotateTheCircleAndEndWithTheToast() {
        ActivityController<ShakeActivity> controller = Robolectric.buildActivity(ShakeActivity.class);
        ShakeActivity shake = controller.get();
        // The phone's accelerometer, as the host reports it.
        ShadowSensorManager sensors = shadowOf((SensorManager) shake.getSystemService(android.content.Context.SENSOR_SERVICE));
        // Added before setup, so the accelerometer is there when the screen starts and registers
        // for it.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.setup();
        // Three shakes start the rotation, which leaves shake.animator set.
        for (int i = 0; i < 3; i++) {
            sensors.sendSensorEventToListeners(shake());
        }
        assertNotNull("the circle turns", shake.animator);
        // Cancelling the animator must clear animationRunning, or the next shakes would not be
        // taken up.
        shake.animator.cancel();
        assertFalse("a cancelled rotation lets shaking start again", shake.animationRunning);
        for (int i = 0; i < 3; i++) {
            sensors.sendSensorEventToListeners(shake());
        }
        // Three more shakes, then 11 seconds of clock, end with the in-building image toast.
        AppLauncher.runFor(Duration.ofSeconds(11));
        assertEquals(R.drawable.in_building, AppLauncher.imageToast());
    }

    @Test
    public void aNewerVersionShowsTheDotAndTheVersionRowOffersTheUpdate() throws Exception {
        // versionCode 2 with forceVersionCode 0 is newer but not forced: the dot appears, and the
        // row opens a dialog with both a negative and a positive button.
        serve("2", "0");
        MainActivity main = AppLauncher.launchMain();
        AppLauncher.waitUntil("the new-version dot", () -> main.findViewById(R.id.iv_new_version).getVisibility() == android.view.View.VISIBLE);
        main.findViewById(R.id.ll_version).performClick();
        AlertDialog dialog = dialog();
        assertEquals("稍后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("立即升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aForcedVersionOpensTheForcedDialogAtOnce() throws Exception {
        // forceVersionCode 1 makes the check open, without any tap, a dialog that cannot be
        // cancelled.
        serve("2", "1");
        MainActivity main = AppLauncher.launchMain();
        AlertDialog[] forced = new AlertDialog[1];
        AppLauncher.waitUntil("the forced dialog", () -> {
            // Of all shown dialogs, the one that is not cancelable is the forced one; the one-slot
            // array lets the lambda hand it out.
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (!shadowOf(shown).isCancelable()) {
                    forced[0] = (AlertDialog) shown;
                }
            }
            return forced[0] != null;
        });
        AlertDialog dialog = forced[0];
        assertEquals("立即升级", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // A forced dialog offers no negative button, so the update cannot be put off.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        AppLauncher.idle();
        // With the forced dialog open the dot stays hidden, so the new version is reported only
        // once.
        assertFalse("reported once, as forced", main.findViewById(R.id.iv_new_version).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aFailedVersionCheckSaysSo() {
        // serve is not called here, so the version check fails and ends in the update-info failure
        // text toast.
        MainActivity main = AppLauncher.launchMain();
        AppLauncher.waitUntil("the failure", () -> main.getString(R.string.internet_updateinfo_soft).equals(AppLauncher.textToast()));
    }

    /** The certificate of the key in keystore (alias app), reported as the installed app's signature. */
    private static void reportInstalledSignature(String keystore) throws Exception {
        // Loads the keystore with the password android and takes the certificate under the alias
        // app; its encoded bytes become the installed package's only signature, which the update
        // is checked against.
        KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(keystore)) {
            keys.load(in, "android".toCharArray());
        }
        PackageInfo installed = shadowOf(AppLauncher.app().getPackageManager())
                .getInternalMutablePackageInfo(AppLauncher.app().getPackageName());
        installed.signatures = new Signature[] {new Signature(keys.getCertificate("app").getEncoded())};
    }

    /**
     * What Android reads from the package the app downloads (the stand-in's target/update.apk):
     * its package name, as aapt dumps it, and the certificates its entries are signed with.
     */
    private static void reportDownloadedArchive() throws Exception {
        // Runs the aapt tool found on the machine's PATH; its badging output begins with package:
        // name='...', and the regex keeps only that name.
        Process dump = new ProcessBuilder("aapt", "dump", "badging", "target/update.apk").start();
        String badging = new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        PackageInfo archive = new PackageInfo();
        archive.packageName = badging.replaceAll("(?s)^package: name='([^']+)'.*", "$1");
        // A LinkedHashSet keeps one copy of each certificate in first-seen order, since entries
        // signed by the same key repeat the same certificate.
        java.util.Set<Signature> signatures = new java.util.LinkedHashSet<>();
        // With verify set to true, an entry's certificates are known only after its bytes are read
        // to the end, which is why each entry is read before getCertificates.
        try (JarFile jar = new JarFile("target/update.apk", true)) {
            for (JarEntry entry : java.util.Collections.list(jar.entries())) {
                // META-INF holds the signature files themselves and directories have no signers,
                // so both are skipped.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                jar.getInputStream(entry).readAllBytes();
                for (java.security.cert.Certificate certificate : entry.getCertificates()) {
                    signatures.add(new Signature(certificate.getEncoded()));
                }
            }
        }
        archive.signatures = signatures.toArray(new Signature[0]);
        // The package manager is told to report this archive for the path on external storage
        // where the app saves its download.
        String downloaded = new java.io.File(Environment.getExternalStorageDirectory(), "DomyPhoneMate4Android.apk").getAbsolutePath();
        shadowOf(AppLauncher.app().getPackageManager()).setPackageArchiveInfo(downloaded, archive);
    }

    private MainActivity offeredUpdate() throws Exception {
        // A newer, unforced version is served; external storage is mounted so the download has a
        // place to go; the archive info is set before launch; then the version row and the
        // positive button start the update.
        serve("2", "0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        reportDownloadedArchive();
        MainActivity main = AppLauncher.launchMain();
        AppLauncher.waitUntil("the new-version dot", () -> main.findViewById(R.id.iv_new_version).getVisibility() == android.view.View.VISIBLE);
        main.findViewById(R.id.ll_version).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return main;
    }

    @Test
    public void theUpdateIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        // The installed signature comes from update.keystore, the key this test expects to match
        // the downloaded archive.
        reportInstalledSignature("target/update.keystore");
        MainActivity main = offeredUpdate();
        AlertDialog progress = dialog();
        ProgressBar bar = (ProgressBar) progress.findViewById(R.id.pb_update_progress);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // take the same intent and check its type.
        AppLauncher.waitUntil("the installer", () -> {
            Intent intent = shadowOf(main).peekNextStartedActivity();
            return intent != null && Intent.ACTION_VIEW.equals(intent.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
        // A positive maximum that the progress has reached shows that the whole file was counted
        // before the installer was started.
        assertTrue(bar.getMax() > 0 && bar.getProgress() == bar.getMax());
    }

    @Test
    public void aPackageSignedByAnotherKeyIsRefused() throws Exception {
        java.io.File other = new java.io.File("target/other.keystore");
        if (!other.exists()) {
            // Makes an RSA key under the alias app with the passwords reportInstalledSignature
            // uses; it runs only when the file is missing, and later runs reuse it.
            Process keytool = new ProcessBuilder("keytool", "-genkeypair", "-keystore", other.getPath(), "-storepass", "android",
                    "-keypass", "android", "-alias", "app", "-dname", "CN=other", "-keyalg", "RSA", "-keysize", "2048").start();
            assertEquals(0, keytool.waitFor());
        }
        reportInstalledSignature(other.getPath());
        MainActivity main = offeredUpdate();
        AppLauncher.waitUntil("the failure path", () -> main.getString(R.string.version_update_error).equals(AppLauncher.textToast()));
        Intent next = shadowOf(main).getNextStartedActivity();
        // When the package is refused, the next screen started is MainActivity again, not the
        // installer.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelStopsTheUpdate() throws Exception {
        reportInstalledSignature("target/update.keystore");
        MainActivity main = offeredUpdate();
        AlertDialog progress = dialog();
        ProgressBar bar = (ProgressBar) progress.findViewById(R.id.pb_update_progress);
        AppLauncher.waitUntil("the download", () -> bar.getMax() > 0 && bar.getProgress() == bar.getMax());
        // Cancel is pressed only after the download has completed; the test then idles, waits two
        // real seconds for background work, idles again, and expects no ACTION_VIEW intent.
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppLauncher.idle();
        Thread.sleep(2000);
        AppLauncher.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next == null || !Intent.ACTION_VIEW.equals(next.getAction()));
    }

    /** The app's device check threads (those of this test's class loader). */
    private static List<Thread> deviceChecks() {
        List<Thread> threads = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // Only threads whose context class loader loaded DomyApplication are counted, so
            // threads left under any other loader do not count.
            if (thread.getKey().getContextClassLoader() != DomyApplication.class.getClassLoader()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                // A thread counts when any frame's class name ends with .DeviceCheckRunnable; the
                // break adds it only once.
                if (frame.getClassName().endsWith(".DeviceCheckRunnable")) {
                    threads.add(thread.getKey());
                    break;
                }
            }
        }
        return threads;
    }

    @Test
    public void backOnTheMainScreenLeavesTheAppAndANewLaunchWatchesAgain() throws Exception {
        serve("1", "0");
        MainActivity main = AppLauncher.launchMain();
        AppLauncher.waitUntil("the start's filters stored", () -> DomyApplication.categoryLoaded);
        SQLiteDatabase db = DatabaseHelper.getDatabase(main);
        boolean[] found = new boolean[1];
        // A registry listener added before leaving records any remote device the UPnP stack still
        // finds, so that the stack's discovery can be told apart from the app's own list.
        DLNAConnector.getInstance().getDeviceManager().getUpnpService().getRegistry().addListener(new DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
                found[0] = true;
            }
        });
        // Back on the main screen leaves the app: the device check is stopped, the database
        // closed, the service unbound and the Wi-Fi receiver unregistered.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(DomyApplication.deviceCheckRunning);
        assertFalse(db.isOpen());
        assertFalse(shadowOf(AppLauncher.app()).getUnboundServiceConnections().isEmpty());
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(AppLauncher.app()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            assertFalse(receiver instanceof WifiConnectionChangeReceiver);
        }
        TvBox box = new TvBox("Bedroom TV");
        try {
            AppLauncher.waitUntil("the box in the registry", () -> found[0]);
            // Once the registry has seen the box, a second of sleep and an idle give any remaining
            // app listener time to react; an empty device list then shows it was removed.
            Thread.sleep(1000);
            AppLauncher.idle();
            assertTrue("the app's listener is gone", DLNAConnector.getInstance().getDeviceManager().getDevices().isEmpty());
        } finally {
            box.stop();
        }

        // The device check ends after its sleep; a new launch in the same process starts it again.
        for (Thread check : deviceChecks()) {
            // The interrupt wakes the check from its sleep, and join waits up to 5 seconds for it
            // to end before the relaunch.
            check.interrupt();
            check.join(5000);
        }
        AppLauncher.launchMain();
        // Exactly one check thread after the relaunch, and the Wi-Fi toast shows that the receiver
        // was registered again.
        assertEquals(1, deviceChecks().size());
        DeviceJobsTest.wifiDisconnects();
        assertEquals(R.drawable.wifi_disconnect, AppLauncher.imageToast());
    }

    @Test
    public void theBlueRayListScreenOpens() {
        BlueRayListActivity screen = Robolectric.buildActivity(BlueRayListActivity.class).setup().get();
        // The first child of the content view is the screen's layout root; it must be a
        // LinearLayout that is shown.
        android.view.View layout = ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout instanceof android.widget.LinearLayout && layout.isShown());
    }
}
