package com.dravazo.domyphonemate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.dravazo.domyphonemate.activity.MainActivity;
import com.dravazo.domyphonemate.activity.SplashActivity;
import com.dravazo.domyphonemate.module.DomyUpnpServiceImpl;
import com.dravazo.domyphonemate.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of starting the app (Robolectric stands in for Android): the app is built from
 * the manifest, SplashActivity is started, the main looper runs, every activity an activity
 * starts is started, and binding DomyUpnpServiceImpl reaches that service's onBind.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ServiceController<DomyUpnpServiceImpl> upnpService;
    private static Application boundApp;

    /**
     * Creates DomyUpnpServiceImpl, so that bindService from the app connects to its onBind. A
     * service left from an earlier app (an earlier test) is ended first.
     */
    public static void connectUpnpService() {
        if (upnpService != null && boundApp == app()) {
            return;
        }
        disconnectUpnpService();
        boundApp = app();
        upnpService = Robolectric.buildService(DomyUpnpServiceImpl.class).create();
        DomyUpnpServiceImpl service = upnpService.get();
        Intent intent = new Intent(app(), DomyUpnpServiceImpl.class);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), DomyUpnpServiceImpl.class), service.onBind(intent));
    }

    /** Ends DomyUpnpServiceImpl, as Android does when the app's process goes. */
    public static void disconnectUpnpService() {
        if (upnpService != null) {
            upnpService.destroy();
            upnpService = null;
        }
    }

    /** Starts the launcher activity and follows the app until it has left the splash screen. */
    public static Activity launch() {
        connectUpnpService();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        runFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /** Starts the app as on any run after the first, which goes from the splash to the main screen. */
    public static MainActivity launchMain() {
        PreferenceUtils.setPreference(app(), "FIRSTCOMING", "FIRSTCOMING", "not first");
        return (MainActivity) launch();
    }

    /** Starts the activity that from asked for last, as Android would. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    /** Starts the activity an intent names, as Android would, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            show(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the app's clock. */
    public static void runFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Lets the given time pass frame by frame, drawing the screen on each frame as Android does;
     * a drawer or a scroller moves only while it is drawn.
     */
    public static void frames(Activity activity, Duration duration) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (long time = 0; time < duration.toMillis(); time += 16) {
            runFor(Duration.ofMillis(16));
            root.draw(new android.graphics.Canvas(bitmap));
        }
    }

    /** Runs the main looper until the condition holds, while the network answers in real time. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 20, condition);
    }

    public static void waitUntil(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The views of the given type under root, in drawing order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** A finger put down at one point and lifted at another, in steps. */
    public static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 5; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 5, fromY + (toY - fromY) * step / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /** The picture of the image toast shown last, or 0 when none was shown since the last call. */
    public static int imageToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || !(toast.getView() instanceof ImageView)) {
            return 0;
        }
        ShadowToast.reset();
        return shadowOf(((ImageView) toast.getView()).getDrawable()).getCreatedFromResId();
    }

    /** The text of the toast shown last, or null. */
    public static String textToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a person sees on the activity. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen (activity and visible texts) and saves a picture of it under target/screens/. */
    public static void show(Activity activity) {
        show(activity, activity.getClass().getSimpleName());
    }

    /** Like show(activity), with the screen's name. */
    public static void show(Activity activity, String name) {
        System.out.println("[screen] " + name + " " + visibleTexts(activity));
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        // The layout pass of the frame the picture stands for.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
