/*
 * Rebuilds the category filter list from the local database on a background thread, then asks the
 * server for fresh data. For each category known to CategoryHelper, it queries the area, tag and
 * year rows stored under that category id and puts them into a VideoCategoryTotalEntity. The built
 * list replaces DomyApplication.categoryList, so cached data is available before the network
 * answers. CategoryListCallback later overwrites the list with the server result.
 */
package com.dravazo.domyphonemate.common;

import com.dravazo.domyphonemate.service.entity.CategoryBean;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTagEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.service.entity.VideoCategotyAreaEntity;
import com.dravazo.domyphonemate.service.entity.VideoYearEntity;
import com.dravazo.domyphonemate.utils.CategoryHelper;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.ArrayList;
import java.util.List;

final class CategoryLoadThread extends Thread {

    @Override
    public final void run() {
        // The DAOs must exist before the queries below. initDaos creates any that are still null.
        DomyApplication.initDaos();
        CategoryHelper.loadCategories();
        int categoryCount = CategoryHelper.categories.size();
        // With no known categories, categoryList is left unchanged, but the server request below
        // is still made.
        if (categoryCount > 0) {
            List<VideoCategoryTotalEntity> categoryList = new ArrayList<VideoCategoryTotalEntity>();
            for (int i = 0; i < categoryCount; i++) {
                VideoCategoryTotalEntity videoCategoryTotalEntity = new VideoCategoryTotalEntity();
                final CategoryBean categoryBean = CategoryHelper.categories.get(i);
                final int categoryId = categoryBean.getCategoryId();
                final String categoryName = categoryBean.getCategoryName();
                // The id is stored as a string because getCategoryTotal compares category strings;
                // id 5 becomes "5", the same value used as the query argument.
                videoCategoryTotalEntity.setCategory(categoryId + "");
                videoCategoryTotalEntity.setName(categoryName);
                Logger.info("DomyApplication", "loadCategoryListFromDao  categoryName=" + categoryName + "----categoryId=" + categoryId);
                List<VideoCategotyAreaEntity> areaList = DomyApplication.areaDao.queryWhere("categoryId=?", new String[]{"" + categoryId});
                videoCategoryTotalEntity.setAreasList(areaList);
                List<VideoCategoryTagEntity> tagList = DomyApplication.tagDao.queryWhere("categoryId=?", new String[]{"" + categoryId});
                videoCategoryTotalEntity.setTagsList(tagList);
                List<VideoYearEntity> yearList = DomyApplication.yearDao.queryWhere("categoryId=?", new String[]{"" + categoryId});
                videoCategoryTotalEntity.setListYears(yearList);
                categoryList.add(videoCategoryTotalEntity);
            }
            DomyApplication.categoryList = categoryList;
        }
        //刷新分类列表
        DomyApplication.requestCategories("tags,areas,years");
    }
}
