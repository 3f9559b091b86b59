/*
 * Maps progress to five sine swings whose size shrinks to zero, ending where it started.
 */
package com.dravazo.domyphonemate.activity;

import android.view.animation.Interpolator;

/**
 * 抖动动画的差值器
 * 
 */
public final class ShakeInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		return (float) (Math.sin(Math.toRadians((input * 5 - (int) (input * 5)) * 360)) * (1 - input));
	}
}
