package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity.Result;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

/**
 * Stores the first list entry's num as sourceName, which the push action sends as "num".
 */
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
		VideoTvListEntity entity = (VideoTvListEntity) resultObject;
		Logger.info("BaseDetailVideoNoSetsTypeActivity",
				"requestTvListData onResultCompleted--");
		// get(0) throws on an empty list; on errors only a log is written, so sourceName keeps its
		// previous value.
		this.detailActivity.sourceName = ((Result) entity.getData().getList().get(0))
				.getNum();
	}

	@Override
	public void onParseError(ServiceException exception) {
		Logger.error("BaseDetailVideoNoSetsTypeActivity",
				"requestTvListData parserException--");
	}
}
