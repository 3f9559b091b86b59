/*
 * Receives the channel list fetched over the network for one channel type. It filters the list
 * through the application, sorts it with the fragment's comparator and hands it to the adapter.
 * Success and both errors all end by calling the fragment's onLoadFinished.
 */
package com.dravazo.domyphonemate.activity.fragment;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.List;

final class ChannelNetworkCallback implements ResultCallback{

	final TelevisionListFragment fragment;
	private final String channelType;
	
	ChannelNetworkCallback(TelevisionListFragment fragment, String channelType){
		this.fragment = fragment;
		this.channelType = channelType;
	}
	
	@Override
	public void onSuccess(Object obj) {
		ChannelsEntity channelEntity = (ChannelsEntity) obj;
        if (channelEntity != null) {
        	Logger.debug("TelevisionListFragment", "data request completed from network");
        	ChannelsEntity newentity = DomyApplication.filterChannels(channelEntity);
            if (newentity != null) {
                List<ChannelsEntity.ChannelEntity> chList = newentity.getChannels();
                fragment.sortChannels(chList);
                fragment.adapter.setChannels(newentity, channelType);
                // The adapter is attached and the refresh ended only while loadingChannels is
                // false; otherwise only the adapter's data is replaced.
                if (!fragment.loadingChannels) {
                	fragment.listView.setAdapter(fragment.adapter);
                	fragment.listView.refreshComplete();
                }
            }
        }
        TelevisionListFragment.onLoadFinished(fragment);
	}

	@Override
	public void onNetworkError(ServiceException se) {
		// Errors only print the stack trace and end the refresh indicator, so the list keeps what
		// it showed before.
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
