/*
 * TableLayout that watches touches on their way to its children and starts the device control
 * screen when a press moves left by more than 18 pixels. It records the x of the down event and
 * compares each later move or up x against it.
 */
package com.dravazo.domyphonemate.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TableLayout;

public class HomePageTableLayout extends TableLayout {
	private Context context;
	private float startX = 0;
	private float endX = 0;
	
	public HomePageTableLayout(Context context) {
		super(context);
		this.context = context;
	}

	public HomePageTableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		    case MotionEvent.ACTION_DOWN:
		    	startX = ev.getX();
		        break;
		    case MotionEvent.ACTION_UP:
		    case MotionEvent.ACTION_MOVE:
		    	endX = ev.getX();
		    	// a leftward swipe opens the device control screen
		        if (startX - endX > 18) {
		        	// Zeroing startX stops repeat launches in the same gesture: start 200 and end
		        	// 150 gives 50 and fires, then the next move at 140 gives 0 - 140, which does
		        	// not.
		        	startX = 0;
		        	endX = 0;
		        	Intent intent = new Intent("com.dravazo.domyphonemate.device_control");
		        	context.startActivity(intent);
		        	
		        }
		        break;
		}
		
		// Always false, so children still get every event and taps on them keep working.
		return false;
	}
}
