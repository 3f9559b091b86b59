/*
 * Handles the tv list response on the detail screen by copying the first entry's num into the
 * activity's sourceName, which the push action sends as "num". Network and parse errors are only
 * logged and trigger no retry, unlike the detail request.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

final class TvListCallback implements ResultCallback {

	TvListCallback(BaseDetailVideoNoSetsTypeActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	final BaseDetailVideoNoSetsTypeActivity detailActivity;

	@Override
	public void onNetworkError(ServiceException exception) {
		Logger.error("BaseDetailVideoNoSetsTypeActivity",
				"requestTvListData responseException--");
	}

	@Override
	public void onSuccess(Object resultObject) {
		// The cast assumes the request returns a VideoTvListEntity, and getData() and getList()
		// must not be null.
		VideoTvListEntity entity = (VideoTvListEntity) resultObject;
		Logger.info("BaseDetailVideoNoSetsTypeActivity",
				"requestTvListData onResultCompleted--");
		// An empty list, like an error (only logged), leaves sourceName at its previous value.
		if (!entity.getData().getList().isEmpty()) {
			this.detailActivity.sourceName = entity.getData().getList().get(0).getNum();
		}
	}

	@Override
	public void onParseError(ServiceException exception) {
		Logger.error("BaseDetailVideoNoSetsTypeActivity",
				"requestTvListData parserException--");
	}
}
