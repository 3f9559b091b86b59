/*
 * ProgressBar subclass whose three constructors only forward to ProgressBar, adding no behaviour
 * of its own.
 */
package com.dravazo.domyphonemate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarView extends ProgressBar {
	public ProgressBarView(Context context) {
		super(context);

	}

	public ProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ProgressBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
