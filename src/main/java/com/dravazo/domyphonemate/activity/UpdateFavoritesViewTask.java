/*
 * Shows the initially loaded favorites list: the adapter gets the list and is redrawn, and the
 * empty background, action bar icon and deleteMode follow whether the list has items. Unlike
 * UpdateFavoritesModeTask, it leaves the clear and delete buttons untouched.
 */
package com.dravazo.domyphonemate.activity;

import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

import java.util.ArrayList;
import java.util.List;

public final class UpdateFavoritesViewTask implements Runnable {
	final FavoritesActivity activity;
	private List<FavoritesEntity> favorites;

	public UpdateFavoritesViewTask(FavoritesActivity favoritesactivity, List<FavoritesEntity> list) {
		activity = favoritesactivity;
		favorites = list;
	}

	@Override
	public final void run() {
		// A null list is swapped for an empty one, which then takes the empty branch.
		if (favorites == null)
			favorites = new ArrayList<FavoritesEntity>();
		activity.adapter.setFavorites(favorites);
		activity.adapter.notifyDataSetChanged();
		if (favorites != null && favorites.size() > 0) {
			// deleteMode is true exactly when favorites exist.
			activity.emptyBackground.setVisibility(View.GONE);
			activity.actionBarMenu.setSearchIcon(R.drawable.delete_favorites_useful);
			activity.deleteMode = true;
		} else {
			activity.emptyBackground.setVisibility(View.VISIBLE);
			activity.actionBarMenu.setSearchIcon(R.drawable.delete_favorites_unuseful);
			activity.deleteMode = false;
		}
	}
}
