/*
 * Stores the cctv channel list fetched during splash and then moves on to the category request. On
 * success the channels are filtered, sorted and inserted one row each into the activity's
 * channelDao, which SplashDataLoader assigns. Only after every insert does it request tags, areas
 * and years. On either failure nothing is stored and no category request follows.
 */
package com.dravazo.domyphonemate.activity;

import android.content.ContentValues;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

final class SplashCctvCallback implements ResultCallback {

	SplashCctvCallback(SplashActivity splashActivity) {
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
		ChannelsEntity channelsEntity = (ChannelsEntity) resultObject;
		// The filtered entity replaces the one received, so the sort and the inserts see only the
		// channels that were kept.
		channelsEntity = DomyApplication.filterChannels(channelsEntity);
		Logger.debug("SplashActivity", "filter after"
				+ channelsEntity.getChannels().size());
		// Sorting before the loop makes the rows go in in sorted order.
		SplashActivity.sortWithCollator(this.splashActivity, channelsEntity
				.getChannels(), "cctv");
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
		Logger.info("SplashActivity", "onCreate load data from internet");
		DomyApplication
				.requestCategories("tags,areas,years");
	}

	@Override
	public void onParseError(ServiceException exception) {
		exception.printStackTrace();
		// The load gives up here, so a category tap may start it again.
		DomyApplication.categoryLoaded = true;
	}
}
