/*
 * Opens the detail screen for a tapped search result. The tap position indexes the activity's
 * resultList. The result's category string then selects two things: the category summary held by
 * DomyApplication, and the launch intent built by CategoryHelper. The intent carries the video id,
 * the category name and the summary itself. A result with no category, or a category with no
 * intent, does nothing.
 */
package com.dravazo.domyphonemate.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.entity.VideoSearchEntity;
import com.dravazo.domyphonemate.utils.CategoryHelper;

final class DemandSearchItemClickListener implements AdapterView.OnItemClickListener {
    final DemandSearchActivity activity;
    
    DemandSearchItemClickListener(final DemandSearchActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        switch(parent.getId()) {
        
        case R.id.search_result_gridview: {
            
            // position comes straight from the grid, so it must match the order of resultList as
            // the grid shows it.
            final VideoSearchEntity vidSearch = activity.resultList.get(position);
            if (vidSearch == null) {
                return;
            }
            
            final String category = vidSearch.getCategory();
            
            // Both null and the empty string stop here, before any lookup by category.
            if (category == null || "".equals(category)) {
                return;
            }
            
            final VideoCategoryTotalEntity vidc = DomyApplication.getCategoryTotal(category);
            
            final Intent intent = CategoryHelper.intentForCategory(category);
            
            // A null intent means CategoryHelper returned no screen for this category, and the tap
            // is ignored.
            if (intent != null) {
                
                intent.putExtra("vid", vidSearch.getVid());
                
                intent.putExtra("name", vidc.getName());
                
                // The whole category summary goes under the key VideoCategoryTotalEntity, next to
                // its name under name.
                intent.putExtra("VideoCategoryTotalEntity", vidc);
                activity.startActivity(intent);
            }
            
            break;
        }
        }
    }
}
