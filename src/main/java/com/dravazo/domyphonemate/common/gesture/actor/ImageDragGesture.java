/*
 * Adds a visual marker to finger-up gesture detection. On ACTION_DOWN it places the given
 * ImageView centred on the touch point and shows it. On ACTION_MOVE it moves the image to follow
 * the finger. On ACTION_UP it dispatches the classified direction, clears the coordinates and
 * hides the image. Positions are set through AbsoluteLayout.LayoutParams, whose x and y offsets
 * only take effect when the image's parent is an AbsoluteLayout.
 */
package com.dravazo.domyphonemate.common.gesture.actor;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.common.gesture.DialogActionListener;
import com.dravazo.domyphonemate.utils.Logger;

/**
 * 内容摘要：图片跟随点触动作
 */

public final class ImageDragGesture extends FingerUpGestureActor {

	private AbsoluteLayout.LayoutParams layoutParams;
	// 触摸移动view
	private ImageView imageView;
	
	private float moveX;
	private float moveY;

	/**
	 * Marker size in pixels, read from a dimension resource on each ACTION_DOWN. It stays 0 until
	 * the first down, so a move before any down places the image's corner right at the finger.
	 */
	private int touchSize = 0;		// 移动图片大小

	public ImageDragGesture(DialogActionListener mListener,ImageView mImageView) {
		super(mListener);
		imageView = mImageView;
	}

	/**
	 * 
	 * 1.开始位置，2.中间路径，3.结束位置3方面处理<br>
	 * 功能简述：处理复杂手势以及image跟随点触跟随操作<br>
	 * @param e
	 */
	@Override
	protected final void handleTouch(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = e.getX();
			startY = e.getY();
			if(imageView != null) {
				Logger.info("GestureOnUpControl", "MotionEvent.ACTION_DOWN startX==" + startX);
				Logger.info("GestureOnUpControl", "MotionEvent.ACTION_DOWN startY==" + startY);
				touchSize = (int)DomyApplication.getAppContext().getResources().getDimension(R.dimen.control_touch_imageview);
				Logger.info("GestureOnUpControl", "onTouchEvent---width=" + touchSize);

				// Subtracting half the size centres the image on the finger: a touch at (300, 500)
				// with a size of 80 gives a top-left corner of (260, 460).
				int startXimage = (int) (startX - touchSize / 2);
				int startYimage = (int) (startY - touchSize / 2);

				layoutParams = new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
						startXimage, startYimage);
				imageView.setLayoutParams(layoutParams);
				imageView.setVisibility(ImageView.VISIBLE);
			}
			
			break;

		case MotionEvent.ACTION_MOVE:
			// Unlike the parent class, moves never change startX/startY, so the direction is still
			// measured from the down point.
			moveX = e.getX();
			moveY = e.getY();
			if(imageView != null) {
				
				int startXimage = (int) (moveX - touchSize / 2);
				int startYimage = (int) (moveY - touchSize / 2);
				layoutParams = new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
						startXimage, startYimage);
				imageView.setLayoutParams(layoutParams);
				imageView.requestLayout();
			}
			
			break;

		case MotionEvent.ACTION_UP:
			endX = e.getX();
			endY = e.getY();
			Logger.debug("GestureOnUpControl", "MotionEvent.ACTION_UP startX:" + startX + "  startY:" + startY + "  endX:"
					+ endX + "  endY:" + endY);
			dispatchDirection(getDirection());
			// The image is visible only between down and up; it is hidden after the gesture has
			// been dispatched and the coordinates cleared.
			reset();
			if(imageView != null) {
				imageView.setVisibility(ImageView.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		handleTouch(event);
		// Returning true consumes every event, so this listener keeps getting the move and up
		// events of the gesture and the view's own touch handling does not run.
		return true;
	}
}
