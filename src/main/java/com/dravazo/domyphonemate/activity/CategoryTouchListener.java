package com.dravazo.domyphonemate.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dravazo.domyphonemate.utils.Logger;

/**
 * Closes the filter panel on an upward swipe. Returning true consumes every touch on the view.
 */
final class CategoryTouchListener implements View.OnTouchListener {
    final DemandCategoryListActivity activity;

    CategoryTouchListener(DemandCategoryListActivity demandCategoryListActivity) {
        activity = demandCategoryListActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Move events are ignored.
            case 0:
                activity.touchStartY = event.getY();
                break;
            case 1:
                activity.touchEndY = event.getY();
                Logger.info("DemandCategoryListActivity", new StringBuilder(
                        "windowView.setOnTouchListener--startY==")
                        .append(activity.touchStartY).append("----endY===")
                        .append(activity.touchEndY).toString());
                // an upward swipe of more than 100px closes the select panel
                if (activity.touchStartY - activity.touchEndY > 100.0f) {
                    activity.hideSelectPanel();
                    // The coordinates are reset only after a close. A short swipe keeps them until
                    // the next down overwrites them.
                    activity.touchEndY = 0.0f;
                    activity.touchStartY = 0.0f;
                }
                break;
        }
        return true;
    }
}
