/*
 * DAO for VideoCategoryTagEntity rows in table category_tag, obtainable only through FACTORY. The
 * unique key on categoryId and tagId makes a second insert of the same pair replace the stored
 * row.
 */
package com.dravazo.domyphonemate.service.dao.impl;

import android.content.Context;

import com.dravazo.domyphonemate.service.dao.BaseDao;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTagEntity;

/**
 * 各类别的标签筛选条件
 */
public final class CategoryTagDao extends BaseDao<VideoCategoryTagEntity> {

    public static final Factory<CategoryTagDao> FACTORY = new Factory<CategoryTagDao>() {
        @Override
        public CategoryTagDao create(Context context) {
            return new CategoryTagDao(context);
        }
    };

    private CategoryTagDao(Context context) {
        super(context, VideoCategoryTagEntity.class, "category_tag", "categoryId, tagId");
    }
}
