/*
 * Counts strong accelerometer readings, where any axis exceeds 12. It starts the ring's shake
 * rotation after three such readings in a row, each within 500 ms of the last. While the rotation
 * runs, every reading is treated as weak.
 */
package com.dravazo.domyphonemate.activity;

import android.annotation.TargetApi;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;

import com.dravazo.domyphonemate.utils.Logger;

final class ShakeSensorListener implements SensorEventListener {

	ShakeSensorListener(ShakeActivity shakeActivity) {
		this.shakeActivity = shakeActivity;
	}

	final ShakeActivity shakeActivity;
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public void onSensorChanged(SensorEvent event) {
		boolean shakeDetected;
		float[] values = event.values;
		long currTime = System.currentTimeMillis();
		if (shakeActivity.animationRunning) {
			shakeDetected = false;
		} else {
			shakeDetected = Math.abs(values[0]) > 12.0f
					|| Math.abs(values[1]) > 12.0f
					|| Math.abs(values[2]) > 12.0f;
		}
		// A weak or late reading falls through to the reset below. For example, strong readings at
		// 0, 200 and 400 ms give rounds 1, 2 and then 3; the third starts a 10 s rotation and
		// resets the count to 0.
		if (shakeDetected && ((shakeActivity.shakeRound == 0) || (currTime - shakeActivity.lastShakeTime) < 500)) {
			shakeActivity.lastShakeTime = System.currentTimeMillis();
			shakeActivity.shakeRound++;
			if(shakeActivity.shakeRound < 3)
				return;
			Logger.debug("ShakeActivity", "shaking");
			shakeActivity.animator = shakeActivity.outerCircle.animate();
			shakeActivity.animator.setListener(shakeActivity.animatorListener).setInterpolator(new ShakeInterpolator()).setDuration(10000).rotation(360).start();
		}
		shakeActivity.shakeRound = 0;
	}
}
