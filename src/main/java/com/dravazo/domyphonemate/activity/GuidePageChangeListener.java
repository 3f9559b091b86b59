/*
 * Keeps the guide's indicator in step with the pager: each page change marks only that page's dot
 * as selected, and the dots or the enter button show depending on the page.
 */
package com.dravazo.domyphonemate.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity guideactivity) {
		activity = guideactivity;
	}

	@Override
	public final void onPageSelected(int i) {
		for (ImageView imageview : activity.dotViews) {
			imageview.setImageResource(R.drawable.dot_unselect);
		}

		activity.dotViews.get(i).setImageResource(R.drawable.dot_select);
		// the last guide page swaps the dots for the enter button
		if (i == 3) {
			// With the four bitmaps GuidePagerAdapter loads, index 3 is the last page; any other
			// page restores the dots and hides the button.
			activity.dotsLayout.setVisibility(View.GONE);
			activity.comingButton.setVisibility(View.VISIBLE);
		} else {
			activity.dotsLayout.setVisibility(View.VISIBLE);
			activity.comingButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}
}
