/*
 * Maps gestures on the sets detail page to actions: a left swipe opens the device control screen,
 * and a right swipe is only logged.
 */
package com.dravazo.domyphonemate.activity;

import android.content.Intent;
import android.util.Log;

import com.dravazo.domyphonemate.common.gesture.DialogActionListener;

/**
 * Handles the gestures on the detail page. Only a left swipe acts; up, down and click do
 * nothing.
 */
final class SetsDetailActionListener implements DialogActionListener {
    final BaseDetailVideoSetsTypeActivity activity;

    SetsDetailActionListener(BaseDetailVideoSetsTypeActivity baseDetailVideoSetsTypeActivity) {
        activity = baseDetailVideoSetsTypeActivity;
    }

    @Override
    public final void up() {
    }

    @Override
    public final void down() {
    }

    @Override
    public final void left() {
        Log.d("BaseDetailVideoSetsTypeActivity", "onLeft");
        // Each left swipe starts a new DeviceControlActivity from the detail activity, with no
        // extras.
        Intent intent = new Intent(activity, DeviceControlActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void click() {
    }

    @Override
    public final void right() {
        // Only logged; the screen does not change.
        Log.d("BaseDetailVideoSetsTypeActivity", "onRight");
    }
}
