/*
 * Handles the confirmed clear-all choice by asking the activity to clear every favorite and then
 * toggling its delete container.
 */
package com.dravazo.domyphonemate.activity;

import android.content.DialogInterface;

final class ClearAllConfirmListener implements DialogInterface.OnClickListener {
	final ClearAllClickListener parent;

	ClearAllConfirmListener(ClearAllClickListener clearallclicklistener) {
		parent = clearallclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		FavoritesActivity.clearFavorites(parent.activity);
		parent.activity.toggleDeleteContainer();
	}
}
