/*
 * Turns one touch sequence into a single gesture. ACTION_DOWN records the start point. ACTION_UP
 * records the end point, classifies the displacement as a click or a left, right, up or down
 * swipe, forwards it to the DialogActionListener, and then clears all coordinates. The coordinate
 * fields are protected so subclasses can override handleTouch and still reuse getDirection,
 * dispatchDirection and reset.
 */
package com.dravazo.domyphonemate.common.gesture.actor;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dravazo.domyphonemate.common.gesture.DialogActionListener;
import com.dravazo.domyphonemate.common.gesture.GestureTouchListener;

/**
 * 功能描述：检测触发一次左右、上下滑动抬起手指的全局手势,如果在不同activity/fragment界面上可以使用此手势
 */
public class FingerUpGestureActor extends GestureTouchListener {
	/**
	 * Zero also means "not set yet": ACTION_MOVE fills a start coordinate only while it is still
	 * 0, and reset() returns all four fields to 0 after every gesture.
	 */
	protected float startX = 0;
	protected float startY = 0;
	protected float endX = 0;
	protected float endY = 0;

	public FingerUpGestureActor(DialogActionListener mListener) {
		callback = mListener;
	}

	/** 获得最终的手势方向 */
	protected final int getDirection() {
		// 计算X轴
		float Dx = endX - startX;
		// 计算Y轴
		float Dy = endY - startY;
		// 判断是否为点击
		if (Math.abs(Dx) < 3 && Math.abs(Dy) < 3) {
			// 点击
			return 4096;
		} else {
			// The axis with the larger movement decides; for example Dx=40 and Dy=-10 give 4098
			// (right). Equal magnitudes, or a dominant axis moving exactly 3 either way, fall
			// through to -1.
			if (Math.abs(Dx) > Math.abs(Dy)) {
				// x轴移动
				if(Dx>3){
					return 4098;	// 向右
				}else if(Dx<-3){
					return 4097;	// 向左
				}
			} else if(Math.abs(Dx) < Math.abs(Dy)){
				// y轴移动
				if(Dy > 3){
					return 4100;	// 向下
				}else if(Dy < -3){
					return 4099;	// 向上
				}
			}
		}
		return -1;
	}

	/** 派遣相应方向操作 */
	protected final void dispatchDirection(int direction) {
		// These codes must match those returned by getDirection; -1 or any other value triggers no
		// callback.
		if (callback != null) {
			if (direction == 4097) {
				callback.left();
			}
			if (direction == 4098) {
				callback.right();
			}
			if (direction == 4100) {
				callback.down();
			}
			if (direction == 4099) {
				callback.up();
			}
			if (direction == 4096) {
				callback.click();
			}
		}
	}

	/**
	 * 1.开始位置，2.中间路径，3.结束位置3方面处理<br>
	 * 功能简述：处理复杂手势<br>
	 * 
	 * @param e
	 */
	protected void handleTouch(MotionEvent e) {
		// 获取当前的Touch事件
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 指定初始位置坐标
			startX = e.getX();
			startY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 中间是否为空
			if (startX == 0) {
				startX = e.getX();
			}
			if (startY == 0) {
				startY = e.getY();
			}

			break;
		case MotionEvent.ACTION_UP:
			// 获得结束位置坐标
			endX = e.getX();
			endY = e.getY();
			Log.d("OnFingerUpGestureActor", "startX:" + startX + "  startY:" + startY + "  endX:" + endX + "  endY:" + endY);
			// 执行最终的手势操作动作
			dispatchDirection(getDirection());
			reset();
			break;
		default:
			break;
		}
	}

	/** 重置参数 */
	protected final void reset() {
		// 重置参数
		startX = 0;
		startY = 0;
		endX = 0;
		endY = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d("OnFingerUpGestureActor", "onTouch()");
		handleTouch(event);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
