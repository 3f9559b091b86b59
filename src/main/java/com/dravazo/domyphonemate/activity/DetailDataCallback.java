package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.VideoDetailFilmEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

/**
 * Handles the detail response; network and parse errors retry until retryCount passes 3.
 */
final class DetailDataCallback implements ResultCallback {

	DetailDataCallback(BaseDetailVideoNoSetsTypeActivity detailActivity, String vid, String fields) {
		this.detailActivity = detailActivity;
		this.vid = vid;
		this.fields = fields;
	}

	final BaseDetailVideoNoSetsTypeActivity detailActivity;
	private final String vid;

	@Override
	public void onNetworkError(ServiceException exception) {
		// 如果返回错误，则重试
		Logger.error("BaseDetailVideoNoSetsTypeActivity",
				"requestDetailData responseException--");
		// retryCount is shared on the activity and not reset here; from 0, failures one to three
		// retry and the fourth gives up.
		this.detailActivity.retryCount++;
		if (this.detailActivity.retryCount <= 3) {
			this.detailActivity.loadFilmDetail(vid, fields);
		} else {
			this.detailActivity.handler.sendEmptyMessage(778);
			ToastUtils.showToast(DomyApplication.getAppContext(), R.string.internet_soft);
		}
	}

	@Override
	public void onSuccess(Object resultObject) {
		VideoDetailFilmEntity entity = (VideoDetailFilmEntity) resultObject;
		Logger.info("BaseDetailVideoNoSetsTypeActivity",
				"requestDetailData onResultCompleted--");
		// Name, cover, area and type are kept for the favourite insert, which saves them as name,
		// imageUrl, areaId and tagId.
		this.detailActivity.filmEntity = entity;
		this.detailActivity.videoName = entity.getName();
		this.detailActivity.coverUrl = entity.getCover();
		this.detailActivity.areaIds = entity.getArea();
		this.detailActivity.tagIds = entity.getType();
		this.detailActivity.handler.sendEmptyMessage(777);
	}

	@Override
	public void onParseError(ServiceException exception) {
		Logger.error("BaseDetailVideoNoSetsTypeActivity",
				"requestDetailData parserException--");
		this.detailActivity.retryCount++;
		if (this.detailActivity.retryCount <= 3) {
			this.detailActivity.loadFilmDetail(vid, fields);
		} else {
			this.detailActivity.handler.sendEmptyMessage(778);
			ToastUtils.showToast(DomyApplication.getAppContext(),R.string.internet_soft);
		}
	}
	private final String fields;
}
