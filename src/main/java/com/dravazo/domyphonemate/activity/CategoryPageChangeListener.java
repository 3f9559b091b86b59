/*
 * Keeps the sort tabs in step with the category pager. When a page is selected, by swipe or by
 * CategoryClickListener's setCurrentItem, it moves the underline, turns the other two labels black
 * and sets sortKey. It then checks the page's tag against the current filters and posts a refresh
 * when they differ. Index 0 is update time, 1 plays and 2 score; any other index does nothing.
 */
package com.dravazo.domyphonemate.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.dravazo.domyphonemate.utils.Logger;

final class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final DemandCategoryListActivity activity;

    CategoryPageChangeListener(DemandCategoryListActivity demandCategoryListActivity) {
        activity = demandCategoryListActivity;
    }

    /**
     * Scroll progress is not used; only the final selection matters.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int index) {
        Logger.info("DemandCategoryListActivity", "initListener onPageSelected arg0==" + index);
        // These indexes match the ones CategoryClickListener passes to setCurrentItem.
        switch (index) {
            case 0:
                activity.moveTabLine(activity.sortUtime);
                activity.sortPlays.setTextColor(Color.parseColor("#000000"));
                activity.sortScore.setTextColor(Color.parseColor("#000000"));
                // Unlike the click path, sortKey is set every time here, so a swipe and a tab
                // click leave the same key.
                activity.sortKey = DemandCategoryListActivity.SORT_UTIME;
                // A page reloads only when its tag shows its data was built for different filters
                // than the ones now chosen.
                if (activity.isSelectionChanged(activity.pageUtime.getTag())) {
                    Logger.info("DemandCategoryListActivity",
                            "viewPager.setOnPageChangeListener---UTIME");
                    activity.handler.sendEmptyMessage(DemandCategoryListActivity.MSG_REFRESH);
                }
                break;
            case 1:
                activity.moveTabLine(activity.sortPlays);
                activity.sortUtime.setTextColor(Color.parseColor("#000000"));
                activity.sortScore.setTextColor(Color.parseColor("#000000"));
                activity.sortKey = DemandCategoryListActivity.SORT_PLAYS;
                if (activity.isSelectionChanged(activity.pagePlays.getTag())) {
                    Logger.info("DemandCategoryListActivity",
                            "viewPager.setOnPageChangeListener---PLAYS");
                    activity.handler.sendEmptyMessage(DemandCategoryListActivity.MSG_REFRESH);
                }
                break;
            case 2:
                activity.moveTabLine(activity.sortScore);
                activity.sortPlays.setTextColor(Color.parseColor("#000000"));
                activity.sortUtime.setTextColor(Color.parseColor("#000000"));
                activity.sortKey = DemandCategoryListActivity.SORT_SCORE;
                if (activity.isSelectionChanged(activity.pageScore.getTag())) {
                    Logger.info("DemandCategoryListActivity",
                            "viewPager.setOnPageChangeListener---SCORE");
                    activity.handler.sendEmptyMessage(DemandCategoryListActivity.MSG_REFRESH);
                }
                break;
        }
    }
}
