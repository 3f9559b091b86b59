/*
 * Toggles the favorites screen's delete-selection mode from the edit button. With favorites
 * present (deleteMode), a click either closes the delete container, leaving select mode and
 * dropping the selection, or opens it, entering select mode and enabling delete only if something
 * is already selected. Without favorites, a click only closes an open container and leaves a
 * closed one alone.
 */
package com.dravazo.domyphonemate.activity;

import android.view.View;

import com.dravazo.domyphonemate.R;

final class EditButtonClickListener implements View.OnClickListener {
	final FavoritesActivity activity;

	EditButtonClickListener(FavoritesActivity favoritesactivity) {
		activity = favoritesactivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.deleteMode) {
			if (activity.deleteVisible) {
				activity.toggleDeleteContainer();
				activity.adapter.exitSelectMode();
				activity.adapter.clearSelected();
				activity.actionBarMenu.setSearchIcon(R.drawable.delete_favorites_useful);
			} else {
				activity.toggleDeleteContainer();
				activity.adapter.enterSelectMode();
				activity.actionBarMenu.setSearchIcon(R.drawable.selector_cancel);
				if (activity.adapter.getSelectedCount() > 0)
					activity.setDeleteButtonEnabled(true);
				else
					activity.setDeleteButtonEnabled(false);
			}
		} else if (activity.deleteVisible) {
			activity.toggleDeleteContainer();
			activity.adapter.exitSelectMode();
			activity.adapter.clearSelected();
			activity.actionBarMenu.setSearchIcon(R.drawable.delete_favorites_unuseful);
		}
	}
}
