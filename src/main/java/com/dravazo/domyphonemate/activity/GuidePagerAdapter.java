/*
 * Supplies the guide pager's pages from bitmaps that the constructor decodes once into the
 * activity's shared bitmaps list, whose size is the page count. instantiateItem wraps a position's
 * bitmap in a full-size, center-cropped LocalCacheImageView, adds it to the pager and returns the
 * view itself as the page key. isViewFromObject matches that key by identity, and destroyItem
 * removes the same view.
 */
package com.dravazo.domyphonemate.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dravazo.domyphonemate.R;
import com.dravazo.domyphonemate.utils.BitmapUtil;
import com.dravazo.domyphonemate.view.imageview.LocalCacheImageView;

import java.util.ArrayList;

final class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity guideactivity) {
		super();
		activity = guideactivity;
		guideactivity.bitmaps = new ArrayList<Bitmap>();
		// List order sets page order: page_4 is shown first, then page_1 to page_3.
		guideactivity.bitmaps.add(BitmapUtil.readBitmap(guideactivity, R.drawable.page_4));
		guideactivity.bitmaps.add(BitmapUtil.readBitmap(guideactivity, R.drawable.page_1));
		guideactivity.bitmaps.add(BitmapUtil.readBitmap(guideactivity, R.drawable.page_2));
		guideactivity.bitmaps.add(BitmapUtil.readBitmap(guideactivity, R.drawable.page_3));
	}

	@Override
	public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
		viewgroup.removeView((ImageView) obj);
	}

	@Override
	public final int getCount() {
		return activity.bitmaps.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup viewgroup, int i) {
		LocalCacheImageView localcacheimageview = new LocalCacheImageView(activity
				.getApplicationContext());
		AbsListView.LayoutParams layoutparams = (AbsListView.LayoutParams) localcacheimageview
				.getLayoutParams();
		// A newly created view normally has no layout params.
		if (layoutparams == null) {
			layoutparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
		} else {
			layoutparams.height = AbsListView.LayoutParams.MATCH_PARENT;
			layoutparams.width = AbsListView.LayoutParams.MATCH_PARENT;
		}
		localcacheimageview.setLayoutParams(layoutparams);
		localcacheimageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Position i indexes bitmaps directly, so it must stay below getCount.
		localcacheimageview.setImageBitmap(activity.bitmaps.get(i));
		viewgroup.addView(localcacheimageview);
		return localcacheimageview;
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
