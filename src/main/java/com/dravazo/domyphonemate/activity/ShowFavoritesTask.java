/*
 * Runnable that queries the stored favorites and posts the list to the UI thread, where
 * UpdateFavoritesViewTask shows it.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

import java.util.List;

final class ShowFavoritesTask implements Runnable {
	final FavoritesActivity activity;

	ShowFavoritesTask(FavoritesActivity favoritesactivity) {
		activity = favoritesactivity;
	}

	@Override
	public final void run() {
		List<FavoritesEntity> list = activity.favoritesDao.queryFavorites();
		activity.runOnUiThread(new UpdateFavoritesViewTask(activity, list));
	}
}
