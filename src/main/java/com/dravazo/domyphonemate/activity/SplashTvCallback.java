/*
 * Stores the tv channel list fetched during splash. On success the channels are filtered, sorted
 * with sort type "tv" and inserted one row each through the activity's channelDao. Unlike the cctv
 * callback, it requests nothing afterwards. On failure it only prints the stack trace and leaves
 * categoryLoaded alone.
 */
package com.dravazo.domyphonemate.activity;

import android.content.ContentValues;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

final class SplashTvCallback implements ResultCallback {

	SplashTvCallback(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	final SplashActivity splashActivity;

	@Override
	public void onNetworkError(ServiceException exception) {
		exception.printStackTrace();

	}

	@Override
	public void onSuccess(Object resultObject) {
		ChannelsEntity channelsEntity = (ChannelsEntity) resultObject;
		Logger.debug("SplashActivity", "tv ： data request completed from network");
		Logger.debug("SplashActivity", "filter before"
				+ channelsEntity.getChannels().size());
		// The filtered entity replaces the one received; the logs before and after show how many
		// channels were dropped.
		channelsEntity = DomyApplication.filterChannels(channelsEntity);
		Logger.debug("SplashActivity", "filter after"
				+ channelsEntity.getChannels().size());
		// Sorted before the loop so the rows are inserted in sorted order.
		SplashActivity.sortWithCollator(this.splashActivity, channelsEntity
				.getChannels(), "tv");
		// 将内容存入数据库
		for (ChannelsEntity.ChannelEntity channel : channelsEntity
				.getChannels()) {
			ContentValues contentValues = new ContentValues();
			contentValues.put("name", channel.getName());
			contentValues.put("type", channel.getType());
			contentValues.put("code", channel.getCode());
			contentValues.put("memo", channel.getMemo());
			contentValues.put("logo", channel.getLogo());
			contentValues.put("hot", channel.getHot());
			Logger.debug("SplashActivity",
					"onResultCompleted-------------->"
							+ contentValues.toString());
			this.splashActivity.channelDao.insert(contentValues);
		}
	}

	@Override
	public void onParseError(ServiceException exception) {
		exception.printStackTrace();
	}

}
