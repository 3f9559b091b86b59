/*
 * Backs the favorites grid and keeps its selection state: favorites holds the shown entities,
 * selectedPositions the picked indexes, and selectMode whether selection icons are drawn. The
 * click listener toggles positions through addSelected and removeSelected, and
 * getSelectedFavorites turns them into entities for deletion. setFavorites only swaps the list, so
 * callers must call notifyDataSetChanged afterwards, as the update tasks do.
 */
package com.dravazo.domyphonemate.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.FavoritesEntity;
import com.dravazo.domyphonemate.view.FocusTextView;
import com.dravazo.domyphonemate.view.imageview.HttpImageView;

import java.util.ArrayList;
import java.util.List;

final class FavoritesAdapter extends BaseAdapter {
	final FavoritesActivity activity;
	private List<FavoritesEntity> favorites;
	/**
	 * Positions are indexes into favorites at the time they were added. addSelected does not check
	 * for duplicates, so callers check isSelected first.
	 */
	private List<Integer> selectedPositions;
	private boolean selectMode;

	FavoritesAdapter(FavoritesActivity favoritesactivity) {
		super();
		favorites = new ArrayList<FavoritesEntity>();
		selectedPositions = new ArrayList<Integer>();
		selectMode = false;
		activity = favoritesactivity;
	}

	public final void enterSelectMode() {
		selectMode = true;
		notifyDataSetChanged();
	}

	public final void addSelected(int i) {
		selectedPositions.add(i);
	}

	public final void setFavorites(List<FavoritesEntity> list) {
		favorites = list;
	}

	public final void exitSelectMode() {
		selectMode = false;
		notifyDataSetChanged();
	}

	public final void removeSelected(int i) {
		// Integer.valueOf makes this List.remove(Object), which drops the value i; a bare int
		// would call remove(int) and drop whatever sits at index i.
		selectedPositions.remove(Integer.valueOf(i));
	}

	public final boolean isSelectMode() {
		return selectMode;
	}

	public final boolean isSelected(int i) {
		return selectedPositions.contains(Integer.valueOf(i));
	}

	public final void clearSelected() {
		selectedPositions.clear();
	}

	public final int getSelectedCount() {
		return selectedPositions.size();
	}

	/**
	 * Each result carries only the vid, copied from the entity at the selected index, and the list
	 * follows selection order; with nothing selected it is empty.
	 */
	public final List<FavoritesEntity> getSelectedFavorites() {
		List<FavoritesEntity> list = new ArrayList<FavoritesEntity>();
		for (int i : selectedPositions) {
			FavoritesEntity favoritesentity = new FavoritesEntity();
			favoritesentity.setVid(favorites.get(i).getVid());
			list.add(favoritesentity);
		}

		return list;
	}

	@Override
	public final int getCount() {
		return favorites.size();
	}

	@Override
	public final Object getItem(int i) {
		return favorites.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		FavoritesViewHolder favoritesviewholder;
		// A new cell is inflated and its child views are cached in a holder stored as the view's
		// tag; a recycled cell reuses that holder.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.favorites_gridview_item,
					null);
			favoritesviewholder = new FavoritesViewHolder(this);
			favoritesviewholder.selectIcon = (ImageView) view
					.findViewById(R.id.iv_select_mode);
			favoritesviewholder.title = (FocusTextView) view.findViewById(R.id.video_name);
			favoritesviewholder.watchedTimes = (FocusTextView) view
					.findViewById(R.id.watched_times);
			favoritesviewholder.cover = (HttpImageView) view
					.findViewById(R.id.search_item_cover);
			view.setTag(favoritesviewholder);
		} else {
			favoritesviewholder = (FavoritesViewHolder) view.getTag();
		}
		FavoritesEntity favoritesentity = favorites.get(i);
		favoritesviewholder.title.setText(favoritesentity.getName());
		favoritesviewholder.cover.setDefaultImageResId(R.drawable.image_net_loading);
		// A cover load starts only for a non-null, non-empty URL, which gets a fixed size suffix
		// appended.
		if (favoritesentity.getImageUrl() != null
				&& !"".equals(favoritesentity.getImageUrl())) {
			favoritesviewholder.cover.loadImage(favoritesentity.getImageUrl() + "!184x265");
		}
		// The title view's tag holds the entity's vid.
		favoritesviewholder.title.setTag(Integer.valueOf(favoritesentity.getVid()));
		if (selectMode) {
			favoritesviewholder.selectIcon.setVisibility(View.VISIBLE);
			if (selectedPositions.contains(Integer.valueOf(i)))
				favoritesviewholder.selectIcon
						.setImageResource(R.drawable.favorites_select_mode);
			else
				favoritesviewholder.selectIcon
						.setImageResource(R.drawable.favorites_unselect_mode);
		} else {
			favoritesviewholder.selectIcon.setVisibility(View.GONE);
		}
		return view;
	}
}
