/*
 * Handles clicks on the left icon by reading the clicked view's tag as an int resource id. The
 * back-drawable id finishes the activity held by ActionBarLeftView, and any other id does nothing.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.view.View;

import com.dravazo.domyphonemate.R;

/**
 * 左侧视图点击事件
 */
final class LeftViewClickListener implements View.OnClickListener{

	/**
	 * 所属左侧视图
	 */
	final ActionBarLeftView leftView;
	
	/**
	 * 构造方法
	 * @param leftView 所属左侧视图
	 */
	LeftViewClickListener(ActionBarLeftView leftView) {
		this.leftView = leftView;
	}
	
	@Override
	public final void onClick(View v) {
		// The tag goes through toString and back to an int, so it must be set and numeric, or this
		// line throws.
		int iconTag = Integer.valueOf(v.getTag().toString());
		switch (iconTag) {
		case R.drawable.selector_back:
			leftView.activity.finish();
			break;
		default:
			break;
		}
	}
}
