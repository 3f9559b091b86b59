/*
 * Follows the shake rotation from start to end. It raises and clears the activity's
 * animationRunning flag and passes a cancel on to the activity. At the end it shows an image toast
 * unless the activity's shakeDetected field is true.
 */
package com.dravazo.domyphonemate.activity;

import android.animation.Animator;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.ToastUtils;

/**
 * Keeps animationRunning true while the rotation runs, which makes the sensor listener ignore new
 * shakes.
 */
final class ShakeAnimatorListener implements Animator.AnimatorListener {

	ShakeAnimatorListener(ShakeActivity shakeActivity) {
		this.shakeActivity = shakeActivity;
	}

	final ShakeActivity shakeActivity;
	@Override
	public void onAnimationCancel(Animator animation) {
		this.shakeActivity.onShakeAnimationCancel();
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Cleared first so that sensor readings can count toward a new shake right away.
		this.shakeActivity.animationRunning = false;
		if(!this.shakeActivity.shakeDetected){
			ToastUtils.showImageToast(this.shakeActivity, R.drawable.in_building);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public void onAnimationStart(Animator animation) {
		this.shakeActivity.animationRunning = true;
	}
}
