/*
 * Creates the activity's favourites DAO on a worker thread and sets the favourite button to match
 * whether the current videoId already has a stored row. DetailActionClickListener reads the same
 * filmDao field that this run assigns.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.service.dao.impl.FavoritesDao;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

final class FavoritesLoader extends Thread {

	FavoritesLoader(BaseDetailVideoNoSetsTypeActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	final BaseDetailVideoNoSetsTypeActivity detailActivity;
	@Override
	public void run() {
		this.detailActivity.filmDao = FavoritesDao.FACTORY
				.create(this.detailActivity);
		if (this.detailActivity.filmDao.findByVid(this.detailActivity.videoId)
				.equals(FavoritesEntity.NULL))
			BaseDetailVideoNoSetsTypeActivity.showUnfavorited(this.detailActivity);
		else
			BaseDetailVideoNoSetsTypeActivity.showFavorited(this.detailActivity);
	}
}
