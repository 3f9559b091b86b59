/*
 * Caches one grid cell's cover, selectIcon, title and watchedTimes views, looked up once when
 * FavoritesAdapter inflates the cell and reused when the cell is recycled.
 */
package com.dravazo.domyphonemate.activity;

import android.widget.ImageView;

import com.dravazo.domyphonemate.view.FocusTextView;
import com.dravazo.domyphonemate.view.imageview.HttpImageView;

public final class FavoritesViewHolder {
	HttpImageView cover;
	ImageView selectIcon;
	FocusTextView title;
	FocusTextView watchedTimes;
	final FavoritesAdapter adapter;

	public FavoritesViewHolder(FavoritesAdapter favoritesadapter) {
		adapter = favoritesadapter;
	}
}
