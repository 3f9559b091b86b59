/*
 * One listener shared by both right-side icons, choosing by view id. The search icon opens
 * DemandSearchActivity only when its current icon is selector_search. The control icon posts
 * OpenDeviceControlTask with a 100 ms delay.
 */
package com.dravazo.domyphonemate.view.appactionbar;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.activity.DemandSearchActivity;

/**
 * 右侧视图事件
 */
final class RightViewClickListener implements View.OnClickListener {
	
	/**
	 * 所属右侧视图
	 */
	final ActionBarRightView rightView;
	
	/**
	 * 构造函数
	 * @param rightView 所属右侧视图
	 */
	RightViewClickListener(ActionBarRightView rightView) {
		this.rightView = rightView;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightview_search:
			if (rightView.selectedIconRes == R.drawable.selector_search) {
				 // 跳转搜索页面
				 Intent searchIntent = new Intent(rightView.activity, DemandSearchActivity.class);
				 rightView.activity.startActivity(searchIntent);
			}
			break;
		case R.id.rightview_control:
			// A Handler built with no Looper uses the calling thread's looper, so the task later
			// runs on the same UI thread that handled the click.
			new Handler().postDelayed(new OpenDeviceControlTask(this), 100);
			break;
		}
	}
}
