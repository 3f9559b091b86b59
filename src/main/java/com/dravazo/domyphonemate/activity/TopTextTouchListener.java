/*
 * Gives the clear button press feedback: a touch down sets its text to the green color resource
 * and a touch up sets it back to the white one.
 */
package com.dravazo.domyphonemate.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dravazo.domyphonemate.R;

final class TopTextTouchListener implements View.OnTouchListener {
	final FavoritesActivity activity;

	TopTextTouchListener(FavoritesActivity favoritesactivity) {
		activity = favoritesactivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// The text turns green while pressed.
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
			activity.clearButton.setTextColor(activity.getResources().getColor(R.color.greenText));
		else if (motionevent.getAction() == MotionEvent.ACTION_UP)
			activity.clearButton.setTextColor(activity.getResources().getColor(R.color.whiteText));
		// Returning false leaves the event unconsumed, so the button's click listener still fires.
		return false;
	}
}
