/*
 * Leaves the splash screen: a null firstComingFlag opens GuideActivity, any other value opens
 * MainActivity, and finish() keeps the splash out of the back stack.
 */
package com.dravazo.domyphonemate.activity;

import android.content.Intent;

final class SplashStartRunnable implements Runnable {

	SplashStartRunnable(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	final SplashActivity splashActivity;

	@Override
	public void run() {
		Intent intent;
		if (this.splashActivity.firstComingFlag == null)
			intent = new Intent(this.splashActivity, GuideActivity.class);
		else
			intent = new Intent(this.splashActivity, MainActivity.class);
		this.splashActivity.startActivity(intent);
		this.splashActivity.finish();
	}
}
