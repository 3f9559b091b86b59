/*
 * Right part of the action bar, holding a search icon and a remote-control icon that share one
 * click listener built through ClickListenerFactory. The control icon gets that listener in the
 * constructor, but the search icon gets it only after refreshSearchClick is called. setSearchIcon
 * shows the search icon and records its resource in selectedIconRes. RightViewClickListener
 * compares that resource to decide whether a search click opens the search page.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.activity.BaseActivity;
import com.dravazo.domyphonemate.common.proxy.ClickListenerFactory;

/**
 * 操作条(右侧视图)
 */
public final class ActionBarRightView extends LinearLayout {

	/**
	 * 跳转页面
	 */
	BaseActivity activity;
	
	/**
	 * 右侧视图事件
	 */
	private OnClickListener clickListener;
	
	/**
	 * 搜索图标
	 */
	private ImageView searchView;
	
	/**
	 * 遥控图标
	 */
	private ImageView controlView;

	/**
	 * 当前搜索图标资源
	 */
	int selectedIconRes;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param activity 触发搜索跳转页面
	 */
	public ActionBarRightView(Context context, BaseActivity activity) {
		super(context);
		// 初始化事件
		clickListener = (OnClickListener) (new ClickListenerFactory()).bind(new RightViewClickListener(this));
		this.activity = activity;
		 // 初始化布局
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.actionbar_rightview, null); 
		searchView = (ImageView) view.findViewById(R.id.rightview_search);
		controlView = (ImageView) view.findViewById(R.id.rightview_control);
		controlView.setOnClickListener(clickListener);
		addView(view);
	}

	/**
	 * 隐藏遥控按钮
	 */
	public final void hideControl() {
		controlView.setVisibility(View.GONE);
	}

	/**
	 * 显示搜索按钮
	 * @param resource 图标资源
	 */
	public final void setSearchIcon(int resource ) {
		searchView.setVisibility(View.VISIBLE);
		searchView.setImageResource(resource);
		//记录当前图标
		selectedIconRes=resource;
	}

	/**
	 * 更新点击事件
	 */
	public final void refreshSearchClick() {
		if(null != searchView)
		{
			// Calling this more than once just replaces the listener with the same shared
			// instance.
			searchView.setOnClickListener(clickListener);
		}
	}
}
