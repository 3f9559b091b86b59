/*
 * Persists swipe removals of channel rows in the top-channel store, keyed by channel code. A left
 * removal stamps the channel with the current time and inserts or updates its row, while a right
 * removal deletes the row for that code.
 */
package com.dravazo.domyphonemate.activity.fragment;

import com.dravazo.domyphonemate.service.dao.impl.TopChannelDao;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.view.tvlist.ItemRemoveCallback;

final class ChannelDbListener implements ItemRemoveCallback{

	final TelevisionListFragment fragment;
	
	ChannelDbListener(TelevisionListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemRemovedLeft(Object obj) {
		ChannelsEntity.ChannelEntity item = (ChannelsEntity.ChannelEntity) obj;
		// The sort time is the millisecond clock written as decimal text, so a later swipe on the
		// same code stores a larger value.
		item.setSortTime(""+System.currentTimeMillis());
		TopChannelDao dao = TopChannelDao.FACTORY.create(fragment.getActivity());
		dao.insertOrUpdate("code=?", new String[]{item.getCode()}, 
		   "code=?", new String[]{item.getCode()}, item);
	}

	@Override
	public void onItemRemovedRight(Object obj) {
		ChannelsEntity.ChannelEntity item = (ChannelsEntity.ChannelEntity) obj;
		TopChannelDao dao = TopChannelDao.FACTORY.create(fragment.getActivity());
		dao.delete("code=?", new String[]{item.getCode()});
	}

}
