/*
 * Gives the delete button press feedback: a touch down sets its text to the green color resource
 * and a touch up sets it back to the white one.
 */
package com.dravazo.domyphonemate.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dravazo.domyphonemate.R;

final class BottomTextTouchListener implements View.OnTouchListener {
	final FavoritesActivity activity;

	BottomTextTouchListener(FavoritesActivity favoritesactivity) {
		activity = favoritesactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// The text turns green while pressed.
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
			activity.deleteButton.setTextColor(activity.getResources().getColor(R.color.greenText));
		else if (motionevent.getAction() == MotionEvent.ACTION_UP)
			activity.deleteButton.setTextColor(activity.getResources().getColor(R.color.whiteText));
		// Returning false leaves the event unconsumed, so the button's own click handling still
		// runs.
		return false;
	}
}
