/*
 * Opens the favorites DAO on a background thread and stores it on the activity, where
 * FavoriteClickListener also reads it. It then sets the star to match whether the video is already
 * saved.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.dao.impl.FavoritesDao;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

final class FavoritesCheckThread extends Thread {
    final BaseDetailVideoSetsTypeActivity activity;

    FavoritesCheckThread(BaseDetailVideoSetsTypeActivity baseDetailVideoSetsTypeActivity) {
        super();
        activity = baseDetailVideoSetsTypeActivity;
    }

    @Override
    public final void run() {
        activity.filmDao = FavoritesDao.FACTORY.create(activity);
        // This runs off the main thread, so the show methods are called from this worker thread.
        if (activity.filmDao.findByVid(activity.videoId).equals(FavoritesEntity.NULL)) {
            BaseDetailVideoSetsTypeActivity.showUnfavorited(activity);
        } else {
            BaseDetailVideoSetsTypeActivity.showFavorited(activity);
        }
    }
}
