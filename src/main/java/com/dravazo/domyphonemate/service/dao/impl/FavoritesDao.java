/*
 * Stores favorites in table favorites with vid as the unique key, so adding a video again replaces
 * its row. Lookups and deletions match on vid only, and queryFavorites returns every row in rowid
 * order.
 */
package com.dravazo.domyphonemate.service.dao.impl;

import android.content.Context;

import com.dravazo.domyphonemate.service.dao.BaseDao;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

import java.util.List;

/**
 * 收藏的视频，每个vid一行
 */
public final class FavoritesDao extends BaseDao<FavoritesEntity> {

    public static final Factory<FavoritesDao> FACTORY = new Factory<FavoritesDao>() {
        @Override
        public FavoritesDao create(Context context) {
            return new FavoritesDao(context);
        }
    };

    private FavoritesDao(Context context) {
        super(context, FavoritesEntity.class, "favorites", "vid");
    }

    /**
     * 收藏的视频，未收藏时为FavoritesEntity.NULL
     */
    public FavoritesEntity findByVid(String vid) {
        List<FavoritesEntity> list = queryWhere("vid=?", new String[] { vid });
        // The unique key allows at most one match; no match returns the shared NULL entity.
        return list.isEmpty() ? FavoritesEntity.NULL : list.get(0);
    }

    public List<FavoritesEntity> queryFavorites() {
        return queryWhere(null, null);
    }

    public void deleteFavorites(List<FavoritesEntity> favorites) {
        for (FavoritesEntity favorite : favorites) {
            // Issues one DELETE per entry, outside any transaction; an entry whose vid is not
            // stored deletes nothing.
            delete("vid=?", new String[] { favorite.getVid() });
        }
    }

    public void deleteAllFavorites() {
        // A null where clause removes every row.
        delete(null, null);
    }
}
