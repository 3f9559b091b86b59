/*
 * Reads the current tab's channels from the fragment's channel DAO, sorts them, wraps them in a
 * new ChannelsEntity and passes it to onDatabaseChannelsLoaded.
 */
package com.dravazo.domyphonemate.activity.fragment;

import com.dravazo.domyphonemate.service.entity.ChannelsEntity;

import com.dravazo.domyphonemate.utils.Logger;

import java.util.List;

final class LocalChannelQueryTask implements Runnable{

	final TelevisionListFragment fragment;
	
	LocalChannelQueryTask(TelevisionListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		 String channelType = "";
	        // Tab 0 queries type "cctv" and tab 1 queries type "tv"; any other tab keeps the
	        // default type.
	        switch (fragment.currentTab) {
		        case 0:
		            channelType = "cctv";
		            break;
		        case 1:
		            channelType = "tv";
		            break;
	        }
	        List<ChannelsEntity.ChannelEntity> chList = fragment.channelDao.queryWhere("type=?", new String[] { channelType });
	        // Sorts the list before showing it, in this tab's channel order.
	        fragment.sortChannels(chList);
	        Logger.debug("TelevisionListFragment", chList);
	        ChannelsEntity localChannelEntity = new ChannelsEntity();
	        localChannelEntity.setChannels(chList);
	        fragment.onDatabaseChannelsLoaded(localChannelEntity);
	}

}
