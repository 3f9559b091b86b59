/*
 * Handles the result of a pull-to-refresh for one channel type. On success it filters and sorts
 * the channels and notifies the adapter in place, and on a network or parse error it shows a
 * failure image toast. In every case updateRefreshTime runs last: it saves the time under the
 * channel type in the "television_update_time" preferences and passes a formatted label to the
 * list, which closes the refresh.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.DateFormatter;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

import java.util.List;

final class ChannelRefreshCallback implements ResultCallback{

	final TelevisionListFragment fragment;
	private final String channelType;
	
	ChannelRefreshCallback(TelevisionListFragment fragment,String channelType){
		this.fragment = fragment;
		this.channelType = channelType;
	}
	
	/**
	 * The saved time and the label come from two separate clock reads, so they can differ
	 * slightly, and the label shows minutes only.
	 */
	private void updateRefreshTime() {
        Context context = fragment.getActivity();
        long refreshTime = System.currentTimeMillis();
        // Once the fragment is detached there is no activity, so the save is skipped, but the list
        // still gets its label.
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("television_update_time", Context.MODE_PRIVATE).edit();
            editor.putLong(channelType, refreshTime);
            // commit writes synchronously on the calling thread.
            editor.commit();
        }
        String timeLabel = "\u6700\u540e\u66f4\u65b0\u65f6\u95f4" + DateFormatter.formatDate("yyyy/MM/dd HH:mm", System.currentTimeMillis());
        Logger.debug("TelevisionListFragment", timeLabel);
        fragment.listView.onRefreshComplete(timeLabel);
	}
	
	@Override
	public void onSuccess(Object obj) {
		ChannelsEntity channelEntity = (ChannelsEntity) obj;
        if (channelEntity != null) {
            ChannelsEntity newentity = DomyApplication.filterChannels(channelEntity);
            if (newentity != null) {
                List<ChannelsEntity.ChannelEntity> chList = newentity.getChannels();

                fragment.sortChannels(chList);
                fragment.adapter.setChannels(newentity, channelType);
                fragment.adapter.notifyDataSetChanged();
            }
        }
        updateRefreshTime();
	}

	@Override
	public void onNetworkError(ServiceException se) {
		se.printStackTrace();
		ToastUtils.showImageToast(fragment.getActivity(), R.drawable.refresh_failed);
		updateRefreshTime();
	}

	@Override
	public void onParseError(ServiceException se) {
		se.printStackTrace();
		ToastUtils.showImageToast(fragment.getActivity(), R.drawable.refresh_failed);
		updateRefreshTime();
	}

}
