/*
 * Action bar frame that inflates a layout with left, centre and right LinearLayout containers and
 * lets callers add views into each. Every constructor runs initView, which finds the containers
 * once, and the add methods depend on that. Centre views get wrap-content width, full height and
 * vertical centring. Left and right views get the containers' default layout params.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravazo.domyphonemate.R;

/**
 * 操作条
 */
@SuppressLint("NewApi")
public class AppActionBar extends RelativeLayout {

	public AppActionBar(Context context) {
		super(context);
		initView(context);
	}

	public AppActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AppActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private LinearLayout leftContainer;
	private LinearLayout centerContainer;
	private LinearLayout rightContainer;

	/**
	 * 初始化布局
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the inflated layout's own root params are not applied when
		// it is added below.
		View view = inflater.inflate(R.layout.appactionbar, null);
		// 初始化左边布局
		leftContainer = (LinearLayout) view.findViewById(R.id.left_view);
		centerContainer = (LinearLayout) view.findViewById(R.id.center_view);
		rightContainer = (LinearLayout) view.findViewById(R.id.right_view);
		addView(view);
	}

	public final void addLeftView(View acview) {
		leftContainer.addView(acview);
	}

	public final void addCenterView(View acview) {
		// Same width, height and gravity that ActionBarCenterView gives its own content, so the
		// centre content fills the bar height and sits vertically centred.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		p.gravity = Gravity.CENTER_VERTICAL;
		centerContainer.addView(acview, p);
	}

	public final void addRightView(View acview) {
		rightContainer.addView(acview);
	}
}
