package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a queried list, sets the action-bar icon and records in deleteMode whether favorites
 * exist.
 */
public final class UpdateFavoritesViewTask implements Runnable {
	final FavoritesActivity activity;
	private List<FavoritesEntity> favorites;

	public UpdateFavoritesViewTask(FavoritesActivity favoritesactivity, List list) {
		activity = favoritesactivity;
		favorites = new ArrayList();
		favorites = list;
	}

	@Override
	public final void run() {
		// A null result becomes an empty list, so the adapter never holds null.
		if (favorites == null)
			favorites = new ArrayList();
		activity.adapter.setFavorites(favorites);
		activity.adapter.notifyDataSetChanged();
		if (favorites != null && favorites.size() > 0) {
			// 8 is GONE and 0 is VISIBLE. deleteMode is true exactly when favorites exist.
			activity.emptyBackground.setVisibility(8);
			activity.actionBarMenu.setSearchIcon(R.drawable.delete_favorites_useful);
			activity.deleteMode = true;
		} else {
			activity.emptyBackground.setVisibility(0);
			activity.actionBarMenu.setSearchIcon(R.drawable.delete_favorites_unuseful);
			activity.deleteMode = false;
		}
	}
}
