/*
 * Marks the help pager's current page in its dot indicator by resetting every dot to unselected
 * and then setting the dot at the selected index.
 */
package com.dravazo.domyphonemate.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;

final class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
	final HelpActivity activity;

	HelpPageChangeListener(HelpActivity helpactivity) {
		activity = helpactivity;
	}

	@Override
	public final void onPageSelected(int i) {
		for (ImageView imageview : activity.dotViews) {
			imageview.setImageResource(R.drawable.dot_unselect);
		}

		// dotViews needs one entry per page, or get throws for the extra index.
		activity.dotViews.get(i).setImageResource(R.drawable.dot_select);
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}
}
