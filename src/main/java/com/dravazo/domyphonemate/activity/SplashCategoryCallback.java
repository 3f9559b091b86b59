package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.exception.ServiceException;

import org.json.JSONObject;

final class SplashCategoryCallback implements ResultCallback {

	SplashCategoryCallback(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	final SplashActivity splashActivity;

	@Override
	public void onNetworkError(ServiceException exception) {
		exception.printStackTrace();
		// The load gives up here, so a category tap may start it again.
		DomyApplication.categoryLoaded = true;
	}

	@Override
	public void onSuccess(Object resultObject) {
		// The result must be a JSONObject; errors are only printed, so onTvFramesLoaded is never
		// called on failure.
		DomyApplication.tvFrames = (JSONObject) resultObject;
		SplashActivity.reloadChannels(this.splashActivity);
	}

	@Override
	public void onParseError(ServiceException exception) {
		exception.printStackTrace();
		// The load gives up here, so a category tap may start it again.
		DomyApplication.categoryLoaded = true;
	}
}
