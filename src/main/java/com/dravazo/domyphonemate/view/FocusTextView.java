/*
 * TextView subclass whose constructors pass straight to TextView; it holds a focus color and a
 * normal color, each starting at -1.
 */
package com.dravazo.domyphonemate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocusTextView extends TextView {
	private int focusColor = -1;
	private int normalColor = -1;

	public FocusTextView(Context context) {
		super(context);

	}

	public FocusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public FocusTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
