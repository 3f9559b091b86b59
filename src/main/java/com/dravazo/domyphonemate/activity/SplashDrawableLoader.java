/*
 * Fills the shared drawableCache on a worker thread. It loads ten drawables from resources under
 * fixed string keys: "dubi" for the wait image and one key per content type. Doing this off the
 * main thread keeps resource loading out of the splash screen's UI work. Readers must use these
 * exact keys.
 */
package com.dravazo.domyphonemate.activity;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;

final class SplashDrawableLoader extends Thread {

	SplashDrawableLoader(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	final SplashActivity splashActivity;

	@Override
	public void run() {
		// "dubi" is the only key whose drawable has a different name.
		DomyApplication.drawableCache.put("dubi", this.splashActivity
				.getResources().getDrawable(R.drawable.dubi_wait));
		DomyApplication.drawableCache.put("tv",
				this.splashActivity.getResources().getDrawable(R.drawable.tv));
		DomyApplication.drawableCache.put("film", this.splashActivity
				.getResources().getDrawable(R.drawable.film));
		DomyApplication.drawableCache.put("variety", this.splashActivity
				.getResources().getDrawable(R.drawable.variety));
		DomyApplication.drawableCache.put("comic", this.splashActivity
				.getResources().getDrawable(R.drawable.comic));
		DomyApplication.drawableCache.put("documentary", this.splashActivity
				.getResources().getDrawable(R.drawable.documentary));
		DomyApplication.drawableCache.put("information", this.splashActivity
				.getResources().getDrawable(R.drawable.information));
		DomyApplication.drawableCache.put("music", this.splashActivity
				.getResources().getDrawable(R.drawable.music));
		DomyApplication.drawableCache.put("public_class", this.splashActivity
				.getResources().getDrawable(R.drawable.public_class));
		DomyApplication.drawableCache.put("other", this.splashActivity
				.getResources().getDrawable(R.drawable.other));
	}
}
