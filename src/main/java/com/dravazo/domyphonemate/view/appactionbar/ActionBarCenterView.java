/*
 * Builds the middle part of the action bar from an inflated layout holding a pull-down arrow, a
 * device name and a device logo, and lets callers switch between them. Each of the three
 * constructors runs the same initView, so the three child references are set before any public
 * method can be called. showLogo and showDeviceName each make one of name or logo visible and the
 * other GONE. updatePullDownIcon swaps the arrow image and hidePullDown removes the arrow.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;

/**
 * 操作条(中间视图)
 */
public class ActionBarCenterView extends LinearLayout {

	/**
	 * 构造函数-1
	 * @param context
	 */
	public ActionBarCenterView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 构造函数-2
	 * @param context
	 * @param attrs
	 */
	public ActionBarCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	/**
	 * 构造函数-3
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public ActionBarCenterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private TextView deviceNameView;
	private ImageView deviceLogoView;
	private ImageView pullDownView;

	/**
	 * 初始化布局
	 * @param context
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the layout's own root size settings are dropped and the
		// params built below decide its size inside this bar.
		View view = inflater.inflate(R.layout.actionbar_centerview, null);
		pullDownView = (ImageView) view.findViewById(R.id.pull_down);
		deviceNameView = (TextView) view.findViewById(R.id.device_name);
		deviceLogoView = (ImageView) view.findViewById(R.id.device_logo);
		LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		p.gravity = Gravity.CENTER_VERTICAL;
		// The top margin of 5 is in raw pixels, not dp, so the offset looks smaller on denser
		// screens.
		p.setMargins(0, 5, 0, 0);
		addView(view, p);
	}
	
	/**
	 * 显示LOGO
	 */
	public final void showLogo() {
		deviceLogoView.setVisibility(View.VISIBLE);
        deviceNameView.setVisibility(View.GONE);
	}
	
	/**
	 * 更新下拉图标
	 */
	public final void updatePullDownIcon(int state) {
		// Even states show the down arrow and odd states the up arrow, e.g. 0 gives down, 1 gives
		// up, 2 gives down again; a negative odd value such as -1 gives -1 % 2 == -1, so it also
		// shows up.
		if (state % 2 == 0) {
			pullDownView.setImageDrawable(DomyApplication.pullDownDrawable);
		} else {
			pullDownView.setImageDrawable(DomyApplication.pullUpDrawable);
		}
	}
	
	/**
	 * 显示设备名称
	 * @param name
	 */
	public final void showDeviceName(String name) {
		deviceNameView.setText(name);
        deviceNameView.setVisibility(View.VISIBLE);
        deviceLogoView.setVisibility(View.GONE);
	}
	
	/**
	 * 隐藏下拉图标
	 */
	public final void hidePullDown() {
		pullDownView.setVisibility(View.GONE);
	}
}
