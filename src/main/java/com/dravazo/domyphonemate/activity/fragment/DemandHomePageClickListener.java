/*
 * Routes taps on the on-demand home page. The search bar opens the search screen, and a category
 * icon opens the category list for the entity stored in that icon's tag. Icon tags are rebound
 * from DomyApplication.categoryList on every category tap; while that list is still null, a
 * loading toast shows instead.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.service.entity.VideoCategoryTotalEntity;
import com.dravazo.domyphonemate.utils.ToastUtils;

final class DemandHomePageClickListener implements View.OnClickListener {
	final DemandHomePageFragment fragment;

	DemandHomePageClickListener(final DemandHomePageFragment theFragment) {
		fragment = theFragment;
	}

	@Override
	public final void onClick(final View view) {

		switch (view.getId()) {
		case R.id.layout_search: {
			fragment.getActivity().startActivity(fragment.searchIntent);
			break;
		}

		case R.id.tv_icon:
		case R.id.film_icon:
		case R.id.variety_icon:
		case R.id.comic_icon:
		case R.id.music_icon:
		case R.id.documentary_icon:
		case R.id.public_class_icon: {
			// Tags can only be bound once category data exists, so the list is checked before the
			// icon's tag is read.
			if (DomyApplication.categoryList != null) {
				fragment.bindCategories(DomyApplication.categoryList);
				fragment.categoryIntent
						.putExtra("VideoCategoryTotalEntity", (VideoCategoryTotalEntity) view.getTag());
				fragment.getActivity().startActivity(fragment.categoryIntent);
			} else {
				ToastUtils.showToast(fragment.getActivity(), fragment
						.getActivity().getResources()
						.getString(R.string.data_loading));
				// A new category load starts here only when DomyApplication.categoryLoaded is
				// true.
				if (DomyApplication.categoryLoaded) {
					DomyApplication.startCategoryLoad();
				}
			}
			break;
		}
		}

	}
}
