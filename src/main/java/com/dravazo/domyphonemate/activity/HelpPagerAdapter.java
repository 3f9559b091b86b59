/*
 * Supplies the help pager with one full-size image page per bitmap. The constructor decodes four
 * drawables into the activity's bitmaps list, replacing whatever list was there. That list sets
 * the page count and is the source each page reads by position. Pages are plain image views that
 * serve as their own keys; they are added on instantiate and removed on destroy, while the bitmaps
 * stay in the list for reuse.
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

final class HelpPagerAdapter extends PagerAdapter{

		public HelpPagerAdapter(HelpActivity helpActivity) {
			super();
			this.helpActivity = helpActivity;
			this.helpActivity.bitmaps = new ArrayList<Bitmap>();
			// The order here is the page order: page_4 shows first, then page_1 to page_3.
			this.helpActivity.bitmaps.add(BitmapUtil.readBitmap(this.helpActivity, R.drawable.page_4));
			this.helpActivity.bitmaps.add(BitmapUtil.readBitmap(this.helpActivity, R.drawable.page_1));
			this.helpActivity.bitmaps.add(BitmapUtil.readBitmap(this.helpActivity, R.drawable.page_2));
			this.helpActivity.bitmaps.add(BitmapUtil.readBitmap(this.helpActivity, R.drawable.page_3));
		}

		final HelpActivity helpActivity;
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView v = (ImageView)object;
			container.removeView(v);
		}
		
		@Override
		public int getCount() {
			return this.helpActivity.bitmaps.size();
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView tv = new LocalCacheImageView(this.helpActivity.getApplicationContext());
			AbsListView.LayoutParams lp = (AbsListView.LayoutParams)tv.getLayoutParams();
			if(lp == null){
				lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			}else{
				lp.height = AbsListView.LayoutParams.MATCH_PARENT;
				lp.width = AbsListView.LayoutParams.MATCH_PARENT;
			}
			tv.setLayoutParams(lp);
			tv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			tv.setImageBitmap(this.helpActivity.bitmaps.get(position));
			container.addView(tv);
			return tv;
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// This works because instantiateItem returns the view itself as the page key.
			return view == object;
		}
	}
