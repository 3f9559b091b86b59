/*
 * Opens the screen for a tapped hot-list entry. It reads the entity from the view's tag and
 * returns on a null tag or an empty category. It then asks CategoryHelper for that category's
 * intent and starts it from the adapter's context, adding the entry's vid, the category's name and
 * the category entity as extras.
 */
package com.dravazo.domyphonemate.common.adapter;

import android.content.Intent;
import android.view.View;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.entity.VideoSearchEntity;
import com.dravazo.domyphonemate.utils.CategoryHelper;

final class HotItemClickListener implements View.OnClickListener {
    final DemandHotListAdapter owner;

    HotItemClickListener(DemandHotListAdapter demandHotListAdapter) {
        this.owner = demandHotListAdapter;
    }

    @Override
    public final void onClick(View view) {
        VideoSearchEntity entity = (VideoSearchEntity) view.getTag();
        if (entity != null) {
            String category = entity.getCategory();
            if (category != null && !"".equals(category)) {
                // Looked up before the intent is built, so its name and the entity itself can be
                // sent as extras.
                VideoCategoryTotalEntity categoryTotal = DomyApplication.getCategoryTotal(category);
                Intent intent = CategoryHelper.intentForCategory(category);
                // Nothing is started when no intent comes back for the category.
                if (intent != null) {
                    intent.putExtra("vid", entity.getVid());
                    intent.putExtra("name", categoryTotal.getName());
                    intent.putExtra("VideoCategoryTotalEntity", categoryTotal);
                    this.owner.context.startActivity(intent);
                }
            }
        }
    }
}
