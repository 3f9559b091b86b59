/*
 * Underline view whose width is set in pixels at a fixed height of 4 through its layout params.
 * TabTitleHolder sizes it from the measured title text. updateIndicatorWidth copies the width
 * stored on another holder's indicator, but only once this view is attached to a window.
 */
package com.dravazo.domyphonemate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravazo.domyphonemate.utils.Logger;

public class IndicaterView extends View {
	private int indicatorWidth;
	private ViewMarker owner;

	public IndicaterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public IndicaterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndicaterView(Context context) {
		super(context);
	}

	public final void setIndicatorWidth(int w) {
		this.indicatorWidth = w;
		Logger.debug("IndicaterView", "setMeasuredWidth : " + w);
		ViewGroup.LayoutParams params = getLayoutParams();
		// A view not yet added to a parent may have no params, so new ones are made; otherwise the
		// existing params are edited in place.
		if (params == null)
			params = new ViewGroup.LayoutParams(w, 4);
		else {
			params.width = w;
			params.height = 4;
		}
		setLayoutParams(params);
	}

	public final void updateIndicatorWidth(TabTitleHolder holder) {
		// A null window token means the view is not attached yet, so the width is left unchanged.
		if (getWindowToken() != null)
			setIndicatorWidth(holder.getIndicator().indicatorWidth);
	}

	public void onWindowFocusChanged(boolean isWindowFocus) {
		super.onWindowFocusChanged(isWindowFocus);
		Logger.debug("IndicaterView", "onWindowFocusChanged");
	}

}
