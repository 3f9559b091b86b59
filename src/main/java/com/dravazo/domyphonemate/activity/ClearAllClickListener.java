/*
 * Opens a cancelable confirmation dialog for clearing all favorites. Only the positive button
 * acts, through a ClearAllConfirmListener that reaches the activity back through this listener.
 */
package com.dravazo.domyphonemate.activity;

import android.app.AlertDialog;
import android.view.View;

final class ClearAllClickListener implements View.OnClickListener {
	final FavoritesActivity activity;

	ClearAllClickListener(FavoritesActivity favoritesactivity) {
		activity = favoritesactivity;
	}

	@Override
	public final void onClick(View view) {
		(new AlertDialog.Builder(activity)).setMessage("\u6E05\u7A7A\u6240\u6709\u8282\u76EE").setPositiveButton("\u6E05\u7A7A",
				new ClearAllConfirmListener(this)).setNegativeButton("\u53D6\u6D88", null).setCancelable(true).create().show();
	}
}
