/*
 * Runs the controller's response to the two codes ListStateCallback sends: 1001 opens the update
 * dialog, and 1002 calls updateMenu and then shows the new-version icon. Other codes fall through
 * and are ignored.
 */
package com.dravazo.domyphonemate.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class UiHandler extends Handler {
    final SlidingMenuController owner;

    UiHandler(SlidingMenuController controller) {
        owner = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1001:
                owner.versionHelper.showUpdateDialog();
                return;
            case 1002:
                SlidingMenuController.updateMenu(owner);
                owner.newVersionIcon.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
