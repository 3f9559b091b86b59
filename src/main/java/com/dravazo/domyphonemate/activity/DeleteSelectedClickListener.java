/*
 * Opens a cancelable confirmation dialog for deleting the selected favorites. Its positive button
 * acts through a DeleteSelectedConfirmListener, and the negative button only dismisses the dialog.
 */
package com.dravazo.domyphonemate.activity;

import android.app.AlertDialog;
import android.view.View;

final class DeleteSelectedClickListener implements View.OnClickListener {
	final FavoritesActivity activity;

	DeleteSelectedClickListener(FavoritesActivity favoritesactivity) {
		activity = favoritesactivity;
	}

	@Override
	public final void onClick(View view) {
		(new AlertDialog.Builder(activity)).setMessage("\u5220\u9664\u6240\u9009\u8282\u76EE").setPositiveButton("\u5220\u9664",
				new DeleteSelectedConfirmListener(this)).setNegativeButton("\u53D6\u6D88", null).setCancelable(true).create()
				.show();
	}
}
