/*
 * Pushes channels loaded from the local database into the fragment's list. It hands the entity to
 * the adapter under the current tab key, attaches the adapter to the list view, and ends the
 * list's refresh state.
 */
package com.dravazo.domyphonemate.activity.fragment;

import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.utils.Logger;

final class ChannelAdapterUpdateTask implements Runnable{

	final TelevisionListFragment fragment;
	private final ChannelsEntity channelEntity;
	
	ChannelAdapterUpdateTask(TelevisionListFragment fragment, ChannelsEntity channelEntity){
		this.fragment = fragment;
		this.channelEntity = channelEntity;
	}
	
	@Override
	public void run() {
		Logger.debug("TelevisionListFragment", "data query completed from local");
        fragment.adapter.setChannels(channelEntity, fragment.getTabKey());
        fragment.listView.setAdapter(fragment.adapter);
        fragment.listView.refreshComplete();
	}

}
