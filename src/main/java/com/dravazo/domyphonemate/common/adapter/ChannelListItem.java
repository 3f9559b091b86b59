/*
 * Abstract list item built on ScrollAwareAdapter; subclasses bind their data, release resources
 * and supply a content view and a footer view.
 */
package com.dravazo.domyphonemate.common.adapter;

import android.view.View;

/** 电视台入口Item */
public abstract class ChannelListItem extends ScrollAwareAdapter {

	/** 显示数据Item */
	public abstract void bindData();
	
	public abstract void release();
	
	/** 返回标题 */
	public abstract View getContentView();
	
	/** 返回超链接 */
	public abstract View getFooterView();

	
}
