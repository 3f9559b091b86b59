/*
 * Drives paging for the episode list. onScroll records the visible window in the fragment, and
 * when scrolling stops with the last item in view, the footer is shown and the next page is
 * requested.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.dravazo.domyphonemate.utils.Logger;

final class EpisodeScrollListener implements OnScrollListener{

	final EpisodeListFragment fragment;

	EpisodeScrollListener(EpisodeListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Logger.debug("EpisodeListFragment", firstVisibleItem+"   "+visibleItemCount+" "+totalItemCount);
		fragment.firstVisible = firstVisibleItem;
		fragment.visibleCount = visibleItemCount;
		fragment.totalCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE){
			// For example, first visible 10 plus 8 visible reaches a total of 18, which counts as
			// being at the bottom.
			if(fragment.firstVisible + fragment.visibleCount >= fragment.totalCount){
				// loading is true while a page loads and stays true after the last page, which stops
				// any further requests.
				if(!fragment.loading){
					fragment.footerView.setVisibility(View.VISIBLE);
					fragment.page++;
					Logger.debug("EpisodeListFragment", "page:"+fragment.page);
					fragment.loadEpisodes();
				}
			}
		}
	}

}
