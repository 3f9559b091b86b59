/*
 * Runnable that deletes the adapter's selected favorites from storage, re-queries the rest and
 * posts them to the UI thread through UpdateFavoritesModeTask.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

import java.util.List;

final class LoadFavoritesTask implements Runnable {
	final FavoritesActivity activity;

	LoadFavoritesTask(FavoritesActivity favoritesactivity) {
		activity = favoritesactivity;
	}

	@Override
	public final void run() {
		activity.favoritesDao.deleteFavorites(activity.adapter.getSelectedFavorites());
		List<FavoritesEntity> list = activity.favoritesDao.queryFavorites();
		activity.runOnUiThread(new UpdateFavoritesModeTask(activity, list));
		// Clearing comes after getSelectedFavorites was read above; in the reverse order nothing
		// would be deleted.
		activity.adapter.clearSelected();
	}
}
