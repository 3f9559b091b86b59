/*
 * Cancel button of the forced-upgrade progress dialog. It clears allowUpdate so installApk skips
 * the download, then shows the forced update dialog again.
 */
package com.dravazo.domyphonemate.utils;

import android.content.DialogInterface;

final class CancelUpdateClickListener implements DialogInterface.OnClickListener {
	final VersionChecker owner;

	CancelUpdateClickListener(VersionChecker checker) {
		owner = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 不允许更新
		owner.allowUpdate = false;
		owner.showUpdateDialog();
	}
}
