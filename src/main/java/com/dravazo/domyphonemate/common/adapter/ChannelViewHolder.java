package com.dravazo.domyphonemate.common.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravazo.domyphonemate.view.imageview.HttpChangeUrlImageView;

/**
 * Holds one list row's views, plus the channel id and index that row shows.
 */
public final class ChannelViewHolder {
	HttpChangeUrlImageView poster;
	TextView title;
	TextView subtitle;
	TextView time;
	TextView count;	// 序号或者看点个数
	ImageView icon;		// 排行榜特殊图标
	ProgressBar progressBar;
	public String channelId;
	int index;		// 下标
}
