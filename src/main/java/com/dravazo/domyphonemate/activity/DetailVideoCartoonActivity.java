/*
 * Fills the detail screen of a multi-episode title through hooks of its base class: the base hands
 * over the loaded detail and area, then asks for header lines and tab pages. Each header line is a
 * new, always-visible TagItem, with a Chinese label before every value except the name. The two
 * pages are an episode grid and a brief.
 */
package com.dravazo.domyphonemate.activity;

import android.os.Bundle;
import android.view.View;

import com.dravazo.domyphonemate.activity.fragment.BriefFragment;
import com.dravazo.domyphonemate.activity.fragment.EpisodeGridFragment;
import com.dravazo.domyphonemate.service.entity.TelevisionDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 *  电视剧详情页，有多个剧集的类型。动画片
 * 
 */
public class DetailVideoCartoonActivity extends
		BaseDetailVideoSetsTypeActivity {

	/**
	 * Set only by onDetailLoaded; holds the data that every getter below reads.
	 */
	private TelevisionDetailEntity.Data detail;
	private String area;

	@Override
	protected final void onDetailLoaded(TelevisionDetailEntity.Data data) {
		this.detail = data;
	}

	@Override
	protected final void onAreaLoaded(String area) {
		this.area = area;
	}

	@Override
	protected final int getFavButtonVisibility() {
		// The favourite button is shown for this type in every case.
		return View.VISIBLE;
	}

	/**
	 * Every line getter dereferences detail. onDetailLoaded must therefore run first, or these
	 * throw NullPointerException.
	 */
	@Override
	protected final TagItem getNameItem() {
		TagItem item = new TagItem();
		item.name = detail.getName();
		item.visibility = View.VISIBLE;
		return item;
	}
	@Override
	protected final TagItem getStarringItem() {
		TagItem item = new TagItem();
		item.name = "主演：" + detail.getStarring();
		item.visibility = View.VISIBLE;
		return item;
	}
	@Override
	protected final TagItem getTypeItem() {
		TagItem item = new TagItem();
		item.name = "类型：" + detail.getType();
		item.visibility = View.VISIBLE;
		return item;
	}
	@Override
	protected final TagItem getAreaItem() {
		TagItem item = new TagItem();
		// If onAreaLoaded has not run, area is null and the label reads "地区：null".
		item.name = "地区：" + area;
		item.visibility = View.VISIBLE;
		return item;
	}
	@Override
	protected final TagItem getYearItem() {
		TagItem item = new TagItem();
		item.name = "年份：" + detail.getYear();
		item.visibility = View.VISIBLE;
		return item;
	}
	@Override
	protected final List<PageItem> getPageItems() {
		List<PageItem> pages = new ArrayList<PageItem>();

		Bundle bundle = new Bundle();
		// If getUnum yields a string, it must be a decimal number, so "26" gives episodeNum 26;
		// anything else makes Integer.valueOf throw NumberFormatException.
		bundle.putInt("episodeNum", Integer.valueOf(detail.getUnum()));
		// videoId comes from the base class and reaches the episode grid under the key "vid".
		bundle.putString("vid", videoId);

		PageItem pageItem = new PageItem();
		pageItem.args = bundle;
		// A new fragment on each call, so two calls give two independent page sets.
		pageItem.fragment = new EpisodeGridFragment();
		pageItem.index = 0;
		pageItem.tag = "剧集";
		pages.add(pageItem);

		Bundle bundle2 = new Bundle();
		bundle2.putString("brief", detail.getDesc());

		PageItem pageItem2 = new PageItem();
		pageItem2.args = bundle2;
		pageItem2.fragment = new BriefFragment();
		pageItem2.index = 0;
		pageItem2.tag = "简介";
		pages.add(pageItem2);

		return pages;
	}
}
