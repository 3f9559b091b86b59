/*
 * Sets the no-sets detail screen's favorite icon to the full star. As a Runnable it can be posted
 * to run on the UI thread.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.R;

final class SetStarFullRunnable implements Runnable {
    final BaseDetailVideoNoSetsTypeActivity activity;

    SetStarFullRunnable(BaseDetailVideoNoSetsTypeActivity baseDetailVideoNoSetsTypeActivity) {
        activity = baseDetailVideoNoSetsTypeActivity;
    }

    @Override
    public final void run() {
        activity.favIcon.setImageResource(R.drawable.star_full);
    }
}
