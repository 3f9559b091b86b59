/*
 * Handles taps in the episode grid. Each tap pushes the episode, then moves the selection
 * highlight from the previously tapped cell to this one and records the position in the adapter.
 * lastSelectedView keeps the last tapped cell between taps; it is null until the first tap, so the
 * first tap has no background to reset.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.Logger;

final class EpisodeGridItemClickListener implements AdapterView.OnItemClickListener {
    private View lastSelectedView;
    final EpisodeGridFragment fragment;
    
    EpisodeGridItemClickListener(final EpisodeGridFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
                    final View view, final int position, final long id) {
        fragment.sendDataToDLNAServer(position);
        Logger.debug("TelevisionEpisodeFragment", "lastSelectedView != null : " + (lastSelectedView != null));
        if(lastSelectedView != null) {
            lastSelectedView.setBackgroundResource(R.drawable.background_episode_text);
        }
        view.setBackgroundResource(R.drawable.background_episode_text_select);
        fragment.adapter.setSelectedPosition(position);
        lastSelectedView = view;
    }
}
