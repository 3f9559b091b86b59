package com.dravazo.domyphonemate.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;

import java.util.Iterator;

final class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
	final HelpActivity activity;

	HelpPageChangeListener(HelpActivity helpactivity) {
		activity = helpactivity;
	}

	@Override
	public final void onPageSelected(int i) {
		// Every dot is reset before the selected one is marked. dotViews.get(i) throws if there
		// are fewer dots than pages.
		for (Iterator iterator = activity.dotViews.iterator(); iterator.hasNext();) {
			ImageView imageview = (ImageView) iterator.next();
			imageview.setImageResource(R.drawable.dot_unselect);
		}

		((ImageView) activity.dotViews.get(i)).setImageResource(R.drawable.dot_select);
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}
}
