/*
 * Later button of the optional update dialog. It only dismisses the dialog.
 */
package com.dravazo.domyphonemate.utils;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {
	final VersionChecker owner;

	LaterClickListener(VersionChecker checker) {
		owner = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
