/*
 * Sets the no-sets detail screen's favorite icon to the plain star. As a Runnable it can be posted
 * to run on the UI thread.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.R;

final class SetStarRunnable implements Runnable {
    final BaseDetailVideoNoSetsTypeActivity activity;

    SetStarRunnable(BaseDetailVideoNoSetsTypeActivity baseDetailVideoNoSetsTypeActivity) {
        activity = baseDetailVideoNoSetsTypeActivity;
    }

    @Override
    public final void run() {
        activity.favIcon.setImageResource(R.drawable.star);
    }
}
