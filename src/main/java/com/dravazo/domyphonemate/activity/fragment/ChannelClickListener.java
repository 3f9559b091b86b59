/*
 * Handles a tap on a channel row by reading the stream URL from the row's view holder and pushing
 * it through the application with the type "TVCHANNEL".
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.view.View;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.common.DomyApplication;
import com.dravazo.domyphonemate.common.adapter.ChannelViewHolder;
import com.dravazo.domyphonemate.utils.Logger;
import com.dravazo.domyphonemate.utils.ToastUtils;
import com.dravazo.domyphonemate.view.tvlist.ItemClickListener;

final class ChannelClickListener implements ItemClickListener{

	final TelevisionListFragment fragment;
	
	ChannelClickListener(TelevisionListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(View view) {
		// A row with no tag is ignored silently, and any tag that is not a ChannelViewHolder
		// throws ClassCastException here.
		ChannelViewHolder holder = (ChannelViewHolder) view.getTag();
		if (null != holder) {
			String url = holder.streamUrl;
			Logger.debug("TelevisionListFragment", "url : " + url);
			// An empty or whitespace-only streamUrl shows an error toast instead of pushing.
			if (url != null && !"".equals(url.trim())) {
				DomyApplication.pushVideo(url, "TVCHANNEL");
			} else {
				ToastUtils.showToast(DomyApplication.getAppContext(), R.string.push_video_error);
			}
		}
	}

}
