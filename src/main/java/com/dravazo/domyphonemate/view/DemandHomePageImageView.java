package com.dravazo.domyphonemate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.dravazo.domyphonemate.utils.Logger;

/**
 * Image button that drops the click once the finger has moved more than 18 px on either axis since
 * ACTION_DOWN.
 */
public class DemandHomePageImageView extends ImageButton {

	private boolean isMoved = false;
	private float startX = 0; 
	private float endX = 0;
	
	private float startY = 0;
	private float endY = 0;

	public DemandHomePageImageView(Context context) {
		super(context);
	}

	public DemandHomePageImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DemandHomePageImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled=false;
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			startX = ev.getX();
			startY = ev.getY();
			// A gesture that ended in a cancel leaves the flag set; each press starts clean.
			isMoved = false;
		}
		if(ev.getAction() == MotionEvent.ACTION_MOVE){
			endX = ev.getX();
			endY = ev.getY();
			Logger.info("DemandHomePageImageView", "onTouchEvent  endX="+endX);
			Logger.info("DemandHomePageImageView", "onTouchEvent  startX="+startX);
			Logger.info("DemandHomePageImageView", "onTouchEvent  endY="+endY);
			Logger.info("DemandHomePageImageView", "onTouchEvent  startY="+startY);
			// For example, down at x=100 and a move to x=119 differ by 19, which is over 18, so
			// the gesture counts as a drag.
			if(Math.abs(endX-startX)>18 || Math.abs(endY-startY)>18 ){
				isMoved=true;
			}
		}
		Logger.info("DemandHomePageImageView", "event.getAction() == MotionEvent.ACTION_UP="+(ev.getAction() == MotionEvent.ACTION_UP));
		Logger.info("DemandHomePageImageView", "isMoved="+isMoved);
		// a drag beyond the threshold turns the release into a cancel, so no click fires and the
		// button lets go of its pressed state
		if(ev.getAction() == MotionEvent.ACTION_UP && isMoved){
			// Clearing the stored positions and the flag lets the next gesture start from a clean
			// state.
			startX = 0; 
			endX = 0;
			startY = 0;
			endY = 0;
			isMoved=false;
			ev.setAction(MotionEvent.ACTION_CANCEL);
			handled=super.onTouchEvent(ev);
		}else{
			handled=super.onTouchEvent(ev);
		}
		return handled;
	}
}
