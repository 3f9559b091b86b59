/*
 * Shake screen that registers an accelerometer listener at UI rate in onCreate and removes it in
 * onDestroy, over layered circle images and a background. The sensor listener and the animator
 * listener receive this activity and share its package-visible state: shakeDetected,
 * animationRunning, shakeRound, lastShakeTime and animator. markShakeDetected sets the detection
 * flag, and onShakeAnimationCancel clears the running flag and the round count.
 */
package com.dravazo.domyphonemate.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.BitmapUtil;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarCenterView;
import com.dravazo.domyphonemate.view.appactionbar.ActionBarLeftView;
import com.dravazo.domyphonemate.view.appactionbar.AppActionBar;

/**
 * 摇一摇界面
 * 
 */
public class ShakeActivity extends BaseActivity {
	/** 第二层圆视图 */
	ImageView outerCircle;
	/** 圆点 */
	private ImageView centerCircle;
	/** 第一层圆 */
	private ImageView innerCircle;
	/** 第二层圆 */
	private ImageView outerCircleImage;
	/** 背景图 */
	private ImageView backgroundView;
	/** 提示文字 */
	private TextView shakeText;
	/** 第二层圆的动画效果 */
	ViewPropertyAnimator animator;
	/** 监听器，第二层圆的缩放转动动画结束之前实现圆的缩放动画 */
	Animator.AnimatorListener animatorListener;
	/** 手机传感器管理 */
	private SensorManager sensorManager;
	/** 在摇一摇的过程中传递的数值改变 */
	private SensorEventListener sensorListener;
	/** 自定义的actionbar */
	private AppActionBar actionBar;
	/** actionbar左侧视图 */
	private ActionBarLeftView actionBarBack;
	/** actionbar中间视图 */
	private ActionBarCenterView centerView;
	/** 第二层圆转动的次数 */
	int shakeRound = 0;
	/** 上一次摇动的时间 */
	long lastShakeTime = System.currentTimeMillis();
	/** 摇一摇启动动画效果 */
	boolean animationRunning = false;
	/** 监听到摇一摇事件 */
	boolean shakeDetected = false;

	/** 标记已监听到摇一摇事件 */
	static void markShakeDetected(ShakeActivity activity) {
		// Static helper for the listener classes; it only sets the flag and never clears it.
		activity.shakeDetected = true;
	}

	/** 动画被取消：不提示，可以重新开始摇一摇 */
	final void onShakeAnimationCancel() {
		// Only the running flag and the round count are reset; shakeDetected is left as it is.
		animationRunning = false;
		shakeRound = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Logger.info("ShakeActivity", "onCreate-----");
		setContentView(R.layout.activity_shake);

		// outerCircle and outerCircleImage look up the same view id, so both fields point at one
		// view.
		outerCircle = (ImageView) findViewById(R.id.iv_circle_outer);
		shakeText = (TextView) findViewById(R.id.tv_shake);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		backgroundView = (ImageView) findViewById(R.id.iv_background);
		backgroundView.setImageBitmap(BitmapUtil.readBitmap(this,R.drawable.background_shake));
		centerCircle = (ImageView)findViewById(R.id.iv_circle_center);
		centerCircle.setImageBitmap(BitmapUtil.readBitmap(this,R.drawable.shake_center));
		innerCircle = (ImageView)findViewById(R.id.iv_circle_inner);
		innerCircle.setImageBitmap(BitmapUtil.readBitmap(this,R.drawable.shake_circle_inner));
		outerCircleImage = (ImageView)findViewById(R.id.iv_circle_outer);
		outerCircleImage.setImageBitmap(BitmapUtil.readBitmap(this,R.drawable.shake_circle_outer));

		actionBar = (AppActionBar) findViewById(R.id.app_actionbar);
		actionBarBack = new ActionBarLeftView(this, this);
		centerView = new ActionBarCenterView(this);

		actionBar.addLeftView(actionBarBack);
		actionBar.addCenterView(centerView);
		actionBarBack.showBackButton();
		centerView.hidePullDown();
		centerView.showDeviceName("摇摇看");

		animatorListener = new ShakeAnimatorListener(ShakeActivity.this);
		sensorListener = new ShakeSensorListener(ShakeActivity.this);

		// The listener stays registered from here until onDestroy, including while the screen is
		// stopped.
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		Logger.info("ShakeActivity", "onDestroy-----");
		sensorManager.unregisterListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));	
		// animator is non-null only once an animation has been created elsewhere, hence the check.
		if(animator!=null){
			animator.cancel();
		}
		// super.onDestroy runs last, after the sensor listener is removed and the animation is
		// cancelled.
		super.onDestroy();
	}
}
