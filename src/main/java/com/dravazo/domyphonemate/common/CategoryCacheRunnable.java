/*
 * Writes the category filter data held in DomyApplication.categoryList to the local database on a
 * background thread, then marks category loading as finished. For each category it inserts the
 * area, tag and year lists through the three DAOs, which initDaos creates on first use.
 */
package com.dravazo.domyphonemate.common;

import com.dravazo.domyphonemate.service.entity.VideoCategoryTagEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategotyAreaEntity;
import com.dravazo.domyphonemate.service.entity.VideoYearEntity;

import java.util.List;

final class CategoryCacheRunnable implements Runnable {

    final CategoryListCallback listener;

    CategoryCacheRunnable(CategoryListCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The list is read when the thread runs. CategoryListCallback.onSuccess assigns it just
        // before starting this runnable.
        int categoryListSize = DomyApplication.categoryList.size();
        // An empty list skips the database but still reaches the flag below, so the load is marked
        // finished either way.
        if (categoryListSize > 0) {
            DomyApplication.initDaos();
            DomyApplication.areaDao.count();
            DomyApplication.tagDao.count();
            DomyApplication.yearDao.count();
            for (int count = 0; count < categoryListSize; count++) {
                VideoCategoryTotalEntity videoCategoryTotalEntity = DomyApplication.categoryList.get(count);
                List<VideoCategotyAreaEntity> areasList = videoCategoryTotalEntity.getAreasList();
                DomyApplication.areaDao.insertAll(areasList);
                List<VideoCategoryTagEntity> tagsList = videoCategoryTotalEntity.getTagsList();
                DomyApplication.tagDao.insertAll(tagsList);
                List<VideoYearEntity> listYears = videoCategoryTotalEntity.getListYears();
                DomyApplication.yearDao.insertAll(listYears);
            }
        }
        //分类加载完成，加载状态设为true
        DomyApplication.categoryLoaded = true;
    }
}
