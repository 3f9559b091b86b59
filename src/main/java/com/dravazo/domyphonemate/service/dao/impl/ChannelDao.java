/*
 * DAO for ChannelEntity rows in table channel, obtainable only through FACTORY. The table has no
 * unique key, so inserting the same channel twice stores two rows.
 */
package com.dravazo.domyphonemate.service.dao.impl;

import android.content.Context;

import com.dravazo.domyphonemate.service.dao.BaseDao;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity.ChannelEntity;

/**
 * 缓存的电视频道
 */
public final class ChannelDao extends BaseDao<ChannelEntity> {

    public static final Factory<ChannelDao> FACTORY = new Factory<ChannelDao>() {
        @Override
        public ChannelDao create(Context context) {
            return new ChannelDao(context);
        }
    };

    private ChannelDao(Context context) {
        super(context, ChannelEntity.class, "channel", null);
    }
}
