/*
 * Upgrade button of the optional update dialog. It dismisses the dialog, sets allowUpdate, and
 * opens the progress dialog that starts the download.
 */
package com.dravazo.domyphonemate.utils;

import android.content.DialogInterface;

final class StartUpgradeClickListener implements DialogInterface.OnClickListener {
	final VersionChecker owner;

	StartUpgradeClickListener(VersionChecker checker) {
		owner = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 允许更新
		owner.allowUpdate = true;
		owner.showDownloadDialog();
	}
}
