/*
 * Runnable that deletes every stored favorite, re-queries the store, posts the result to the UI
 * thread through UpdateFavoritesModeTask, and then clears the adapter's selection.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

import java.util.List;

final class RefreshFavoritesTask implements Runnable {
	final FavoritesActivity activity;

	RefreshFavoritesTask(FavoritesActivity favoritesactivity) {
		activity = favoritesactivity;
	}

	@Override
	public final void run() {
		activity.favoritesDao.deleteAllFavorites();
		List<FavoritesEntity> list = activity.favoritesDao.queryFavorites();
		activity.runOnUiThread(new UpdateFavoritesModeTask(activity, list));
		activity.adapter.clearSelected();
	}
}
