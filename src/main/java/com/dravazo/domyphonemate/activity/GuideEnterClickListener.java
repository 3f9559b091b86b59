/*
 * Leaves the guide when its enter button is clicked by starting MainActivity and finishing the
 * guide activity, so Back does not return to it.
 */
package com.dravazo.domyphonemate.activity;

import android.content.Intent;
import android.view.View;

final class GuideEnterClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideEnterClickListener(GuideActivity guideactivity) {
		activity = guideactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
