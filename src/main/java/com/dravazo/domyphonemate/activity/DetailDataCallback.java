package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.VideoDetailFilmEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

/**
 * Handles the detail response; network and parse errors retry through pendingFlag until it passes
 * 3.
 */
final class DetailDataCallback implements ResultCallback {

	DetailDataCallback(BaseDetailVideoNoSetsTypeActivity detailActivity, String vid, String category) {
		this.detailActivity = detailActivity;
		this.vid = vid;
		this.category = category;
	}

	final BaseDetailVideoNoSetsTypeActivity detailActivity;
	private final String vid;

	@Override
	public void onNetworkError(ServiceException exception) {
		// 如果返回错误，则重试
		Logger.error("BaseDetailVideoNoSetsTypeActivity",
				"requestDetailData responseException--");
		// pendingFlag is shared on the activity and not reset here; from 0, failures one to three
		// retry and the fourth gives up.
		this.detailActivity.pendingFlag++;
		if (this.detailActivity.pendingFlag <= 3) {
			this.detailActivity.loadFilmDetail(vid, category);
		} else {
			this.detailActivity.handler.sendEmptyMessage(0x30a);
			ToastUtils.showToast(DomyApplication.getAppContext(), R.string.internet_soft);
		}
	}

	@Override
	public void onSuccess(Object resultObject) {
		VideoDetailFilmEntity entity = (VideoDetailFilmEntity) resultObject;
		Logger.info("BaseDetailVideoNoSetsTypeActivity",
				"requestDetailData onResultCompleted--");
		// Name, cover, area and type go into the extra fields, which the favourite insert saves as
		// name, imageUrl, areaId and tagId.
		this.detailActivity.filmEntity = entity;
		this.detailActivity.extraTag = entity.getName();
		this.detailActivity.extraTitle = entity.getCover();
		this.detailActivity.extraSubtitle = entity.getArea();
		this.detailActivity.extraDirector = entity.getType();
		this.detailActivity.handler.sendEmptyMessage(0x309);
	}

	@Override
	public void onParseError(ServiceException exception) {
		Logger.error("BaseDetailVideoNoSetsTypeActivity",
				"requestDetailData parserException--");
		this.detailActivity.pendingFlag++;
		if (this.detailActivity.pendingFlag <= 3) {
			this.detailActivity.loadFilmDetail(vid, category);
		} else {
			this.detailActivity.handler.sendEmptyMessage(0x30a);
			ToastUtils.showToast(DomyApplication.getAppContext(),R.string.internet_soft);
		}
	}
	private final String category;
}
