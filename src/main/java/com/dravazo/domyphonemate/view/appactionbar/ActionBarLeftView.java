/*
 * Holds the single sidebar icon on the left of the action bar. showBackButton turns that icon into
 * a back button. Its click goes through the ClickListenerFactory wrapper to LeftViewClickListener,
 * which finishes the activity passed to the constructor.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;

/**
 * 操作条(左侧视图)
 */
public final class ActionBarLeftView extends LinearLayout {

	/**
	 * 点击返回按钮时关闭的activity
	 */
	Activity activity;

	/**
	 * 返回按钮点击事件
	 */
	private OnClickListener backClickListener;

	/**
	 * 侧边栏图标
	 */
	private ImageView sidebarView;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param activity
	 *            点击返回按钮关闭的activity
	 */
	public ActionBarLeftView(Context context, Activity activity) {
		super(context);
		// 初始化事件
		backClickListener = (OnClickListener) (new ClickListenerFactory()).bind(new LeftViewClickListener(this));
		// 初始化布局
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.actionbar_leftview, null);
		sidebarView = (ImageView) view.findViewById(R.id.sidebar);
		addView(view);
		this.activity = activity;
	}

	/**
	 * 显示返回按钮
	 */
	public final void showBackButton() {
		sidebarView.setImageResource(R.drawable.selector_back);
		// LeftViewClickListener decides what to do from this tag, so the tag must match the
		// drawable set above and be set before any click arrives.
		sidebarView.setTag(R.drawable.selector_back);
		sidebarView.setOnClickListener(backClickListener);
	}
}
