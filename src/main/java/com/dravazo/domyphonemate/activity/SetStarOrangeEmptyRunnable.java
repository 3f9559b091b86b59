/*
 * Sets the sets detail screen's favorite button to the empty orange star. As a Runnable it can be
 * posted to run on the UI thread.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.R;

final class SetStarOrangeEmptyRunnable implements Runnable {
    final BaseDetailVideoSetsTypeActivity activity;

    SetStarOrangeEmptyRunnable(BaseDetailVideoSetsTypeActivity baseDetailVideoSetsTypeActivity) {
        activity = baseDetailVideoSetsTypeActivity;
    }

    @Override
    public final void run() {
        activity.favButton.setImageResource(R.drawable.star_orange_empty);
    }
}
