/*
 * Routes clicks on the category list screen's controls. The confirm button copies the chosen tag,
 * area and year from the selected grid cells into the activity's filters and posts a refresh. The
 * three sort buttons move the tab underline, turn the other two labels black and switch the pager
 * page. The select button toggles the filter panel: it slides the panel down, disables the three
 * grids and blurs the background. The selected cells come from CategoryItemClickListener, and
 * CategoryPageChangeListener applies the same tab rules when a page is swiped.
 */
package com.dravazo.domyphonemate.activity;

import android.graphics.Color;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTagEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategotyAreaEntity;
import com.dravazo.domyphonemate.service.entity.VideoYearEntity;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.FocusTextView;

final class CategoryClickListener implements View.OnClickListener {
    final DemandCategoryListActivity activity;

    CategoryClickListener(DemandCategoryListActivity demandCategoryListActivity) {
        activity = demandCategoryListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks from ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.select_over:
                // The panel is closed first and the filters are read after. The refresh is queued
                // on the handler, so the reload runs after this click returns.
                activity.hideSelectPanel();
                // A filter is read only when a cell in that grid has been chosen; otherwise it
                // keeps its earlier value. Each cell's name view carries its entity as its tag,
                // which is what the cast relies on.
                if (activity.selectedTagView != null) {
                    FocusTextView tagFocusTextView = ((FocusTextView) activity.selectedTagView
                            .findViewById(R.id.name_textview));
                    VideoCategoryTagEntity videoCategoryTagEntity = (VideoCategoryTagEntity) tagFocusTextView.getTag();
                    activity.tagFilter = videoCategoryTagEntity.getTagId();
                }
                if (activity.selectedAreaView != null) {
                    FocusTextView areaFocusTextView = ((FocusTextView) activity.selectedAreaView
                            .findViewById(R.id.name_textview));
                    VideoCategotyAreaEntity videoCategotyAreaEntity = (VideoCategotyAreaEntity) areaFocusTextView.getTag();
                    activity.areaFilter = videoCategotyAreaEntity.getAreaId();
                }
                if (activity.selectedYearView != null) {
                    FocusTextView yearFocusTextView = ((FocusTextView) activity.selectedYearView
                            .findViewById(R.id.name_textview));
                    VideoYearEntity videoYearEntity = (VideoYearEntity) yearFocusTextView.getTag();
                    activity.yearFilter = videoYearEntity.getYear();
                }
                Logger.info("DemandCategoryListActivity", "OnClickListener   tag--"
                        + activity.tagFilter + "--area--"
                        + activity.areaFilter + "--year--"
                        + activity.yearFilter);
                // The same message CategoryPageChangeListener sends when a page's filters are
                // stale.
                activity.handler.sendEmptyMessage(DemandCategoryListActivity.MSG_REFRESH);
                break;
            case R.id.category_sort_utime:
                activity.moveTabLine(activity.sortUtime);
                activity.sortPlays.setTextColor(Color.parseColor("#000000"));
                activity.sortScore.setTextColor(Color.parseColor("#000000"));
                // The key is compared before it is set, so clicking the active sort only moves the
                // underline. The page change, which can lead CategoryPageChangeListener to reload,
                // happens only when the key differs. Page indexes are fixed: 0 is update time, 1
                // plays, 2 score.
                if (!DemandCategoryListActivity.SORT_UTIME.equals(activity.sortKey)) {
                    activity.sortKey = DemandCategoryListActivity.SORT_UTIME;
                    activity.viewPager.setCurrentItem(0);
                }
                break;
            case R.id.category_sort_plays:
                activity.moveTabLine(activity.sortPlays);
                activity.sortUtime.setTextColor(Color.parseColor("#000000"));
                activity.sortScore.setTextColor(Color.parseColor("#000000"));
                if (!DemandCategoryListActivity.SORT_PLAYS.equals(activity.sortKey)) {
                    activity.sortKey = DemandCategoryListActivity.SORT_PLAYS;
                    activity.viewPager.setCurrentItem(1);
                }
                break;
            case R.id.category_sort_score:
                activity.moveTabLine(activity.sortScore);
                activity.sortPlays.setTextColor(Color.parseColor("#000000"));
                activity.sortUtime.setTextColor(Color.parseColor("#000000"));
                if (!DemandCategoryListActivity.SORT_SCORE.equals(activity.sortKey)) {
                    activity.sortKey = DemandCategoryListActivity.SORT_SCORE;
                    activity.viewPager.setCurrentItem(2);
                }
                break;
            case R.id.category_list_select:
            {
                // A press while the panel is showing closes it instead of reopening it.
                if (activity.selectPanel.isShown()) {
                    activity.hideSelectPanel();
                    return;
                }

                activity.selectIcon.setImageResource(R.drawable.category_select_);
                // The panel starts one panel height above its resting place and slides to 0 over
                // 400 ms. If the panel has not yet been laid out, getHeight is 0 and no slide is
                // seen.
                TranslateAnimation animation = new TranslateAnimation(
                        0f,
                        0f,
                        -activity.selectPanel.getHeight(),
                        0f);
                animation.setDuration(400L);
                activity.selectPanel.setVisibility(View.VISIBLE);
                activity.selectPanel.startAnimation(animation);
                // Disabling the three grids keeps taps from reaching the list behind the open
                // panel.
                activity.gridUtime.setEnabled(false);
                activity.gridPlays.setEnabled(false);
                activity.gridScore.setEnabled(false);
                DemandCategoryListActivity.applyBlur(activity);
            }
            break;
        }
    }
}
