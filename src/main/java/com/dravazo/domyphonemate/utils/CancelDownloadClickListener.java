/*
 * Cancel button of the background-download dialog. It dismisses the dialog and clears allowUpdate,
 * so installApk skips the downloaded file.
 */
package com.dravazo.domyphonemate.utils;

import android.content.DialogInterface;

final class CancelDownloadClickListener implements DialogInterface.OnClickListener {
	final VersionChecker owner;

	CancelDownloadClickListener(VersionChecker checker) {
		owner = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 设置取消状态
		owner.allowUpdate = false;
	}
}
