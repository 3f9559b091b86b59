/*
 * Maps the reply body to ChannelsEntity with a fresh Gson and keeps the last result in channels;
 * an empty body yields null.
 */
package com.dravazo.domyphonemate.service.parser;

import com.google.gson.Gson;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity;

public final class ChannelsParser extends Parser<ChannelsEntity> {
    
	private ChannelsEntity channels;

	@Override
	public final ChannelsEntity parse(byte[] result){
		String json = new String(result, 0, result.length);
		Gson gson = new Gson();
		channels = gson.fromJson(json, ChannelsEntity.class);
		return channels;
	}
}
