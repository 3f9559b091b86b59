/*
 * Handles taps on a video detail screen's push and favourite buttons, using state the detail
 * activity already holds. A push tap sends the video id and source number as JSON. A favourite tap
 * toggles a row in the favourites DAO. It updates the button look before the database write and
 * shows a result toast after it. The video fields it reads are filled by DetailDataCallback,
 * sourceName by TvListCallback and filmDao by FavoritesLoader, so those must have run first.
 */
package com.dravazo.domyphonemate.activity;

import android.content.ContentValues;
import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class DetailActionClickListener implements View.OnClickListener {

	DetailActionClickListener(BaseDetailVideoNoSetsTypeActivity baseDetailVideoNoSetsTypeActivity) {
		this.detailActivity = baseDetailVideoNoSetsTypeActivity;
	}

	final BaseDetailVideoNoSetsTypeActivity detailActivity;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_push_action:
			// putOpt skips null values, so with videoId "42" and no sourceName yet the payload is
			// {"vid":"42"} with no "num" key.
			JSONObject jo = new JSONObject();
			try {
				jo.putOpt("vid", this.detailActivity.videoId);
				jo.putOpt("num", this.detailActivity.sourceName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Logger.debug("BaseDetailVideoNoSetsTypeActivity",
					"DetailVdeoFilmActivity#onClick:" + jo.toString());
			if (jo.toString() != null) {
				DomyApplication.pushVideo(jo.toString(), "TUZI");
			} else {
				Logger.info(
						"BaseDetailVideoNoSetsTypeActivity",
						"onClickListenerImpl--onClick--"
								+ this.detailActivity.getResources().getString(
										R.string.push_video_error));
			}
			break;
		case R.id.layout_fav:
			// FavoritesEntity.NULL is the not-found result, so equals() on it decides between
			// insert and delete.
			if (this.detailActivity.filmDao.findByVid(
					this.detailActivity.videoId).equals(FavoritesEntity.NULL)) {
				BaseDetailVideoNoSetsTypeActivity.showFavorited(this.detailActivity);
				ContentValues values = new ContentValues();
				values.put("category",
						this.detailActivity.categoryEntity.getCategory());
				values.put("categoryName",
						this.detailActivity.categoryEntity.getName());
				values.put("name", this.detailActivity.videoName);
				// videoId must parse as an int here, or Integer.valueOf throws.
				values.put("vid", Integer.valueOf(this.detailActivity.videoId));
				values.put("imageUrl", this.detailActivity.coverUrl);
				values.put("areaId", this.detailActivity.areaIds);
				values.put("areaName", this.detailActivity.areaName);
				values.put("tagId", this.detailActivity.tagIds);
				values.put("tagName", this.detailActivity.tagName);
				this.detailActivity.filmDao.insert(values);
				ToastUtils.showImageToast(this.detailActivity
						.getApplicationContext(),
						R.drawable.success_favorites);
			} else {
				BaseDetailVideoNoSetsTypeActivity.showUnfavorited(this.detailActivity);
				// Removes every row with this vid.
				this.detailActivity.filmDao.delete("vid=?",
						new String[] { this.detailActivity.videoId });
				ToastUtils.showImageToast(this.detailActivity
						.getApplicationContext(),
						R.drawable.success_cancel_favorites);
			}
			break;
		}
	}
}
