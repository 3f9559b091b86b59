/*
 * Handles taps in the category screen's four grids. In the tag, area and year grids it moves a
 * single highlight: the previous selection turns black and the tapped cell orange. The tapped cell
 * is stored for CategoryClickListener to read when the filters are confirmed. A tap in the video
 * list grid opens the prepared intent with the video id, category name and category entity.
 */
package com.dravazo.domyphonemate.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.view.FocusTextView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final DemandCategoryListActivity activity;

    CategoryItemClickListener(DemandCategoryListActivity demandCategoryListActivity) {
        activity = demandCategoryListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.tag_gridview:
                // Before the first tap, child 0 is treated as the previous selection so the
                // default cell loses its highlight. getChildAt counts only visible children, so
                // after scrolling this is the first visible cell.
                if (activity.selectedTagView == null) {
                    activity.selectedTagView = adapterView.getChildAt(0);
                }
                DemandCategoryListActivity.setNameColor(activity.selectedTagView,"#000000");
                activity.selectedTagView = view;
                DemandCategoryListActivity.setNameColor(activity.selectedTagView,"#fea203");
                break;
            case R.id.area_gridview:
                if (activity.selectedAreaView == null) {
                    activity.selectedAreaView = adapterView.getChildAt(0);
                }
                DemandCategoryListActivity.setNameColor(activity.selectedAreaView,"#000000");
                activity.selectedAreaView = view;
                DemandCategoryListActivity.setNameColor(activity.selectedAreaView,"#fea203");
                break;
            case R.id.year_gridview:
                if (activity.selectedYearView == null) {
                    activity.selectedYearView = adapterView.getChildAt(0);
                }
                DemandCategoryListActivity.setNameColor(activity.selectedYearView,"#000000");
                activity.selectedYearView = view;
                DemandCategoryListActivity.setNameColor(activity.selectedYearView,"#fea203");
                break;
            case R.id.category_list_gridview:
                activity.clearSelectResult();
                FocusTextView focusTextView = (FocusTextView) view.findViewById(R.id.video_name);
                if (activity.intent != null) {
                    // The video id is the String tag on the name view. Nothing starts when the
                    // activity has no intent prepared.
                    activity.intent.putExtra("vid", (String) focusTextView.getTag());
                    activity.intent.putExtra("name", activity.categoryName);
                    activity.intent.putExtra("VideoCategoryTotalEntity", activity.categoryEntity);
                    activity.startActivity(activity.intent);
                }
                break;
        }
    }
}
