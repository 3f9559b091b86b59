package com.dravazo.domyphonemate.activity;

import android.view.View;
import android.widget.AbsListView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.Logger;

/**
 * Scroll listener for the search result grid that asks for the next page of keyword results when
 * the user reaches the end.
 */
final class DemandSearchScrollListener implements AbsListView.OnScrollListener {
    final DemandSearchActivity activity;
    
    DemandSearchScrollListener(final DemandSearchActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        final int id = view.getId();
        switch(id) {
        case R.id.search_result_gridview: {
            // The first scroll after a new search only clears hotVisible and never starts a
            // keyword page.
            if (activity.hotVisible) {
                activity.clearHotVisible();
                return;
            }
            // A page is requested only when the last item is visible, no request is running, and
            // fewer items are loaded than resultTotal.
            if (totalItemCount > 0
                    && totalItemCount < activity.resultTotal
                    && (firstVisibleItem + visibleItemCount == totalItemCount)
                    && !activity.resultLoading && activity.resultGrid.isShown()) {
                Logger.info("DemandSearchActivity", "keyword search scroll request");
                activity.setResultLoading();
                activity.setHotLoading();
                activity.footView.setVisibility(View.VISIBLE);
                activity.searchKeyword(activity.keyword, "1", null,  "39", "name,type,area,cover,plays,category");
            }
            break;
        }
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }
}
