/*
 * Passes the result of a version check to the controller's handler: message 1001 when byForce is
 * true and 1002 otherwise, so UiHandler acts on it on the handler's thread.
 */
package com.dravazo.domyphonemate.common;

import com.dravazo.domyphonemate.utils.UpdateCheckListener;

final class ListStateCallback implements UpdateCheckListener {
    final SlidingMenuController owner;

    ListStateCallback(SlidingMenuController controller) {
        owner = controller;
    }

    @Override
    public final void onVersionChecked(boolean byForce) {
        if (byForce) {
            owner.handler.sendEmptyMessage(1001);
        } else {
            owner.handler.sendEmptyMessage(1002);
        }
    }
}
