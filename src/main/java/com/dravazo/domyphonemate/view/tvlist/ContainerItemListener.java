/*
 * Relays the start of a left or right dismiss from the list to the container's float view for that
 * side, and does nothing for a side whose float view is unset.
 */
package com.dravazo.domyphonemate.view.tvlist;

import android.view.View;

final class ContainerItemListener implements ItemRemoveListener {
    final TVContainerView container;

    ContainerItemListener(TVContainerView container) {
        this.container = container;
    }

    @Override
    public final void onLeftDismissStart(View item) {
        if (this.container.leftFloatView != null) {
            this.container.leftFloatView.showFloatView(item);
        }
    }

    @Override
    public final void onRightDismissStart(View item) {
        if (this.container.rightFloatView != null) {
            this.container.rightFloatView.showFloatView(item);
        }
    }
}
