/*
 * Positive button of the background-download dialog. It only dismisses the dialog, so the download
 * that is already running keeps going.
 */
package com.dravazo.domyphonemate.utils;

import android.content.DialogInterface;

final class BackgroundDownloadClickListener implements DialogInterface.OnClickListener {
	final VersionChecker owner;

	BackgroundDownloadClickListener(VersionChecker checker) {
		owner = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
