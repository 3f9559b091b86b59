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
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP; the text turns green while pressed.
		if (motionevent.getAction() == 0)
			activity.deleteButton.setTextColor(activity.getResources().getColor(R.color.greenText));
		else if (motionevent.getAction() == 1)
			activity.deleteButton.setTextColor(activity.getResources().getColor(R.color.whiteText));
		// Returning false lets the click listener still receive the tap.
		return false;
	}
}
