/*
 * Handles the result of a program lookup for one channel row. On success it binds playback
 * progress into that row's holder and caches the programs entity on the channel. Network and parse
 * errors are only printed.
 */
package com.dravazo.domyphonemate.common.adapter;

import com.dravazo.domyphonemate.service.ResultCallback;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;
import com.dravazo.domyphonemate.service.entity.ProgramsEntity;
import com.dravazo.domyphonemate.service.exception.ServiceException;

final class ChannelProgramCallback implements ResultCallback {
	
	final TelevisionListAdapter adapter;
	private final ChannelViewHolder holder;
	private final int position;
	private final ChannelsEntity.ChannelEntity channel;

	ChannelProgramCallback(TelevisionListAdapter adapter,
                                  ChannelViewHolder holder, int position,
                                  ChannelsEntity.ChannelEntity channel) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.channel = channel;
	}

	@Override
	public final void onNetworkError(final ServiceException e) {
		e.printStackTrace();
	}

	@Override
	public final void onSuccess(Object obj) {
		// The cast assumes the service delivers a ProgramsEntity; any other result type throws
		// ClassCastException here.
		ProgramsEntity entity = (ProgramsEntity) obj;
		// When the result or its program is null, nothing is bound or cached, so the row keeps
		// whatever it already showed and the channel keeps its earlier entity.
		if (entity != null && entity.getProgram() != null) {
			TelevisionListAdapter.bindProgress(holder, entity, position);		// 绑定播放数据
			channel.setProgramsEntity(entity);
		}
	}

	@Override
	public final void onParseError(final ServiceException e) {
		e.printStackTrace();
	}

}
