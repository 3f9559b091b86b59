/*
 * Loads the configuration JSON that comes before the channel list. On success the object is stored
 * in the application's static tvFrames field and the fragment's network load starts. On either
 * error the refresh ends and onLoadFinished runs, and no network load is started.
 */
package com.dravazo.domyphonemate.activity.fragment;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.exception.ServiceException;

import org.json.JSONObject;

final class JsonConfigCallback implements ResultCallback{

	final TelevisionListFragment fragment;
	
	JsonConfigCallback(TelevisionListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object obj) {
		JSONObject json = (JSONObject) obj;
		DomyApplication.tvFrames = json;
		fragment.loadFromNetwork();
	}

	@Override
	public void onNetworkError(ServiceException se) {
		se.printStackTrace();
		fragment.listView.refreshComplete();
		TelevisionListFragment.onLoadFinished(fragment);
	}

	@Override
	public void onParseError(ServiceException se) {
		se.printStackTrace();
		fragment.listView.refreshComplete();
		TelevisionListFragment.onLoadFinished(fragment);
	}

}
