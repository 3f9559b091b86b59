/*
 * Closes the category filter panel on an upward swipe. The finger's vertical position is recorded
 * on touch down and compared on touch up, using the activity's shared touch fields.
 */
package com.dravazo.domyphonemate.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dravazo.domyphonemate.utils.Logger;

final class CategoryTouchListener implements View.OnTouchListener {
    final DemandCategoryListActivity activity;

    CategoryTouchListener(DemandCategoryListActivity demandCategoryListActivity) {
        activity = demandCategoryListActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Move events are ignored.
            case MotionEvent.ACTION_DOWN:
                // Y grows downward, so an upward swipe has a larger start than end.
                activity.touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                activity.touchEndY = event.getY();
                Logger.info("DemandCategoryListActivity", "windowView.setOnTouchListener--startY=="
                        + activity.touchStartY + "----endY===" + activity.touchEndY);
                // an upward swipe of more than 100px closes the select panel
                if (activity.touchStartY - activity.touchEndY > 100.0f) {
                    // For example, down at 500 and up at 380 gives 120, which closes the panel; up
                    // at 420 gives 80 and does nothing.
                    activity.hideSelectPanel();
                    // Both positions are reset only after a close. After a short swipe they stay
                    // until the next down event overwrites them.
                    activity.touchEndY = 0.0f;
                    activity.touchStartY = 0.0f;
                }
                break;
        }
        // Returning true consumes every event, so the view gets no click or scroll handling of its
        // own.
        return true;
    }
}
