/*
 * Caches an episode row's indicator and text views so a recycled row can be restyled without
 * looking them up again.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class EpisodeViewHolder{
	
	final EpisodeListAdapter adapter;
	
	EpisodeViewHolder(EpisodeListAdapter adapter){
		this.adapter = adapter;
	}
	
	public ImageView indicatorView;
	public TextView contentView;

}
