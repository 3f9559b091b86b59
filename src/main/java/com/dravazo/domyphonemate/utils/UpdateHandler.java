/*
 * Handles download failures posted by DownloadThread. For message 1000 it opens MainActivity,
 * finishes the current activity, shows an update-error toast, and for request code 1001 shows the
 * update dialog again.
 */
package com.dravazo.domyphonemate.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.activity.MainActivity;

final class UpdateHandler extends Handler {
	private final VersionChecker owner;

	UpdateHandler(VersionChecker updater) {
		owner = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1000:
			// The owner's context is cast to Activity below, so it must be an Activity.
			Context context = owner.context;
			// 进入APP的主界面
			Intent intent = new Intent(context, MainActivity.class);
			context.startActivity(intent);
			((Activity) context).finish();
			// 提示信息
			ToastUtils.showToast(context, R.string.version_update_error);
			// 重新弹出新版本对话框
			if (msg.arg1 == 1001) {
				owner.showUpdateDialog();
			}
			break;
		}
	}
}
