/*
 * Orders channels by sort time with the largest value first, for sorting channel lists.
 */
package com.dravazo.domyphonemate.common.adapter;

import com.dravazo.domyphonemate.service.entity.ChannelsEntity.ChannelEntity;

import java.util.Comparator;

final class ChannelSortTimeComparator implements Comparator<ChannelEntity> {
	
	final TelevisionListAdapter adapter;
	
	ChannelSortTimeComparator(TelevisionListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public final int compare(ChannelEntity lhs, ChannelEntity rhs) {
		Long l = Long.valueOf(lhs.getSortTime());
		Long r = Long.valueOf(rhs.getSortTime());
		// Descending order: sort times 200 and 100 give -1, so the 200 channel comes first. Equal
		// times give 0.
		if(l>r) {
			return -1;
		} else if(l<r){
			return 1;
		} else {
			return 0;
		}
		
	}

}
