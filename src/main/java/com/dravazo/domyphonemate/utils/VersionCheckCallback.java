/*
 * Receives the server's version check result for a VersionChecker. When the server version is
 * newer than the installed one, it stores the entity on the owner and tells the listener whether
 * the update is forced. Network and parse errors only show a toast.
 */
package com.dravazo.domyphonemate.utils;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.VersionCheckEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;

final class VersionCheckCallback implements ResultCallback {
	final VersionChecker owner;

	VersionCheckCallback(VersionChecker checker) {
		owner = checker;
	}

	@Override
	public void onSuccess(Object object) {
		VersionCheckEntity versionCheckEntity = (VersionCheckEntity) object;
		Logger.debug("NewVersionCheckUtils", "VersionCheckEntity======" + versionCheckEntity.toString());
		try {
			// Versions compare as floats. Server "12" with forceVersionCode "1" against installed
			// 11 reports a forced update, and with "0" an optional one. Server "11" or lower calls
			// nothing. Codes that cannot be parsed end in the catch.
			int currentVersionCode = owner.getVersionCode();
			Logger.debug("NewVersionCheckUtils", "currentVersionCode======" + currentVersionCode);
			Logger.debug("NewVersionCheckUtils",
					"VersionCode===========" + Float.valueOf(versionCheckEntity.getVersionCode()));

			// forceVersionCode为1且服务器版本高于当前版本时为强制更新
			if (Integer.valueOf(versionCheckEntity.getForceVersionCode()) == 1
					&& Float.valueOf(versionCheckEntity.getVersionCode()) > currentVersionCode) {
				// Stored before the listener call, because the update dialogs read this entity's
				// changelog.
				owner.versionEntity = versionCheckEntity;
				if (owner.listener != null) {
					owner.listener.onVersionChecked(true);
				}
				Logger.debug("NewVersionCheckUtils", "versionCheckEntity has getten!");
			} else if (Float.valueOf(versionCheckEntity.getVersionCode()) > currentVersionCode) {
				owner.versionEntity = versionCheckEntity;
				if (owner.listener != null) {
					owner.listener.onVersionChecked(false);

				}
				Logger.debug("NewVersionCheckUtils", "versionCheckEntity has getten!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onNetworkError(ServiceException e) {
		e.printStackTrace();
		ToastUtils.showToast(owner.context, R.string.internet_updateinfo_soft);
	}

	@Override
	public void onParseError(ServiceException e) {
		e.printStackTrace();
		ToastUtils.showToast(owner.context, R.string.version_update_error);
	}
}
