/*
 * Backs a grid of episode numbers in which each cell is a TextView showing the item's getNum text.
 * The selected position gets a highlighted background. setItems replaces the whole list rather
 * than appending to it.
 */
package com.dravazo.domyphonemate.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.service.entity.VideoTvListEntity;

import java.util.ArrayList;
import java.util.List;

final class EpisodeGridAdapter extends BaseAdapter{

	final EpisodeGridFragment fragment;
	private List<VideoTvListEntity.Result> items;	
	private int selectedPosition;

	EpisodeGridAdapter(EpisodeGridFragment fragment){
		this.fragment = fragment;
		this.items = new ArrayList<VideoTvListEntity.Result>();
		// -1 highlights no cell, because positions start at 0.
		this.selectedPosition = -1;
	}

	public List<VideoTvListEntity.Result> getItems(){
		return items;
	}

	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Keeps the caller's list reference itself, and a null list makes getCount throw
	 * NullPointerException.
	 */
	public void setItems(List<VideoTvListEntity.Result> items) {
		this.items = items;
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

		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			convertView = inflater.inflate(R.layout.view_episode_text, null);
		}

		// The root of the inflated layout must be a TextView for this cast. Both branches below
		// set the background, so a recycled cell never keeps a stale highlight.
		TextView episodeView = (TextView)convertView;
		String episode = items.get(position).getNum();
		episodeView.setText(episode);
		
		if(selectedPosition == position){
			episodeView.setBackgroundResource(R.drawable.background_episode_text_select);
		}else{
			episodeView.setBackgroundResource(R.drawable.background_episode_text);
		}
		return convertView;
	}

}
