/*
 * Supplies rows for the paged episode list, where addItems appends each page's items. A row shows
 * the item's name, with a visible indicator and orange text when its position equals
 * selectedPosition, and otherwise a hidden indicator and black text. Rows are recycled through an
 * EpisodeViewHolder stored as the view's tag.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;

import java.util.ArrayList;
import java.util.List;

final class EpisodeListAdapter extends BaseAdapter{

	final EpisodeListFragment fragment;
	private List<VideoTvListEntity.Result> items;
	private int selectedPosition;

	EpisodeListAdapter(EpisodeListFragment fragment){
		this.fragment = fragment;
		this.items = new ArrayList<VideoTvListEntity.Result>();
		// -1 leaves every row unmarked until a selection is set.
		this.selectedPosition = -1;
	}

	public List<VideoTvListEntity.Result> getItems(){
		return items;
	}
	
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}
	
	/**
	 * Appends rather than replaces, so a list passed twice appears twice, and a null argument
	 * makes addAll throw NullPointerException.
	 */
	public void addItems(List<VideoTvListEntity.Result> items) {
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeViewHolder holder = null;

		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			convertView = inflater.inflate(R.layout.view_episode_list_item, null);

			holder = new EpisodeViewHolder(this);
			holder.indicatorView = (ImageView) convertView.findViewById(R.id.iv_indicater);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);

			convertView.setTag(holder);
		}
		
		String content = items.get(position).getName();

		// The tag is read again for new and recycled views alike, so both paths share the styling
		// below. Both branches set visibility and color because a recycled view keeps the previous
		// row's state.
		holder = (EpisodeViewHolder) convertView.getTag();
		if(position == selectedPosition){
			holder.indicatorView.setVisibility(View.VISIBLE);
			holder.contentView.setTextColor(Color.parseColor("#fea203"));
		}else{
			holder.indicatorView.setVisibility(View.GONE);
			holder.contentView.setTextColor(Color.parseColor("#000000"));
		}
		holder.contentView.setText(content);
		return convertView;
	}

}
