package com.dravazo.domyphonemate.activity;

import android.view.View;
import android.widget.AbsListView;

import com.dravazo.domyphonemate.utils.Logger;

/**
 * Handles infinite scroll for one sort's grid. sortKey is fixed per listener.
 */
final class CategoryScrollListener implements AbsListView.OnScrollListener {
	final DemandCategoryListActivity activity;
	private String sortKey;
	public CategoryScrollListener(DemandCategoryListActivity demandCategoryListActivity,String sortKey) {
		activity = demandCategoryListActivity;
		this.sortKey = sortKey;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Until the first data arrives, every scroll event re-triggers the first load instead of
		// paging.
		if (activity.initialLoad) {
			DemandCategoryListActivity.clearInitialLoad(activity);
		} else {
			// This writes the shared sortCode on each scroll event.
			activity.sortCode = DemandCategoryListActivity.toSortCode(sortKey);
			// load the next page once the last item of a grid becomes visible
			switch (activity.sortCode) {
			case DemandCategoryListActivity.SORT_CODE_UTIME:
				// The next page loads only when the grid is not refreshing, has items but fewer than
				// the server total, shows its last item, and is on screen. An empty grid (before
				// its adapter is set) pages nothing. Example: 36 loaded of
				// 100, with rows 30 to 35 visible, gives 30+6 == 36, so page 2 is requested.
				if (!activity.utimeRefreshing && totalItemCount > 0 && totalItemCount < activity.utimeTotal
						&& (firstVisibleItem + visibleItemCount) == totalItemCount
						&& activity.gridUtime.isShown()) {
					Logger.info("DemandCategoryListActivity",
							"scroll categoryListPage==" + activity.utimePage);
					// Requests 36 items per page with the listed fields. The page view passed last
					// receives the result.
					activity.requestList(activity.category, activity.tagFilter,
							activity.areaFilter, activity.yearFilter, DemandCategoryListActivity.SORT_UTIME,
							activity.utimePage + "", DemandCategoryListActivity.PAGE_SIZE,
							DemandCategoryListActivity.FIELDS, activity.pageUtime);
					DemandCategoryListActivity.markUtimeRefreshing(activity);
					activity.footUtime.setVisibility(View.VISIBLE);
				}
				break;
			case DemandCategoryListActivity.SORT_CODE_PLAYS:
				if (!activity.playsRefreshing && totalItemCount > 0 && totalItemCount < activity.playsTotal
						&& (firstVisibleItem + visibleItemCount) == totalItemCount
						&& activity.gridPlays.isShown()) {
					Logger.info("DemandCategoryListActivity",
							"scroll categoryListPage==" + activity.playsPage);
					activity.requestList(activity.category, activity.tagFilter,
							activity.areaFilter, activity.yearFilter,
							DemandCategoryListActivity.SORT_PLAYS, activity.playsPage + "",
							DemandCategoryListActivity.PAGE_SIZE, DemandCategoryListActivity.FIELDS,
							activity.pagePlays);
					DemandCategoryListActivity.markPlaysRefreshing(activity);
					activity.footPlays.setVisibility(View.VISIBLE);
				}
				break;
			case DemandCategoryListActivity.SORT_CODE_SCORE:
				if (!activity.scoreRefreshing && totalItemCount > 0 && totalItemCount < activity.scoreTotal
						&& (firstVisibleItem + visibleItemCount) == totalItemCount
						&& activity.gridScore.isShown()) {
					Logger.info("DemandCategoryListActivity",
							"scroll categoryListPage==" + activity.scorePage);
					activity.requestList(activity.category, activity.tagFilter,
							activity.areaFilter, activity.yearFilter,
							DemandCategoryListActivity.SORT_SCORE, activity.scorePage + "",
							DemandCategoryListActivity.PAGE_SIZE, DemandCategoryListActivity.FIELDS,
							activity.pageScore);
					DemandCategoryListActivity.markScoreRefreshing(activity);
					activity.footScore.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
