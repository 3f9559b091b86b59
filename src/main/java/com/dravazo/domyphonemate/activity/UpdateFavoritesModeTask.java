/*
 * Applies a re-queried favorites list after a deletion. It hands the list to the adapter and
 * redraws, then sets deleteMode, the empty background and the clear button from whether any
 * favorites remain. When none remain, it also disables the delete button and sets the unusable
 * delete icon.
 */
package com.dravazo.domyphonemate.activity;

import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

import java.util.ArrayList;
import java.util.List;

public final class UpdateFavoritesModeTask implements Runnable {
	final FavoritesActivity activity;
	private List<FavoritesEntity> favorites;

	public UpdateFavoritesModeTask(FavoritesActivity favoritesactivity, List<FavoritesEntity> list) {
		activity = favoritesactivity;
		favorites = list;
	}

	@Override
	public final void run() {
		// A null list becomes empty, so the adapter never holds null.
		if (favorites == null)
			favorites = new ArrayList<FavoritesEntity>();
		activity.adapter.setFavorites(favorites);
		activity.adapter.notifyDataSetChanged();
		if (favorites != null && favorites.size() > 0) {
			activity.emptyBackground.setVisibility(View.GONE);
			activity.setClearButtonEnabled(true);
			activity.deleteMode = true;
		} else {
			activity.actionBarMenu.setSearchIcon(R.drawable.delete_favorites_unuseful);
			activity.emptyBackground.setVisibility(View.VISIBLE);
			activity.setDeleteButtonEnabled(false);
			activity.setClearButtonEnabled(false);
			activity.deleteMode = false;
		}
	}
}
