/*
 * DAO for VideoCategotyAreaEntity rows in table category_area, obtainable only through FACTORY.
 * The unique key on categoryId and areaId makes a second insert of the same pair replace the
 * stored row.
 */
package com.dravazo.domyphonemate.service.dao.impl;

import android.content.Context;

import com.dravazo.domyphonemate.service.dao.BaseDao;
import com.dravazo.domyphonemate.service.entity.VideoCategotyAreaEntity;

/**
 * 各类别的地区筛选条件
 */
public final class CategoryAreaDao extends BaseDao<VideoCategotyAreaEntity> {

    public static final Factory<CategoryAreaDao> FACTORY = new Factory<CategoryAreaDao>() {
        @Override
        public CategoryAreaDao create(Context context) {
            return new CategoryAreaDao(context);
        }
    };

    private CategoryAreaDao(Context context) {
        super(context, VideoCategotyAreaEntity.class, "category_area", "categoryId, areaId");
    }
}
