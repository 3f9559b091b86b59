/*
 * GridView subclass whose three constructors only forward to GridView, adding no behaviour of its
 * own.
 */
package com.dravazo.domyphonemate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SearchGridView extends GridView {

	public SearchGridView(Context context) {
		super(context);
	}

	public SearchGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
