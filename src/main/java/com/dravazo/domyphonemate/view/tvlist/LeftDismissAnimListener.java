/*
 * Finishes a left dismiss when its disappear animation ends: it takes the oldest left-queued item
 * and passes it to the remove callback, then calls bindData on the adapter. It replays the appear
 * animation on the adapter's content view when that view is the list's first child.
 */
package com.dravazo.domyphonemate.view.tvlist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dravazo.domyphonemate.R;

final class LeftDismissAnimListener implements Animation.AnimationListener {
    final TopBaseListView listView;

    LeftDismissAnimListener(TopBaseListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        QueuedItem item = this.listView.leftQueue.poll();


        if (this.listView.removeCallback != null) {
            this.listView.removeCallback.onItemRemovedLeft(item.item);
        }

        this.listView.adapter.bindData();

        View contentView = this.listView.adapter.getContentView();
        if (contentView != null && this.listView.getChildAt(0) == contentView) {
            contentView.startAnimation(AnimationUtils.loadAnimation(listView.getContext(), R.anim.listview_item_appear));
        }

        // Reopens dismissLeft, which refuses new left dismisses while this animation runs.
        this.listView.leftEnabled = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
