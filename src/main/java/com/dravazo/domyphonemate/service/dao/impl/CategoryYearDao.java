/*
 * DAO for VideoYearEntity rows in table category_year, obtainable only through FACTORY. The unique
 * key on categoryId and year makes a second insert of the same pair replace the stored row.
 */
package com.dravazo.domyphonemate.service.dao.impl;

import android.content.Context;

import com.dravazo.domyphonemate.service.dao.BaseDao;
import com.dravazo.domyphonemate.service.entity.VideoYearEntity;

/**
 * 各类别的年代筛选条件
 */
public final class CategoryYearDao extends BaseDao<VideoYearEntity> {

    public static final Factory<CategoryYearDao> FACTORY = new Factory<CategoryYearDao>() {
        @Override
        public CategoryYearDao create(Context context) {
            return new CategoryYearDao(context);
        }
    };

    private CategoryYearDao(Context context) {
        super(context, VideoYearEntity.class, "category_year", "categoryId, year");
    }
}
