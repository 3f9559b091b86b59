/*
 * Callback that reports whether a newer version found by a check must be installed.
 */
package com.dravazo.domyphonemate.utils;

public interface UpdateCheckListener {
	/**
	 * @param byForce:
	 *            true:强制更新;false:普通更新
	 */
	void onVersionChecked(boolean byForce);
}
