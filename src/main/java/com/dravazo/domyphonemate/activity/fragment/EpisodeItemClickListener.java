package com.dravazo.domyphonemate.activity.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.Logger;

/**
 * Moves the highlight from the previous row to the tapped row, both on screen and in the adapter.
 */
final class EpisodeItemClickListener implements OnItemClickListener{

	final EpisodeListFragment fragment;
	
	EpisodeItemClickListener(EpisodeListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.sendDataToDLANServer(position);
		// selectedIndex stays negative until the first tap, so there is no earlier row to clear.
		if(fragment.selectedIndex >= 0) {
			// visibleCount holds the first visible position, so this is the old row's child index:
			// selected 12 with first visible 10 gives child 2.
			int tempPosition = fragment.selectedIndex - fragment.visibleCount;
			View temp = parent.getChildAt(tempPosition);
			// Null when the old row is scrolled off; the adapter redraws it plainly when it comes
			// back.
			if(temp != null){
				Logger.debug("EpisodeListFragment", "temp : "+temp+" tempPosition : "+tempPosition);
				ImageView indicator = (ImageView) temp.findViewById(R.id.iv_indicater);
				TextView text = (TextView) temp.findViewById(R.id.tv_content);
				indicator.setVisibility(View.GONE);
				text.setTextColor(Color.parseColor("#000000"));
			}
		}
		ImageView indicator = (ImageView) view.findViewById(R.id.iv_indicater);
		TextView text = (TextView) view.findViewById(R.id.tv_content);
		indicator.setVisibility(View.VISIBLE);
		// These colours must match those EpisodeListAdapter uses, or a rebind changes the row's
		// look.
		text.setTextColor(Color.parseColor("#fea203"));
		Logger.debug("EpisodeListFragment", "position : " + position);
		fragment.selectedIndex = position;
		fragment.adapter.setSelectedPosition(position);
	}

}
