/*
 * Positive button of the forced update dialog. It dismisses the dialog, sets allowUpdate, opens a
 * progress dialog that cannot be closed by back or outside touch and has only a cancel button,
 * then starts the download with request code 1001.
 */
package com.dravazo.domyphonemate.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dravazo.domyphonemate.R;

final class UpgradeClickListener implements DialogInterface.OnClickListener {
	final VersionChecker owner;

	UpgradeClickListener(VersionChecker checker) {
		owner = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 允许更新
		owner.allowUpdate = true;

		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
		builder.setTitle("版本更新中...");

		View v = LayoutInflater.from(owner.context).inflate(R.layout.versionupdate_prgress, null);
		// Stored on the owner before the download starts, because downloadApk sets this bar's
		// maximum and progress.
		owner.progressBar = (ProgressBar) v.findViewById(R.id.pb_update_progress);

		builder.setView(v);
		// 取消更新
		builder.setNegativeButton("取消", new CancelUpdateClickListener(owner));
		Dialog downloadDialog = builder.create();
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setCancelable(false);
		downloadDialog.show();
		// Code 1001 keeps this dialog open after install and makes a failure reopen the update
		// dialog.
		owner.runDownload(downloadDialog, 1001);
	}
}
