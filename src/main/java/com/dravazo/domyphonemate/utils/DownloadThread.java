/*
 * Background worker for one update. It downloads the APK from versionEntity's URL, pauses one
 * second, passes the file to installApk, and dismisses the dialog unless the request code is 1001.
 */
package com.dravazo.domyphonemate.utils;

import android.app.Dialog;
import android.os.Message;

import java.io.File;

final class DownloadThread extends Thread {
	final VersionChecker owner;
	private final Dialog dialog;
	private final int requestCode;

	DownloadThread(VersionChecker checker, Dialog downloadDialog, int code) {
		owner = checker;
		dialog = downloadDialog;
		requestCode = code;
	}

	public void run() {
		owner.allowUpdate = true;
		try {
			File file = owner.downloadApk(owner.versionEntity.getDownloadURL());
			sleep(1000);
			owner.installApk(file);
			if (requestCode != 1001) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Any failure becomes message 1000 carrying the request code, so UpdateHandler can
			// react on its own thread.
			Message msg = new Message();
			msg.what = 1000;
			msg.arg1 = requestCode;
			owner.handler.sendMessage(msg);
			e.printStackTrace();
			Logger.debug("NewVersionCheckUtils", "download error!!!");
			Logger.debug("NewVersionCheckUtils", e.toString());
		}
	}
}
