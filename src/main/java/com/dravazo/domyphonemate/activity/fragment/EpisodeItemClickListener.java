/*
 * Handles a tap on an episode row. It passes the position to sendDataToDLNAServer, clears the
 * indicator and orange text on the previously selected row if that row is on screen, and marks the
 * tapped row. It then records the position in both the fragment and the adapter.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.Logger;

final class EpisodeItemClickListener implements OnItemClickListener{

	final EpisodeListFragment fragment;
	
	EpisodeItemClickListener(EpisodeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.sendDataToDLNAServer(position);
		if(fragment.selectedIndex >= 0) {
			// The old row's child index: selected 12 with first visible 10 gives child 2.
			int oldChildIndex = fragment.selectedIndex - fragment.firstVisible;
			View oldRow = parent.getChildAt(oldChildIndex);
			// getChildAt returns null when the old row has scrolled out of view, and that row is
			// repainted from the adapter's selectedPosition when it is next built.
			if(oldRow != null){
				Logger.debug("EpisodeListFragment", "temp : "+oldRow+" tempPosition : "+oldChildIndex);
				ImageView indicator = (ImageView) oldRow.findViewById(R.id.iv_indicater);
				TextView text = (TextView) oldRow.findViewById(R.id.tv_content);
				indicator.setVisibility(View.GONE);
				text.setTextColor(Color.parseColor("#000000"));
			}
		}
		ImageView indicator = (ImageView) view.findViewById(R.id.iv_indicater);
		TextView text = (TextView) view.findViewById(R.id.tv_content);
		indicator.setVisibility(View.VISIBLE);
		text.setTextColor(Color.parseColor("#fea203"));
		Logger.debug("EpisodeListFragment", "position : " + position);
		fragment.selectedIndex = position;
		fragment.adapter.setSelectedPosition(position);
	}

}
