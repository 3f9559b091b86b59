package com.dravazo.domyphonemate.activity;

import android.view.View;

final class MainRefreshClickListener implements View.OnClickListener {

	MainRefreshClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	final MainActivity mainActivity;

	

	@Override
	public void onClick(View view) {
		// A tap only toggles the sliding menu; nothing else happens.
		mainActivity.menuController.toggleMenu();
		
	}
}
