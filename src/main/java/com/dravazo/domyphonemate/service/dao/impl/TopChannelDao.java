/*
 * Stores pinned channels in table top_channel, which has no unique key. insertOrUpdate first
 * checks with one clause whether a matching row exists, then either updates rows matched by a
 * second clause or inserts a new row.
 */
package com.dravazo.domyphonemate.service.dao.impl;

import android.content.Context;
import android.database.Cursor;

import com.dravazo.domyphonemate.service.dao.BaseDao;
import com.dravazo.domyphonemate.service.entity.ChannelsEntity.ChannelEntity;

/**
 * 置顶的电视频道，sortTime为置顶时刻
 */
public final class TopChannelDao extends BaseDao<ChannelEntity> {

    public static final Factory<TopChannelDao> FACTORY = new Factory<TopChannelDao>() {
        @Override
        public TopChannelDao create(Context context) {
            return new TopChannelDao(context);
        }
    };

    private TopChannelDao(Context context) {
        super(context, ChannelEntity.class, "top_channel", null);
    }

    /**
     * 更新与updateWhere匹配的行；queryWhere查不到行时插入
     */
    public void insertOrUpdate(String updateWhere, String[] updateArgs, String queryWhere, String[] queryArgs,
            ChannelEntity entity) {
        // The existence check and the update use separate clauses, so if updateWhere matches no
        // row, nothing is written even though queryWhere found one.
        Cursor cursor = getDatabase().query(table, null, queryWhere, queryArgs, null, null, null);
        boolean exists;
        try {
            // Only the row count matters, and the cursor is closed before any write.
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (exists) {
            // Every mapped column of the matched rows is rewritten from the entity, including
            // fields that are null.
            getDatabase().update(table, toValues(entity), updateWhere, updateArgs);
        } else {
            getDatabase().insert(table, null, toValues(entity));
        }
    }
}
