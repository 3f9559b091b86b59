/*
 * Completes one page request for the episode list. Success appends the page's items and hides the
 * footer. An error moves page back by one and clears loading, so the next scroll to the bottom
 * asks for the same page again.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.view.View;

import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;

final class EpisodeListCallback implements ResultCallback{

	final EpisodeListFragment fragment;
	
	EpisodeListCallback(EpisodeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object obj) {
		VideoTvListEntity result = (VideoTvListEntity) obj;
		int pages = Integer.parseInt(result.getData().getPages());
		// With pages "3", reaching page 3 leaves loading true and removes the footer, which keeps
		// the scroll listener from requesting more.
		if(fragment.page >= pages){
			fragment.loading = true;
			fragment.listView.removeFooterView(fragment.footerView);
			
		}else{
			fragment.loading = false;
		}

		fragment.adapter.addItems(result.getData().getList());
		fragment.adapter.notifyDataSetChanged();
		fragment.footerView.setVisibility(View.GONE);
	}

	@Override
	public void onNetworkError(ServiceException se) {
		se.printStackTrace();
		fragment.page--;
		fragment.loading = false;
		fragment.footerView.setVisibility(View.GONE);
	}

	@Override
	public void onParseError(ServiceException se) {
		se.printStackTrace();
		fragment.page--;
		fragment.loading = false;
		fragment.footerView.setVisibility(View.GONE);
	}

}
