package com.dravazo.domyphonemate.activity;

import android.content.Intent;
import android.util.Log;

import com.dravazo.domyphonemate.common.gesture.DialogActionListener;

/**
 * Handles the detail dialog's buttons. Only the left button acts; cancel, dismiss and reset do
 * nothing.
 */
final class SetsDetailActionListener implements DialogActionListener {
    final BaseDetailVideoSetsTypeActivity activity;

    SetsDetailActionListener(BaseDetailVideoSetsTypeActivity baseDetailVideoSetsTypeActivity) {
        activity = baseDetailVideoSetsTypeActivity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * Opens DeviceControlActivity from the detail activity. The log tag uses the activity's name
     * so its entries group with that activity's logs.
     */
    @Override
    public final void onLeftClick() {
        Log.d("BaseDetailVideoSetsTypeActivity", "onLeft");
        Intent intent = new Intent(activity, DeviceControlActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void onReset() {
    }

    /**
     * Only logs. No navigation or state change happens here.
     */
    @Override
    public final void onRightClick() {
        Log.d("BaseDetailVideoSetsTypeActivity", "onRight");
    }
}
