package com.dravazo.domyphonemate.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dravazo.domyphonemate.R;

/**
 * Handles the search icon and the cancel and clear buttons of the search screen.
 */
final class DemandSearchClickListener implements View.OnClickListener {
    final DemandSearchActivity activity;
    
    DemandSearchClickListener(final DemandSearchActivity theActivity) {
        activity = theActivity;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onClick(final View v) {
        
        switch (v.getId()) {
        case R.id.demand_search_cancel: {
            activity.finish();
            break;
        }
        // The search icon searches as the keyboard's search key does.
        case R.id.demand_search_icon: {
            activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            break;
        }
        // Clear only empties the search box, while cancel closes the whole screen.
        case R.id.demand_search_clear: {
            activity.searchEdit.setText("");
            break;
        }
        }
    }
}
