/*
 * Prepares splash data on a worker thread. It opens the DAOs and rebuilds
 * DomyApplication.categoryList from the stored categories, querying each one's areas, tags and
 * years by categoryId. It then creates the channel DAO and asks the activity to refresh the
 * channels.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.dao.impl.ChannelDao;
import com.dravazo.domyphonemate.service.entity.CategoryBean;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.utils.CategoryHelper;
import com.dravazo.domyphonemate.utils.Logger;

import java.util.ArrayList;
import java.util.List;

final class SplashDataLoader extends Thread {

	SplashDataLoader(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	final SplashActivity splashActivity;

	@Override
	public void run() {
		// This must come first, because it sets up the area, tag and year DAOs queried below.
		DomyApplication.initDaos();// 初始化数据库访问接口
		CategoryHelper.loadCategories();
		int size = CategoryHelper.categories.size();
		// With no stored categories, the existing categoryList is left as it was.
		if (size > 0) {
			List<VideoCategoryTotalEntity> categoryList = new ArrayList<VideoCategoryTotalEntity>();
			for (int i = 0; i < size; i++) {
				VideoCategoryTotalEntity bean = new VideoCategoryTotalEntity();
				CategoryBean category = CategoryHelper.categories
						.get(i);
				int categoryId = category.getCategoryId();
				String categoryName = category.getCategoryName();
				bean.setCategory(categoryId + "");
				bean.setName(categoryName);
				Logger.info("SplashActivity", "loadCategoryListFromDao  categoryName="
						+ categoryName + "----categoryId=" + categoryId);
				bean.setAreasList(DomyApplication.areaDao
						.queryWhere("categoryId=?",
								new String[] { categoryId + "" }));
				bean.setTagsList(DomyApplication.tagDao
						.queryWhere("categoryId=?",
								new String[] { categoryId + "" }));
				bean.setListYears(DomyApplication.yearDao
						.queryWhere("categoryId=?",
								new String[] { categoryId + "" }));
				categoryList.add(bean);
			}
			// Assigned once the loop is done, rather than filled in place.
			DomyApplication.categoryList = categoryList;
		}
		// channelDao is set before refreshChannels so that the channel callbacks have a DAO to
		// insert into.
		this.splashActivity.channelDao = ChannelDao.FACTORY.create(this.splashActivity);
		this.splashActivity.refreshChannels();
	}
}
