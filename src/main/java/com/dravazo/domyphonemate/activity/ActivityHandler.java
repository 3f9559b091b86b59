/*
 * Delivers each message's what code to the owning activity's handleMessage, then calls
 * BaseActivity.resetState after every message.
 */
package com.dravazo.domyphonemate.activity;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler {

    final BaseActivity activity;

    ActivityHandler(BaseActivity act) {

        activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);
        activity.handleMessage(msg.what);
        BaseActivity.resetState();
    }
}
