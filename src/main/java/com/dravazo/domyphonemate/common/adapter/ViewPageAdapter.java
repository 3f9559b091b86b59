/*
 * Serves a fixed list of prebuilt views as pager pages. instantiateItem adds the view at the
 * requested position to the container and returns that view as the page key, and destroyItem takes
 * it out again.
 */
package com.dravazo.domyphonemate.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以事先填充好的视图为页的PagerAdapter
 */
public class ViewPageAdapter extends PagerAdapter {

    private final List<View> pages;

    public ViewPageAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
