/*
 * Builds the on-demand home page: a search bar and a table of category icons. onCreateView finds
 * the icons and gives each one a drawable, taken from DomyApplication.drawableCache or from a
 * bundled fallback. It attaches one shared click listener to the search bar and the seven category
 * icons. bindCategories later pairs each icon with the category entity whose id sits at the same
 * index of CategoryHelper.categoryIds, and stores that entity in the icon's tag for the click
 * listener to read. The two intents are created at the end of onCreateView and reused for every
 * launch.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.activity.DemandCategoryListActivity;
import com.dravazo.domyphonemate.activity.DemandSearchActivity;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.utils.CategoryHelper;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.DemandHomePageImageView;

import java.util.List;

public class DemandHomePageFragment extends BaseFragment {

	/**
	 * Package-private so the click listener can start it; it exists only after onCreateView has
	 * run.
	 */
	Intent searchIntent;

	/**
	 * Reused for every category tap; the listener replaces its entity extra each time.
	 */
	Intent categoryIntent;

	private LinearLayout searchLayout;

	/**
	 * Order matters: bindCategories matches the icon at index i with
	 * CategoryHelper.categoryIds[i].
	 */
	private DemandHomePageImageView[] categoryIcons;

	/**
	 * This icon gets an image but is not in categoryIcons, so it has no click listener and no
	 * category tag.
	 */
	private DemandHomePageImageView dubiIcon;
	private DemandHomePageImageView tvIcon;
	private DemandHomePageImageView filmIcon;
	private DemandHomePageImageView varietyIcon;
	private DemandHomePageImageView comicIcon;
	private DemandHomePageImageView documentaryIcon;
	private DemandHomePageImageView musicIcon;
	private DemandHomePageImageView publicClassIcon;

	/**
	 * bindCategories makes this table visible once category data is bound.
	 */
	private View homeTable;

	/**
	 * One listener instance serves every clickable view here. It is the
	 * DemandHomePageClickListener passed through ClickListenerFactory.bind, with the result cast
	 * back to View.OnClickListener. It is built when the fragment is constructed, before any view
	 * exists.
	 */
	private View.OnClickListener clickListener = (View.OnClickListener) new ClickListenerFactory()
			.bind(new DemandHomePageClickListener(this));

	/**
	 * Call this only after onCreateView, because it uses homeTable and categoryIcons.
	 */
	public final void bindCategories(final List<VideoCategoryTotalEntity> videoCategoryTotalEntityList) {
		homeTable.setVisibility(View.VISIBLE);
		// Only the first min(icon count, list size) icons get a tag. For example, a list of 3
		// entities binds film, tv and comic, and the other four icons keep whatever tag they had.
		int count = categoryIcons.length <= videoCategoryTotalEntityList.size() ? 
				categoryIcons.length : videoCategoryTotalEntityList.size();
		for (int i = 0; i < count; ++i) {
			final int categoryId = CategoryHelper.categoryIds[i];
			
			VideoCategoryTotalEntity videoCategoryTotalEntity = null;
		
			if (videoCategoryTotalEntityList != null && videoCategoryTotalEntityList.size() > 0) {
				final int size = videoCategoryTotalEntityList.size();
				// Linear search for the entity whose category string equals the decimal form of
				// categoryId; with no match, the tag set below is null.
				for (int k = 0; k < size; ++k) {
					if (videoCategoryTotalEntityList.get(k).getCategory()
							.equals(categoryId + "")) {
						videoCategoryTotalEntity = videoCategoryTotalEntityList
								.get(k);
						break;
					}
				}
			}
			
			Logger.info("DemandHomePageFragment", "initTuziDemandHomePageImageView videoCategoryTotalEntity= " +
					(videoCategoryTotalEntity == null ? null : videoCategoryTotalEntity.getName()));
	
			// The click listener reads this tag back and sends it as the VideoCategoryTotalEntity
			// extra.
			categoryIcons[i].setTag(videoCategoryTotalEntity);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.info("DemandHomePageFragment", "onActivityCreated---");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("DemandHomePageFragment", "onCreate");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		Logger.info("DemandHomePageFragment", "onCreateView");
		final View view = inflater.inflate(R.layout.demand_homepage_fragment,
				null);
		searchLayout = (LinearLayout) view.findViewById(R.id.layout_search);
		homeTable = view.findViewById(R.id.home_page_table);
		dubiIcon = (DemandHomePageImageView) view.findViewById(R.id.dubi_film_icon);
		tvIcon = (DemandHomePageImageView) view.findViewById(R.id.tv_icon);
		filmIcon = (DemandHomePageImageView) view.findViewById(R.id.film_icon);
		varietyIcon = (DemandHomePageImageView) view
				.findViewById(R.id.variety_icon);
		comicIcon = (DemandHomePageImageView) view.findViewById(R.id.comic_icon);
		documentaryIcon = (DemandHomePageImageView) view.findViewById(R.id.documentary_icon);
		musicIcon = (DemandHomePageImageView) view.findViewById(R.id.music_icon);
		publicClassIcon = (DemandHomePageImageView) view.findViewById(R.id.public_class_icon);
		// Icons are listed in the index order of CategoryHelper.categoryIds; reordering this array
		// changes which category each icon opens.
		categoryIcons = new DemandHomePageImageView[] { filmIcon, tvIcon,
				comicIcon, documentaryIcon, varietyIcon, publicClassIcon, musicIcon };

		// Cached icons are looked up by fixed keys; each one that is missing falls back to its
		// bundled drawable below.
		Drawable dubiDrawable = DomyApplication.drawableCache.get("dubi");
		Drawable tvDrawable = DomyApplication.drawableCache.get("tv");
		Drawable filmDrawable = DomyApplication.drawableCache
				.get("film");
		Drawable varietyDrawable = DomyApplication.drawableCache
				.get("variety");
		Drawable comicDrawable = DomyApplication.drawableCache
				.get("comic");
		Drawable documentaryDrawable = DomyApplication.drawableCache
				.get("documentary");
		Drawable musicDrawable = DomyApplication.drawableCache
				.get("music");
		Drawable publicClassDrawable = DomyApplication.drawableCache
				.get("public_class");
		// fall back to the bundled images when no cached icon exists
		if (dubiDrawable == null) {
			dubiDrawable = getResources().getDrawable(R.drawable.dubi_wait);
		}
		if (tvDrawable == null) {
			tvDrawable = getResources().getDrawable(R.drawable.tv);
		}
		if (filmDrawable == null) {
			filmDrawable = getResources().getDrawable(R.drawable.film);
		}
		if (varietyDrawable == null) {
			varietyDrawable = getResources().getDrawable(R.drawable.variety);
		}
		if (comicDrawable == null) {
			comicDrawable = getResources().getDrawable(R.drawable.comic);
		}
		if (documentaryDrawable == null) {
			documentaryDrawable = getResources().getDrawable(R.drawable.documentary);
		}
		if (musicDrawable == null) {
			musicDrawable = getResources().getDrawable(R.drawable.music);
		}
		if (publicClassDrawable == null) {
			publicClassDrawable = getResources().getDrawable(R.drawable.public_class);
		}
		dubiIcon.setImageDrawable(dubiDrawable);
		tvIcon.setImageDrawable(tvDrawable);
		filmIcon.setImageDrawable(filmDrawable);
		varietyIcon.setImageDrawable(varietyDrawable);
		comicIcon.setImageDrawable(comicDrawable);
		documentaryIcon.setImageDrawable(documentaryDrawable);
		musicIcon.setImageDrawable(musicDrawable);
		publicClassIcon.setImageDrawable(publicClassDrawable);
		searchLayout.setOnClickListener(clickListener);
		for (DemandHomePageImageView categoryIcon : categoryIcons) {
			categoryIcon.setOnClickListener(clickListener);
		}
		// Both intents use the activity as context, which is available once the view is being
		// created.
		searchIntent = new Intent(getActivity(), DemandSearchActivity.class);
		categoryIntent = new Intent(getActivity(), DemandCategoryListActivity.class);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.info("DemandHomePageFragment", "onPause");
	}

}
