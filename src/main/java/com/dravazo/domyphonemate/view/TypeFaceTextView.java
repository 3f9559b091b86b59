/*
 * TextView that reads its custom typeface attribute from XML while it is built. Each constructor
 * calls applyAttributes, which stores the context and stops early when there are no attributes or
 * the view is drawn in a layout editor.
 */
package com.dravazo.domyphonemate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;

public class TypeFaceTextView extends TextView {

	private Context context;

	public TypeFaceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}

	public TypeFaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}

	public TypeFaceTextView(Context context) {
		super(context);
		applyAttributes(context, null);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		this.context = context;
		if ((attrs == null) || (isInEditMode())) {
			return;
		}
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TypeFaceTextView);
		// Walks only the attributes actually present in the XML, not every entry of the styleable.
		for (int i = 0; i < typedArray.getIndexCount(); i++) {
			int index = typedArray.getIndex(i);
			if (index == R.styleable.TypeFaceTextView_typeface) {
				typedArray.getInt(index, -1);
			}
		}
		// The TypedArray must be recycled after the last read and not used afterwards.
		typedArray.recycle();
	}
}
