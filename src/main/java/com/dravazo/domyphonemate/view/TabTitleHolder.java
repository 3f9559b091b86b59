/*
 * Builds one tab title from the tab_tv_title_text layout and keeps its text view and indicator
 * underline together. setTitle sizes the indicator to the measured text width, and setSelected
 * shows or hides the indicator and recolors the text. Both colors stay -1 until set, and -1 leaves
 * the text color untouched, so the color setters must run before setSelected for it to change
 * colors.
 */
package com.dravazo.domyphonemate.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;

public final class TabTitleHolder {
	private RelativeLayout view;
	private IndicaterView indicator;
	private TextView titleView;
	private int selectedColor = -1;
	private int normalColor = -1;
	private boolean selected;

	public TabTitleHolder(Context context) {
		view = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.tab_tv_title_text, null);
		// Both lookups assume the inflated layout holds these ids; a missing id gives null and
		// fails later on use.
		indicator = (IndicaterView) view.findViewById(R.id.view_indicater);
		titleView = (TextView) view.findViewById(R.id.textview_focus);
	}

	public final RelativeLayout getView() {
		return view;
	}

	public final void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
	}

	public final void setOnClickListener(View.OnClickListener onClickListener) {
		titleView.setOnClickListener(onClickListener);
	}

	public final void setTitle(CharSequence title) {
		// Uses the title view's current paint, so the text size or typeface must be set before the
		// title for the indicator to match.
		float f = titleView.getPaint().measureText(title.toString());
		indicator.setIndicatorWidth((int) f);
		titleView.setText(title);
	}

	public final void setTag(Object tag) {
		// The tag goes on the same view that gets the click listener, so the listener can read it
		// from the view it receives.
		titleView.setTag(tag);
	}

	public final void setSelected(boolean selected) {
		if (selected) {
			this.selected = true;
			// With no selected color set, the text keeps whatever color it already had.
			if (selectedColor != -1)
				titleView.setTextColor(selectedColor);
			indicator.setVisibility(View.VISIBLE);
		} else {
			this.selected = false;
			if (normalColor != -1)
				titleView.setTextColor(normalColor);
			// GONE rather than INVISIBLE, so an unselected tab's indicator takes no layout space.
			indicator.setVisibility(View.GONE);
		}
	}

	public final void setNormalColor(int normalColor) {
		this.normalColor = normalColor;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final IndicaterView getIndicator() {
		return indicator;
	}

}
