/*
 * Fills the episode grid when the list request succeeds: the returned list replaces the adapter's
 * items and the adapter is attached to the grid. Both error callbacks do nothing, so the grid
 * stays as it was.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.widget.GridView;

import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;

final class EpisodeGridCallback implements ResultCallback{

	final EpisodeGridFragment fragment;
	private final GridView gridView;
	
	EpisodeGridCallback(EpisodeGridFragment fragment, GridView gridView){
		this.fragment = fragment;
		this.gridView = gridView;
	}
	
	public void onSuccess(Object obj) {
		VideoTvListEntity result = (VideoTvListEntity) obj;
		fragment.adapter.setItems(result.getData().getList());
		gridView.setAdapter(fragment.adapter);
	}

	public void onNetworkError(ServiceException se) {
	}

	public void onParseError(ServiceException se) {
	}
}
