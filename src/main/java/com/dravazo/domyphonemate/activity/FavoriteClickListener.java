/*
 * Toggles the current video in the favorites store. When the DAO has no entry for the video id, it
 * shows the favorited icon, inserts a row with category, name, id, cover and area details, and
 * shows a success toast. Otherwise it shows the unfavorited icon, deletes the row by vid and shows
 * a cancel toast.
 */
package com.dravazo.domyphonemate.activity;

import android.content.ContentValues;
import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;
import com.dravazo.domyphonemate.utils.ToastUtils;

final class FavoriteClickListener implements View.OnClickListener {
    final BaseDetailVideoSetsTypeActivity activity;

    FavoriteClickListener(BaseDetailVideoSetsTypeActivity baseDetailVideoSetsTypeActivity) {
        activity = baseDetailVideoSetsTypeActivity;
    }

    @Override
    public final void onClick(View view) {
        // A lookup equal to FavoritesEntity.NULL means the video is not stored yet.
        if (activity.filmDao.findByVid(activity.videoId).equals(FavoritesEntity.NULL)) {
            // add to favorites
            BaseDetailVideoSetsTypeActivity.showFavorited(activity);
            ContentValues values = new ContentValues();
            values.put("category", activity.categoryEntity.getCategory());
            values.put("categoryName", activity.categoryEntity.getName());
            values.put("name", activity.videoName);
            // The id is stored as an Integer. Integer.valueOf throws NumberFormatException when
            // the id is not numeric, and the delete matches it as a String argument.
            values.put("vid", Integer.valueOf(activity.videoId));
            // The cover URL that SetsDetailRequestCallback saved.
            values.put("imageUrl", activity.coverUrl);
            values.put("areaId", activity.areaIds);
            values.put("areaName", activity.areaName);
            activity.filmDao.insert(values);
            ToastUtils.showImageToast(activity.getApplicationContext(), R.drawable.success_favorites);
        } else {
            // remove from favorites
            BaseDetailVideoSetsTypeActivity.showUnfavorited(activity);
            activity.filmDao.delete("vid=?", new String[]{
                    activity.videoId
            });
            ToastUtils.showImageToast(activity.getApplicationContext(), R.drawable.success_cancel_favorites);
        }
    }
}
