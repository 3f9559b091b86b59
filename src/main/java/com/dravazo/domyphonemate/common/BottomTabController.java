/*
 * Switches the activity's fragment container between a television page and an on-demand page when
 * one of two bottom tabs is clicked. The constructor gives both tab images their selected and
 * unselected drawables, makes this object their click listener and shows the television page
 * first. Each click resets both tab images, highlights the clicked one, then runs a fragment
 * transaction through showFragment.
 */
package com.dravazo.domyphonemate.common;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.activity.fragment.DemandHomePageFragment;
import com.dravazo.domyphonemate.activity.fragment.TelevisionPageFragment;
import com.dravazo.domyphonemate.view.imageview.FocusImageView;

/**
 * 底部导航栏
 *
 */
public final class BottomTabController implements View.OnClickListener {

	private FragmentManager fragmentManager;
	/**
	 * One fragment instance per tab is kept for the controller's life, so switching back to a tab
	 * reuses the same page object.
	 */
	private TelevisionPageFragment televisionFragment = new TelevisionPageFragment();//电视
	private DemandHomePageFragment demandFragment = new DemandHomePageFragment();//点播

	private int containerId = R.id.container_fragment;

	private FocusImageView tvTab;
	private FocusImageView filmTab;

	public BottomTabController(FragmentActivity activity, View view) {

		fragmentManager = activity.getSupportFragmentManager();

		tvTab = (FocusImageView) view.findViewById(R.id.tab_tv);
		filmTab = (FocusImageView) view.findViewById(R.id.tab_film);

		tvTab.setFocusedResId(R.drawable.tab_bottom_tv_selected);
		tvTab.setUnfocusedResId(R.drawable.tab_bottom_tv_unselected);

		filmTab.setFocusedResId(R.drawable.tab_bottom_film_selected);
		filmTab.setUnfocusedResId(R.drawable.tab_bottom_film_unselected);

		tvTab.setOnClickListener(this);
		filmTab.setOnClickListener(this);

		//初始为选中电视直播界面
		showFragment(R.id.tab_tv);
	}

	private void showFragment(int id) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		switch (id) {
		case R.id.tab_tv:
			// The replace happens only when no fragment with this tag is currently added, so
			// tapping the tab that is already shown leaves the transaction empty.
			if (fragmentManager.findFragmentByTag("tv_page") == null
					|| !fragmentManager.findFragmentByTag("tv_page").isAdded()) {
				fragmentTransaction.replace(containerId, televisionFragment,
						"tv_page");
			}
			break;
		case R.id.tab_film:
			if (fragmentManager.findFragmentByTag("film_page") == null
					|| !fragmentManager.findFragmentByTag("film_page").isAdded()) {
				fragmentTransaction.replace(containerId, demandFragment,
						"film_page");
			}
			break;
		default:
			break;
		}
		// This commits even when nothing was replaced. commit schedules the change asynchronously
		// and throws IllegalStateException if the activity has already saved its state.
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		tvTab.updateFocusImage(false);
		filmTab.updateFocusImage(false);
		switch (id) {
		case R.id.tab_tv:
			tvTab.updateFocusImage(true);
			break;
		case R.id.tab_film:
			filmTab.updateFocusImage(true);
			break;
		default:
			break;
		}
		showFragment(id);

	}

}
