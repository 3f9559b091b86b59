/*
 * Sets the sets detail screen's favorite button to the full orange star. As a Runnable it can be
 * posted to run on the UI thread.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.R;

final class SetStarOrangeFullRunnable implements Runnable {
    final BaseDetailVideoSetsTypeActivity activity;

    SetStarOrangeFullRunnable(BaseDetailVideoSetsTypeActivity baseDetailVideoSetsTypeActivity) {
        activity = baseDetailVideoSetsTypeActivity;
    }

    @Override
    public final void run() {
        activity.favButton.setImageResource(R.drawable.star_orange_full);
    }
}
