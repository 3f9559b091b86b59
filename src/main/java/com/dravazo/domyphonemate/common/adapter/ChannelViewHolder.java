package com.dravazo.domyphonemate.common.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravazo.domyphonemate.view.imageview.HttpChangeUrlImageView;

/**
 * Holds one list row's views, plus the stream URL and index of the channel that row shows.
 */
public final class ChannelViewHolder {
	HttpChangeUrlImageView poster;
	TextView title;
	TextView subtitle;
	TextView time;
	TextView nextProgram;	// 下一个节目
	ImageView icon;		// 排行榜特殊图标
	ProgressBar progressBar;
	public String streamUrl;
	int index;		// 下标
}
