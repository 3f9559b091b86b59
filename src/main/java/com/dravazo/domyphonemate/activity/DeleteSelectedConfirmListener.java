/*
 * Runs when the delete-selected dialog is confirmed. It asks the activity to delete the selected
 * favorites, then disables the delete button, leaves select mode, toggles the delete container and
 * resets the action bar icon.
 */
package com.dravazo.domyphonemate.activity;

import android.content.DialogInterface;

import com.dravazo.domyphonemate.R;

final class DeleteSelectedConfirmListener implements DialogInterface.OnClickListener {
	final DeleteSelectedClickListener parent;

	DeleteSelectedConfirmListener(DeleteSelectedClickListener deleteselectedclicklistener) {
		parent = deleteselectedclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		FavoritesActivity.deleteSelectedFavorites(parent.activity);
		parent.activity.setDeleteButtonEnabled(false);
		parent.activity.adapter.exitSelectMode();
		parent.activity.toggleDeleteContainer();
		parent.activity.actionBarMenu.setSearchIcon(R.drawable.delete_favorites_useful);
	}
}
