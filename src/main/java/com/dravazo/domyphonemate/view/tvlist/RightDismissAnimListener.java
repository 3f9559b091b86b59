/*
 * Finishes a right dismiss when its disappear animation ends: it takes the oldest right-queued
 * item, passes it to the remove callback, calls release on the adapter and reopens right
 * dismissal. Unlike the left side, it replays no appear animation.
 */
package com.dravazo.domyphonemate.view.tvlist;

import android.view.animation.Animation;

final class RightDismissAnimListener implements Animation.AnimationListener {
    final TopBaseListView listView;

    RightDismissAnimListener(TopBaseListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        QueuedItem item = this.listView.rightQueue.poll();
        if (this.listView.removeCallback != null) {
            this.listView.removeCallback.onItemRemovedRight(item.item);
        }

        this.listView.adapter.release();

        this.listView.rightEnabled =true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
