/*
 * Just before the activity's current view is drawn, captures it as a bitmap and passes it, with
 * the select panel, to the activity's blur routine. Any failure is logged, and the draw still goes
 * ahead.
 */
package com.dravazo.domyphonemate.activity;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.dravazo.domyphonemate.utils.Logger;

final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DemandCategoryListActivity activity;

    BlurPreDrawListener(DemandCategoryListActivity demandCategoryListActivity) {
        activity = demandCategoryListActivity;
    }

    @Override
    public final boolean onPreDraw() {
        try {
            // The listener removes itself first so it runs once per registration; otherwise every
            // later frame would rebuild the cache and blur again.
            activity.currentView.getViewTreeObserver().removeOnPreDrawListener(this);
            activity.currentView.buildDrawingCache();
            Bitmap bitmap = activity.currentView.getDrawingCache();
            DemandCategoryListActivity.blurBackground(activity, bitmap, activity.selectPanel);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("DemandCategoryListActivity", "applyBlur exception");
        }
        // Returning true lets the pending draw proceed.
        return true;
    }
}
