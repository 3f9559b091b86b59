/*
 * Handles taps on favorites grid cells. In select mode a tap toggles that position's selection and
 * keeps the delete button enabled while at least one item is selected. Otherwise the tap opens the
 * favorite through FavoritesActivity.openCategory.
 */
package com.dravazo.domyphonemate.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;

final class FavoritesItemClickListener implements AdapterView.OnItemClickListener {
	final FavoritesActivity activity;

	FavoritesItemClickListener(FavoritesActivity favoritesactivity) {
		activity = favoritesactivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		FavoritesEntity favoritesentity = (FavoritesEntity) activity.adapter.getItem(i);
		ImageView imageview = (ImageView) view.findViewById(R.id.iv_select_mode);
		if (activity.adapter.isSelectMode()) {
			if (activity.adapter.isSelected(i)) {
				activity.adapter.removeSelected(i);
				// The icon on the tapped cell is updated directly, so the whole grid is not
				// redrawn.
				imageview.setImageResource(R.drawable.favorites_unselect_mode);
			} else {
				activity.adapter.addSelected(i);
				imageview.setImageResource(R.drawable.favorites_select_mode);
			}
			if (activity.adapter.getSelectedCount() > 0)
				activity.setDeleteButtonEnabled(true);
			else
				activity.setDeleteButtonEnabled(false);
		} else {
			FavoritesActivity.openCategory(activity, favoritesentity);
		}
	}
}
